// Stand-in for the full-trace SDK's header: the process the trace belongs to.
package com.ali.ha.fulltrace;

public class FTHeader {
    public static String processName = "";
}
