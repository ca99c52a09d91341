/*
 * Global-layout observer that calls MapLocalActivity._lambda$init$1 with the bound activity on
 * every layout pass for which it stays registered.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.ViewTreeObserver;

public final class MapLocalActivityGlobalLayoutListener1 implements ViewTreeObserver.OnGlobalLayoutListener {
    private final MapLocalActivity activity;

    public MapLocalActivityGlobalLayoutListener1(MapLocalActivity mapLocalActivity) {
        this.activity = mapLocalActivity;
    }

    public final void onGlobalLayout() {
        MapLocalActivity._lambda$init$1(this.activity);
    }
}
