// Stand-in for the Telescope monitoring SDK: where a plugin sends its reports.
package com.ali.telescope.base.report;

public interface IBeanReport {
    void send(IReportBean bean);
}
