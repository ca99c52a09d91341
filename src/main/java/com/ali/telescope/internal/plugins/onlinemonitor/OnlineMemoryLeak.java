/*
 * Builds the byte body of a memory-leak report from the activityName and chain strings and the
 * leakSize measure, encoded by OnlineHelper in that order.
 */
package com.ali.telescope.internal.plugins.onlinemonitor;

import com.ali.telescope.base.report.IReportRawByteBean;
import com.ali.telescope.internal.report.ProtocolConstants;
import com.ali.telescope.util.ByteUtils;

import java.util.Map;

public class OnlineMemoryLeak implements IReportRawByteBean {

    public Map<String, String> dimensionValues;
    public Map<String, Double> measureValues;

    public long time;

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public short getType() {
        return ProtocolConstants.EVENT_ONLINE_MEMORY_LEAK;
    }

    @Override
    public byte[] getBody() {
        // As in OnlineCleanerStatic, both maps must be non-null or null is returned. Absent keys
        // become empty strings or 0.0.
        if (dimensionValues != null && measureValues != null) {
            byte[][] parts = new byte[][]{OnlineHelper.getDimension(dimensionValues.get("activityName")),
                    OnlineHelper.getDimension(dimensionValues.get("chain")),
                    OnlineHelper.getMeasure(measureValues.get("leakSize"))
            };
            return ByteUtils.merge(parts);
        }

        return null;
    }

}
