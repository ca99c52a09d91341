package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class FaceExpressReportActivityClickListener implements View.OnClickListener {

    /**
     * Captures no state, so one shared instance serves every view. The private constructor keeps
     * it the only instance.
     */
    public static final FaceExpressReportActivityClickListener INSTANCE = new FaceExpressReportActivityClickListener();

    private FaceExpressReportActivityClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FaceExpressReportActivity._lambda$initView$0(view);
    }
}
