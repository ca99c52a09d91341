// Stand-in for the SNBC (新北洋) SDK's label settings interface.
package com.snbc.sdk.barcode.IBarInstruction;

import com.snbc.sdk.barcode.enumeration.PrinterDirection;

public interface ILabelConfig {
    void setPrintDirection(PrinterDirection direction);
}
