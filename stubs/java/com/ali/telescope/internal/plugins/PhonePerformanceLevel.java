// Stand-in for the Telescope monitoring SDK's device rating (1 high, 2 middle, 3 low): the device
// counts as high.
package com.ali.telescope.internal.plugins;

public class PhonePerformanceLevel {
    public static int getLevel() {
        return 1;
    }
}
