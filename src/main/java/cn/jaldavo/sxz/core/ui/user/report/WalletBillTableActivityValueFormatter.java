/*
 * Formats chart entry values as text by calling the static
 * WalletBillTableActivity._lambda$setPieChart$3 with the value, its Entry, the data set index and
 * the ViewPortHandler.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/* compiled from: lambda */
public final class WalletBillTableActivityValueFormatter implements IValueFormatter {

    /**
     * Holds no fields, so one shared instance can serve every chart that uses it, and the private
     * constructor prevents further instances.
     */
    public static final WalletBillTableActivityValueFormatter INSTANCE = new WalletBillTableActivityValueFormatter();

    private WalletBillTableActivityValueFormatter() {
    }

    @Override // com.github.mikephil.charting.formatter.IValueFormatter
    public final String getFormattedValue(float f, Entry entry, int i, ViewPortHandler viewPortHandler) {
        return WalletBillTableActivity._lambda$setPieChart$3(f, entry, i, viewPortHandler);
    }
}
