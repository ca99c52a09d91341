/*
 * Minimal shape of a platform class: currentActivityThread always returns null, and H adds nothing
 * to Handler.
 */
package android.app;

import android.os.Handler;
import android.support.annotation.Keep;

@Keep
public class ActivityThread {
    @Keep
    public class H extends Handler{

    }
    public static ActivityThread currentActivityThread(){
        return null;
    }
}
