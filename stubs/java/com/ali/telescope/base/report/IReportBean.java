// Stand-in for the Telescope monitoring SDK: one report, of a ProtocolConstants type.
package com.ali.telescope.base.report;

public interface IReportBean {
    long getTime();

    short getType();
}
