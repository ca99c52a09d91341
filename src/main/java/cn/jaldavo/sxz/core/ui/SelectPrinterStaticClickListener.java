/*
 * Stateless click listener shared through INSTANCE; it holds no activity, so each click passes
 * only the view to SelectPrinterActivity.handleFourthClick.
 */
package cn.jaldavo.sxz.core.ui;

import android.view.View;

public final class SelectPrinterStaticClickListener implements View.OnClickListener {
    public static final SelectPrinterStaticClickListener INSTANCE = new SelectPrinterStaticClickListener();

    private SelectPrinterStaticClickListener() {
    }

    @Override
    public final void onClick(View view) {
        SelectPrinterActivity.handleFourthClick(view);
    }
}
