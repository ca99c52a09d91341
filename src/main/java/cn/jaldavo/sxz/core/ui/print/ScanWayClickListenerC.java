/*
 * Click listener that holds a ScanWayWillNoPrintActivity and forwards each click, with that
 * activity and the view, to the activity's static handler numbered 3.
 */
package cn.jaldavo.sxz.core.ui.print;

import android.view.View;

public final class ScanWayClickListenerC implements View.OnClickListener {
    private final ScanWayWillNoPrintActivity activity;

    public ScanWayClickListenerC(ScanWayWillNoPrintActivity scanWayWillNoPrintActivity) {
        this.activity = scanWayWillNoPrintActivity;
    }

    @Override
    public void onClick(View view) {
        ScanWayWillNoPrintActivity._lambda$setListener$3(this.activity, view);
    }
}
