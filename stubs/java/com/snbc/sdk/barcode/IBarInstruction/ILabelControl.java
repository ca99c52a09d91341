// Stand-in for the SNBC (新北洋) SDK's label job control interface.
package com.snbc.sdk.barcode.IBarInstruction;

import java.io.IOException;

public interface ILabelControl {
    void print(int copies, int repeat) throws IOException;
}
