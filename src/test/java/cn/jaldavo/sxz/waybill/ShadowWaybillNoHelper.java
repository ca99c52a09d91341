// Stand-in for the native library "sto-waybill-no-check" behind WaybillNoHelper, which the device
// loads and Robolectric's JVM cannot: its check-digit rules are not known here, so a number that
// already matched a scan rule's pattern is accepted. Registered in robolectric.properties.
package cn.jaldavo.sxz.waybill;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WaybillNoHelper.class)
public class ShadowWaybillNoHelper {

    /** Skips System.loadLibrary. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected boolean checkWaybillNo(String waybillNo) {
        return waybillNo != null && !waybillNo.isEmpty();
    }

    @Implementation
    protected boolean checkBagNo(String bagNo) {
        return bagNo != null && !bagNo.isEmpty();
    }
}
