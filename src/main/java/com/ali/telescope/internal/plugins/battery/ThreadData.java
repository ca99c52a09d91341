/*
 * Holds one thread's jiffy counts and trace text, and renders them as a summary line followed by
 * the trace.
 */
package com.ali.telescope.internal.plugins.battery;

/**
 * 每个线程的数据record类
 */
public class ThreadData {
    public String threadName;
    public String threadTrace;
    public int costJiffy;
    public int totalCostJiffy;

    public ThreadData(String threadName, String threadTrace, int costJiffy, int totalCostJiffy) {
        this.threadName = threadName;
        this.threadTrace = threadTrace;
        this.costJiffy = costJiffy;
        this.totalCostJiffy = totalCostJiffy;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Integer percentage, truncated: 37 of 120 jiffies gives 3700/120 = 30. A zero total
        // throws ArithmeticException, and costJiffy above about 21 million overflows the
        // multiplication.
        int percent = costJiffy * 100 / totalCostJiffy;

        stringBuilder.append("ThreadName:");
        stringBuilder.append(threadName);
        stringBuilder.append("; ");
        stringBuilder.append("costJiffy:");
        stringBuilder.append(costJiffy);
        stringBuilder.append("; ");
        stringBuilder.append("totalJiffy:");
        stringBuilder.append(totalCostJiffy);
        stringBuilder.append("; ");
        stringBuilder.append("percent:");
        stringBuilder.append(percent);
        stringBuilder.append("%\n");
        // A null trace is appended as the text "null".
        stringBuilder.append(threadTrace);

        return stringBuilder.toString();
    }
}
