/*
 * Relays time-change callbacks from the picker to BaseReportFragment._lambda$setPickerView$2, with
 * the stored fragment and the Date the picker reports.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

/* compiled from: lambda */
public final class BaseReportFragmentTimeChangeListener implements OnTimeSelectChangeListener {
    private final BaseReportFragment fragment;

    public BaseReportFragmentTimeChangeListener(BaseReportFragment baseReportFragment) {
        this.fragment = baseReportFragment;
    }

    @Override // com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
    public final void onTimeSelectChanged(Date date) {
        // The Date passes through unchecked, so any null or range handling falls to the fragment
        // method.
        BaseReportFragment._lambda$setPickerView$2(this.fragment, date);
    }
}
