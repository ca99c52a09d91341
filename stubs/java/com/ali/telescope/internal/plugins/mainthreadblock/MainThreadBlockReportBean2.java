// Stand-in for the Telescope monitoring SDK: a report of a main-thread block on a page.
package com.ali.telescope.internal.plugins.mainthreadblock;

import com.ali.telescope.base.report.IReportErrorBean;
import com.ali.telescope.internal.report.ProtocolConstants;

public class MainThreadBlockReportBean2 implements IReportErrorBean {
    private final long mTime;
    private final String mBody;
    private final String mPageName;

    public MainThreadBlockReportBean2(long time, String body, String pageName) {
        mTime = time;
        mBody = body;
        mPageName = pageName;
    }

    @Override
    public long getTime() {
        return mTime;
    }

    @Override
    public short getType() {
        return ProtocolConstants.EVENT_MAIN_THREAD_BLOCK;
    }

    @Override
    public String getErrorType() {
        return "HA_MAIN_THREAD_BLOCK";
    }

    @Override
    public String getKey() {
        return mPageName;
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
