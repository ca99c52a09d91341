/*
 * Click listener bound to one StoWebViewAct that forwards each click and its view to the static
 * StoWebViewAct.handleInitClick.
 */
package cn.jaldavo.sxz.core.ui;

import android.view.View;

public final class StoWebViewActClickListener implements View.OnClickListener {
    private final StoWebViewAct act;

    public StoWebViewActClickListener(StoWebViewAct stoWebViewAct) {
        this.act = stoWebViewAct;
    }

    @Override
    public final void onClick(View view) {
        StoWebViewAct.handleInitClick(this.act, view);
    }
}
