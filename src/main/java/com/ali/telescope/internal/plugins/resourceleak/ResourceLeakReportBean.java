/*
 * Wraps a resource-leak Throwable and its timestamp as an error report. The type is the
 * resource-leak event code, and body, key and error type share one fixed label, so reports differ
 * only by time and throwable.
 */
package com.ali.telescope.internal.plugins.resourceleak;

import com.ali.telescope.base.report.IReportErrorBean;
import com.ali.telescope.internal.report.ProtocolConstants;

/**
 * resource leak report bean
 * 
 */
public class ResourceLeakReportBean implements IReportErrorBean{
    /**
     * Report time as passed to the constructor; getTime returns it unchanged.
     */
    public long time;
    public Throwable mThrowable;
    
    public ResourceLeakReportBean(long time , Throwable throwable){
        this.time = time;
        this.mThrowable = throwable;
    }
    
    @Override
    public long getTime() {
        return time;
    }

    @Override
    public short getType() {
        return ProtocolConstants.EVENT_RESOURCE_LEAK;
    }

    @Override
    public String getBody() {
        return "HA_RESOURCE_LEAK";
    }

    @Override
    public String getKey() {
        return "HA_RESOURCE_LEAK";
    }

    @Override
    public String getErrorType() {
        return "HA_RESOURCE_LEAK";
    }

    @Override
    public Throwable getThrowable() {
        return mThrowable;
    }

}
