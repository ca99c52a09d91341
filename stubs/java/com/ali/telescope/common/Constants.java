// Stand-in for the Telescope monitoring SDK's switches.
package com.ali.telescope.common;

public class Constants {
    public static boolean isDebug = false;
}
