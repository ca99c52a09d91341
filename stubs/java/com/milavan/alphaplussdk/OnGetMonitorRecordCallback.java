// Stand-in for the host's startup-graph library (alphaplussdk): receives a project's timings.
package com.milavan.alphaplussdk;

public interface OnGetMonitorRecordCallback {
    void getMonitor_record(IMonitorRecord monitorRecord);
}
