// Stand-in for the Telescope monitoring SDK: a report of a leaked object with its stack.
package com.ali.telescope.internal.plugins.memleak;

import com.ali.telescope.base.report.IReportErrorBean;
import com.ali.telescope.internal.report.ProtocolConstants;

public class MemoryLeakBean implements IReportErrorBean {
    private final long mTime;
    private final String mKey;
    private final String mBody;

    public MemoryLeakBean(long time, String key, String body) {
        mTime = time;
        mKey = key;
        mBody = body;
    }

    @Override
    public long getTime() {
        return mTime;
    }

    @Override
    public short getType() {
        return ProtocolConstants.EVENT_MEMORY_LEAK;
    }

    @Override
    public String getErrorType() {
        return "HA_MEM_LEAK";
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public String getBody() {
        return mBody;
    }

    @Override
    public Throwable getThrowable() {
        return null;
    }
}
