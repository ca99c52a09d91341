// Stand-in for the host's startup-graph library (alphaplussdk): timings of one project run.
package com.milavan.alphaplussdk;

import java.util.Map;

public interface IMonitorRecord {
    String getProjectName();

    boolean isProjectComplete();

    long getProjectSpentTime();

    Map<String, Long> getTasksSpentTime();
}
