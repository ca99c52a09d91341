package cn.jaldavo.sxz.core.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonArray;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the tests of the customer, delivery, query and message screens share. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /** Runs the main looper until the condition holds (the HTTP answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        AppHarness.idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            AppHarness.idle();
        }
    }

    /** A copy of the stand-in's tables, for {@link #restore}: other tests read the same store. */
    public static Map<String, JsonArray> snapshot(Store store, String... tables) {
        Map<String, JsonArray> copy = new HashMap<>();
        for (String table : tables) {
            copy.put(table, store.table(table).deepCopy());
        }
        return copy;
    }

    public static void restore(Store store, Map<String, JsonArray> snapshot) {
        for (Map.Entry<String, JsonArray> e : snapshot.entrySet()) {
            JsonArray rows = store.table(e.getKey());
            synchronized (store) {
                while (rows.size() > 0) {
                    rows.remove(0);
                }
                rows.addAll(e.getValue());
            }
        }
    }

    /** Waits until the calls the screen (its request id) has sent are answered and handled. */
    public static void settle(Object requestId) {
        try {
            Field f = HttpManager.class.getDeclaredField("calls");
            f.setAccessible(true);
            Map<?, ?> calls = (Map<?, ?>) f.get(HttpManager.getInstance());
            await(() -> {
                synchronized (calls) {
                    return !calls.containsKey(requestId);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppHarness.idle();
    }

    /**
     * Starts the app as AppHarness does, first pointing ARouter (whose state outlives a test) at
     * this test's application, so that screens opened without a context start from it.
     */
    public static Activity startApp() {
        try {
            Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            if (f.get(null) != null) {
                f.set(null, RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return AppHarness.startApp();
    }

    /** Waits until the screen shows the text (alone, or as the first line of a view's text). */
    public static void awaitText(Activity screen, String text) {
        try {
            await(() -> AppHarness.visibleTexts(screen).stream().anyMatch(s -> s.equals(text) || s.startsWith(text + "\n")));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not shown in " + AppHarness.visibleTexts(screen));
        }
    }

    /** The screen that the app's latest navigation through the host's router started. */
    public static Activity next() {
        Intent[] latest = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                latest[0] = i;
            }
            return latest[0] != null;
        });
        return AppHarness.start(latest[0]);
    }

    /** Taps the row of a shown list that holds the text. */
    public static void clickRow(Activity screen, String text) {
        awaitText(screen, text);
        clickRow(screen.getWindow().getDecorView(), text);
    }

    /** Taps the row of a shown list under the view (a dialog's, say) that holds the text. */
    public static void clickRow(View root, String text) {
        RecyclerView[] list = new RecyclerView[1];
        await(() -> (list[0] = findList(root, text)) != null);
        for (int i = 0; i < list[0].getChildCount(); i++) {
            if (contains(list[0].getChildAt(i), text)) {
                list[0].getChildAt(i).performClick();
                AppHarness.idle();
                return;
            }
        }
    }

    private static RecyclerView findList(View view, String text) {
        if (view instanceof RecyclerView && view.isShown() && contains(view, text)) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView found = findList(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (contains(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
