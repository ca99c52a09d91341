/*
 * Builds axis labels from a list captured at construction:
 * ReceiverReportYearFragment._lambda$setAxis$0 turns each value f the chart asks about into text,
 * using that list.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/* compiled from: lambda */
public final class ReceiverReportYearFragmentLabelAxisFormatter implements IAxisValueFormatter {
    /**
     * Held by reference, so later changes to the same list are visible the next time labels are
     * formatted.
     */
    private final List list;

    public ReceiverReportYearFragmentLabelAxisFormatter(List list) {
        this.list = list;
    }

    @Override // com.github.mikephil.charting.formatter.IAxisValueFormatter
    public final String getFormattedValue(float f, AxisBase axisBase) {
        return ReceiverReportYearFragment._lambda$setAxis$0(this.list, f, axisBase);
    }
}
