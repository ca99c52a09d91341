/*
 * Click listener that holds a ScanWayWillNoPrintActivity and forwards each click, with that
 * activity and the view, to the activity's static handler numbered 1.
 */
package cn.jaldavo.sxz.core.ui.print;

import android.view.View;

public final class ScanWayClickListenerB implements View.OnClickListener {
    private final ScanWayWillNoPrintActivity activity;

    public ScanWayClickListenerB(ScanWayWillNoPrintActivity scanWayWillNoPrintActivity) {
        this.activity = scanWayWillNoPrintActivity;
    }

    @Override
    public void onClick(View view) {
        ScanWayWillNoPrintActivity._lambda$setListener$1(this.activity, view);
    }
}
