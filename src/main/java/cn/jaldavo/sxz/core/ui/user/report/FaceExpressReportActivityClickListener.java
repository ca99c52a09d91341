/*
 * Opens a fixed route path through the Router singleton whenever its view is clicked; the clicked
 * view itself is ignored.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.milavan.wireless.sdk.router.Router;

/* compiled from: lambda */
public final class FaceExpressReportActivityClickListener implements View.OnClickListener {

    /**
     * With no state to hold, one shared instance serves every view, and the private constructor
     * keeps others from being created.
     */
    public static final FaceExpressReportActivityClickListener INSTANCE = new FaceExpressReportActivityClickListener();

    private FaceExpressReportActivityClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Router.getInstance().build("/sto/statistics/electron_form/recovery").route();
    }
}
