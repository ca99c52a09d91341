// Stand-in for the host's startup-graph library (alphaplussdk): one named unit of startup work.
package com.milavan.alphaplussdk;

public abstract class Task implements Runnable {
    protected String mName;

    public Task(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
