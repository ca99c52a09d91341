/*
 * Turns lifecycle timestamps stored on the shared static instance into stage durations and writes
 * them to the log under the "UserTrack" tag. Callers fill the public raw-mark fields (router
 * start, the start and end of onCreate, onStart and onResume, view creation and render success)
 * and then call buildAndPrint once all of them are set. Each duration is a plain subtraction of
 * two marks, so any mark left at 0 makes every duration that uses it meaningless.
 */
package com.milavan.sdk.common.weex.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.android.log.CNLog;

public class PerfTimes {
    public long create;
    public long start;
    public long resume;
    public long create_view_create;
    public long create_render_success;
    public long router_create;
    public long showTotal;
    public long actTotal;
    public long total;

    /**
     * Raw marks are excluded from JSON, so the logged object shows only the derived durations.
     */
    @JSONField(serialize = false)
    public long routerStart;
    @JSONField(serialize = false)
    public long onCreateStart;
    @JSONField(serialize = false)
    public long onCreateEnd;
    @JSONField(serialize = false)
    public long onStartStart;
    @JSONField(serialize = false)
    public long onStartEnd;
    @JSONField(serialize = false)
    public long onResumeStart;
    @JSONField(serialize = false)
    public long onResumeEnd;
    @JSONField(serialize = false)
    public long onViewCreated;
    @JSONField(serialize = false)
    public long onRenderSuccess;

    public static PerfTimes instance = new PerfTimes();

    public void buildAndPrint() {
        // Example: routerStart 100, onCreateStart 130, onCreateEnd 180 and onRenderSuccess 400
        // give router_create 30, create 50, create_render_success 220, actTotal 270 and total 300.
        router_create = onCreateStart - routerStart;
        create = onCreateEnd - onCreateStart;
        start = onStartEnd - onStartStart;
        resume = onResumeEnd - onResumeStart;

        create_view_create = onViewCreated - onCreateEnd;
        create_render_success = onRenderSuccess - onCreateEnd;
        showTotal = onRenderSuccess - onResumeEnd;
        actTotal = onRenderSuccess - onCreateStart;
        total = onRenderSuccess - routerStart;

        // Serializes the static instance; the second log line repeats five of the durations,
        // separated by commas.
        CNLog.i("UserTrack", JSON.toJSONString(instance));
        String str = new StringBuilder()
                .append(router_create).append(" , ")
                .append(create).append(" , ")
                .append(create_render_success).append(" , ")
                .append(actTotal).append(" , ")
                .append(total).toString();
        CNLog.i("UserTrack", str);
    }
}
