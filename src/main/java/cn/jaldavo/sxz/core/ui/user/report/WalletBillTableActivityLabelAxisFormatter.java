/*
 * Builds axis labels from a list captured at construction:
 * WalletBillTableActivity._lambda$setAxis$4 turns each value f the chart requests into text, using
 * that list.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/* compiled from: lambda */
public final class WalletBillTableActivityLabelAxisFormatter implements IAxisValueFormatter {
    /**
     * Kept by reference, so later changes to the passed list show up on the next label request.
     */
    private final List list;

    public WalletBillTableActivityLabelAxisFormatter(List list) {
        this.list = list;
    }

    @Override // com.github.mikephil.charting.formatter.IAxisValueFormatter
    public final String getFormattedValue(float f, AxisBase axisBase) {
        return WalletBillTableActivity._lambda$setAxis$4(this.list, f, axisBase);
    }
}
