/*
 * Serializes a resource-cleaner report into a byte body. Four string dimensions and eleven numeric
 * measures are looked up by key in the two public maps. Each is encoded through OnlineHelper, and
 * the pieces are merged in one fixed sequence. Callers set both maps and time before the body is
 * read.
 */
package com.ali.telescope.internal.plugins.onlinemonitor;

import com.ali.telescope.base.report.IReportRawByteBean;
import com.ali.telescope.internal.report.ProtocolConstants;
import com.ali.telescope.util.ByteUtils;

import java.util.Map;

public class OnlineCleanerStatic implements IReportRawByteBean {
    public Map<String, String> dimensionValues;
    public Map<String, Double> measureValues;

    public long time;

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public short getType() {
        return ProtocolConstants.EVENT_ONLINE_RESOURCE_CLEANER;
    }

    @Override
    public byte[] getBody() {
        // Both maps must be set, or no body is built and null is returned. A key missing from a
        // set map is not an error, since OnlineHelper writes an empty string or 0.0 for it.
        if (dimensionValues != null && measureValues != null) {
            // dimensions first, then measures, in a fixed order
            byte[][] parts = new byte[][]{OnlineHelper.getDimension(dimensionValues.get("APILevel")),
                    OnlineHelper.getDimension(dimensionValues.get("activityName")),
                    OnlineHelper.getDimension(dimensionValues.get("Info")),
                    OnlineHelper.getDimension(dimensionValues.get("ClassName")),
                    OnlineHelper.getMeasure(measureValues.get("DeviceMem")),
                    OnlineHelper.getMeasure(measureValues.get("DeviceTotalAvailMem")),
                    OnlineHelper.getMeasure(measureValues.get("DeviceAvailMem")),
                    OnlineHelper.getMeasure(measureValues.get("TotalUsedMem")),
                    OnlineHelper.getMeasure(measureValues.get("RemainMem")),
                    OnlineHelper.getMeasure(measureValues.get("NativeHeapSize")),
                    OnlineHelper.getMeasure(measureValues.get("JavaHeapSize")),
                    OnlineHelper.getMeasure(measureValues.get("DeviceScore")),
                    OnlineHelper.getMeasure(measureValues.get("SysScore")),
                    OnlineHelper.getMeasure(measureValues.get("PidScore")),
                    OnlineHelper.getMeasure(measureValues.get("ClassCount"))
            };

            // No key names reach the output, so each field is known only by its position, and
            // adding or reordering an entry changes the layout.
            return ByteUtils.merge(parts);
        }

        return null;
    }
}
