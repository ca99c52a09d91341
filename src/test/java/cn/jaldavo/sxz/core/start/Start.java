package cn.jaldavo.sxz.core.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric, as its host would: {@code mvn -q test-compile exec:java
 * -Dexec.args="/sto/entry"}. The argument is a route path or an activity class; none opens the
 * launcher alone.
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("start.target", args[0]);
        }
        Result result = new JUnitCore().run(StartScenario.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves non-daemon threads behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
