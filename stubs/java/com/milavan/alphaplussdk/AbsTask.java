// Stand-in for the host's startup-graph library (alphaplussdk): base of the host's tasks.
package com.milavan.alphaplussdk;

public abstract class AbsTask extends Task {
    protected boolean mIsDelay;

    public AbsTask(String taskName, boolean isDelay) {
        super(taskName);
        mIsDelay = isDelay;
    }
}
