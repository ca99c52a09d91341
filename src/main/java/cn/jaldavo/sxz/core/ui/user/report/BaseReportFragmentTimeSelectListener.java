/*
 * Relays the picker's time-select callback to BaseReportFragment._lambda$setPickerView$1, along
 * with the stored fragment, the chosen Date and the view the picker passes.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

/* compiled from: lambda */
public final class BaseReportFragmentTimeSelectListener implements OnTimeSelectListener {
    private final BaseReportFragment fragment;

    public BaseReportFragmentTimeSelectListener(BaseReportFragment baseReportFragment) {
        this.fragment = baseReportFragment;
    }

    @Override // com.bigkoo.pickerview.listener.OnTimeSelectListener
    public final void onTimeSelect(Date date, View view) {
        // Both picker arguments go on unchanged; the listener adds only the fragment reference.
        BaseReportFragment._lambda$setPickerView$1(this.fragment, date, view);
    }
}
