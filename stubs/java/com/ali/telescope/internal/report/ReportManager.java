// Stand-in for the Telescope monitoring SDK's report queue (a plain stand-in: nothing is uploaded;
// the reports are kept in order).
package com.ali.telescope.internal.report;

import com.ali.telescope.base.report.IBeanReport;
import com.ali.telescope.base.report.IReportBean;

import java.util.ArrayList;
import java.util.List;

public class ReportManager implements IBeanReport {
    private static final ReportManager INSTANCE = new ReportManager();

    private final List<IReportBean> mReports = new ArrayList<IReportBean>();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized void append(IReportBean bean) {
        mReports.add(bean);
    }

    @Override
    public void send(IReportBean bean) {
        append(bean);
    }

    public synchronized List<IReportBean> getReports() {
        return new ArrayList<IReportBean>(mReports);
    }
}
