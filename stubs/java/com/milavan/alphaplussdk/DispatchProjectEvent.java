// Stand-in for the host's startup-graph library (alphaplussdk): the tasks handed out at once.
package com.milavan.alphaplussdk;

import java.util.List;

public class DispatchProjectEvent {
    private final List<String> mTasksName;

    public DispatchProjectEvent(List<String> tasksName) {
        mTasksName = tasksName;
    }

    public String getTasksName() {
        return String.valueOf(mTasksName);
    }
}
