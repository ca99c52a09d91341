/*
 * Supplies axis label text for an MPAndroidChart axis: for each axis value the chart requests,
 * ReceiverReportYearFragment._lambda$setAxis$1 produces the text, using the stored fragment.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/* compiled from: lambda */
public final class ReceiverReportYearFragmentAxisFormatter implements IAxisValueFormatter {
    private final ReceiverReportYearFragment fragment;

    public ReceiverReportYearFragmentAxisFormatter(ReceiverReportYearFragment receiverReportYearFragment) {
        this.fragment = receiverReportYearFragment;
    }

    @Override // com.github.mikephil.charting.formatter.IAxisValueFormatter
    public final String getFormattedValue(float f, AxisBase axisBase) {
        // The returned String is drawn as the label at value f on the given axis.
        return ReceiverReportYearFragment._lambda$setAxis$1(this.fragment, f, axisBase);
    }
}
