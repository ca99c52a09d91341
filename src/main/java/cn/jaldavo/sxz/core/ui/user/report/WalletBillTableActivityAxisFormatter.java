/*
 * Produces axis label text for an MPAndroidChart axis by calling
 * WalletBillTableActivity._lambda$setAxis$5 with the stored activity, the axis value and the axis.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/* compiled from: lambda */
public final class WalletBillTableActivityAxisFormatter implements IAxisValueFormatter {
    private final WalletBillTableActivity activity;

    public WalletBillTableActivityAxisFormatter(WalletBillTableActivity walletBillTableActivity) {
        this.activity = walletBillTableActivity;
    }

    @Override // com.github.mikephil.charting.formatter.IAxisValueFormatter
    public final String getFormattedValue(float f, AxisBase axisBase) {
        // The String returned here is drawn as the label at value f; this listener applies no
        // formatting of its own.
        return WalletBillTableActivity._lambda$setAxis$5(this.activity, f, axisBase);
    }
}
