// Stand-in for the Telescope monitoring SDK: a report of an error.
package com.ali.telescope.base.report;

public interface IReportErrorBean extends IReportBean {
    String getErrorType();

    String getKey();

    String getBody();

    Throwable getThrowable();
}
