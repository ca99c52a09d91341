/*
 * Ties a label adapter to one LabelType value, so that a click on a label view runs
 * BaseReportFragment.LabelAdapter._lambda$convert$0 with that adapter, that type and the view.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

public final class BaseReportFragmentLabelClickListener implements View.OnClickListener {
    private final BaseReportFragment.LabelAdapter adapter;
    /**
     * Fixed per instance: a click always reports the type given to the constructor, whichever view
     * raised it.
     */
    private final BaseReportFragment.LabelType labelType;

    public BaseReportFragmentLabelClickListener(BaseReportFragment.LabelAdapter labelAdapter, BaseReportFragment.LabelType labelType) {
        this.adapter = labelAdapter;
        this.labelType = labelType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseReportFragment.LabelAdapter._lambda$convert$0(this.adapter, this.labelType, view);
    }
}
