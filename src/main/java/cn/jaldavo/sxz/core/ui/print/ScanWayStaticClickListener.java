/*
 * Stateless click listener whose single INSTANCE passes only the clicked view to
 * ScanWayWillNoPrintActivity's static handler numbered 2.
 */
package cn.jaldavo.sxz.core.ui.print;

import android.view.View;

public final class ScanWayStaticClickListener implements View.OnClickListener {
    public static final ScanWayStaticClickListener INSTANCE = new ScanWayStaticClickListener();

    private ScanWayStaticClickListener() {
    }

    @Override
    public void onClick(View view) {
        ScanWayWillNoPrintActivity._lambda$setListener$2(view);
    }
}
