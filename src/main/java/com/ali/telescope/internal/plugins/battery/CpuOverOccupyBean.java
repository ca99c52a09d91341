/*
 * Builds a CPU over-occupation error report for one thread. The constructor turns a timestamp, a
 * process name and a ThreadData record into a text body and a report key. The getters then hand
 * these to the report interface, with a fixed event type and error label. Body and key are
 * computed once, so later changes to the public fields do not update the key.
 */
package com.ali.telescope.internal.plugins.battery;

import com.ali.telescope.base.report.IReportErrorBean;
import com.ali.telescope.internal.report.ProtocolConstants;
import com.ali.telescope.util.TelescopeLog;

/**
 * CPU过度占用警告bean
 */
public class CpuOverOccupyBean implements IReportErrorBean {
    static String TAG = "CpuOverOccupyBean";
    public long time;
    //内容体
    public String body;
    String processName = "";
    String reportKey = "";

    @Override
    public short getType() {
        return ProtocolConstants.EVENT_CPU_OVER_OCCUPY;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getErrorType() {
        return "HA_CPU_OVER_OCCUPY";
    }

    @Override
    public String getKey() {
        return reportKey;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public Throwable getThrowable() {
        // Returns null because no exception is attached; the thread's trace text travels inside
        // body instead.
        return null;
    }

    /**
     * threadData must be non-null and its totalCostJiffy non-zero, since building the body calls
     * its toString, which divides by that total.
     */
    public CpuOverOccupyBean(long time, String processName, ThreadData threadData) {
        this.time = time;
        this.processName = processName;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("timestamp:");
        stringBuilder.append(time);
        stringBuilder.append("; ");
        stringBuilder.append("Process Name:");
        stringBuilder.append(processName);
        stringBuilder.append("\n");
        stringBuilder.append("-------------\n");
        stringBuilder.append(threadData.toString());
        body = stringBuilder.toString();

        // For process "com.x" and thread "main" the key is "|com.x|main", so every report for the
        // same process and thread shares one key.
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("|");
        keyBuilder.append(processName);
        keyBuilder.append("|");
        keyBuilder.append(threadData.threadName);

        reportKey = keyBuilder.toString();

        TelescopeLog.d(TAG, "report:", body);
    }

}
