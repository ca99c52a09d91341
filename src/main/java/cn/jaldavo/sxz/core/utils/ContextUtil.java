/*
 * Holds one process-wide Context in a static field. setContext must run before getContext, which
 * otherwise returns null.
 */
package cn.jaldavo.sxz.core.utils;

import android.content.Context;

public class ContextUtil {
    private static Context sContext;
    public ContextUtil contextUtil;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext (Context context){
        sContext = context;
    }
}
