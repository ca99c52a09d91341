// Stand-in for the host's startup-graph library (alphaplussdk): hears a project's progress.
package com.milavan.alphaplussdk;

public interface OnProjectExecuteListener {
    /** Called with the names of the tasks that have just become runnable. */
    void dispatchProject(DispatchProjectEvent event);

    /** Called after each task of the project has run. */
    void onTaskFinish(String taskName);

    /** Called once after every task of the project has run. */
    void onFinishExecute();
}
