// Stand-in for the Telescope monitoring SDK: report types.
package com.ali.telescope.internal.report;

public class ProtocolConstants {
    public static final short EVENT_MAIN_THREAD_BLOCK = 1;
    public static final short EVENT_MEMORY_LEAK = 2;
    public static final short EVENT_RESOURCE_LEAK = 3;
    public static final short EVENT_CPU_OVER_OCCUPY = 4;
    public static final short EVENT_ONLINE_MEMORY_LEAK = 5;
    public static final short EVENT_ONLINE_RESOURCE_CLEANER = 6;
}
