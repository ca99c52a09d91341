// Stand-in for the Telescope monitoring SDK: a report whose body is packed bytes.
package com.ali.telescope.base.report;

public interface IReportRawByteBean extends IReportBean {
    byte[] getBody();
}
