/*
 * Forwards each view click to the static BaseReportFragment._lambda$new$0, handing over the
 * fragment stored at construction and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class BaseReportFragmentClickListener implements View.OnClickListener {
    /**
     * Final and never reassigned, so every click targets the same fragment.
     */
    private final BaseReportFragment fragment;

    public BaseReportFragmentClickListener(BaseReportFragment baseReportFragment) {
        this.fragment = baseReportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseReportFragment._lambda$new$0(this.fragment, view);
    }
}
