// Stand-in for the host's startup-graph library (alphaplussdk): a graph of named tasks, each run
// on a worker thread once all the tasks it comes after have finished.
package com.milavan.alphaplussdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Project {
    private static final String TAG = "alphaplus";

    private final String mName;
    private final ITaskCreator mCreator;
    /** Task name to the names it runs after, in the order added. */
    private final Map<String, Set<String>> mAfter;
    private final OnProjectExecuteListener mListener;
    private final OnGetMonitorRecordCallback mMonitorCallback;

    private final Map<String, Task> mTasks = new LinkedHashMap<String, Task>();
    private final Map<String, Integer> mWaiting = new LinkedHashMap<String, Integer>();
    private final Map<String, Long> mSpent = new LinkedHashMap<String, Long>();
    private int mLeft;
    private boolean mComplete = true;
    private long mStartTime;
    private ExecutorService mExecutor;

    private Project(Builder builder) {
        mName = builder.mName;
        mCreator = builder.mCreator;
        mAfter = builder.mAfter;
        mListener = builder.mListener;
        mMonitorCallback = builder.mMonitorCallback;
    }

    public String getName() {
        return mName;
    }

    /** Creates the tasks and hands out those that wait on nothing. */
    void start() {
        List<String> ready = new ArrayList<String>();
        synchronized (this) {
            for (String name : mAfter.keySet()) {
                Task task = mCreator != null ? mCreator.createTask(name) : null;
                if (task != null) {
                    mTasks.put(name, task);
                } else {
                    Log.w(TAG, mName + ": no task for " + name);
                }
            }
            for (String name : mTasks.keySet()) {
                int count = 0;
                for (String before : mAfter.get(name)) {
                    if (mTasks.containsKey(before)) {
                        count++;
                    }
                }
                mWaiting.put(name, count);
                if (count == 0) {
                    ready.add(name);
                }
            }
            mLeft = mTasks.size();
            mStartTime = System.currentTimeMillis();
            mExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "alpha-" + mName);
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        if (mLeft == 0) {
            finishProject();
            return;
        }
        dispatch(ready);
    }

    private void dispatch(List<String> names) {
        if (names.isEmpty()) {
            return;
        }
        if (mListener != null) {
            mListener.dispatchProject(new DispatchProjectEvent(names));
        }
        for (final String name : names) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    runTask(name);
                }
            });
        }
    }

    private void runTask(String name) {
        long begin = System.currentTimeMillis();
        try {
            mTasks.get(name).run();
        } catch (Throwable t) {
            Log.e(TAG, mName + ": task " + name + " failed", t);
            synchronized (this) {
                mComplete = false;
            }
        }
        List<String> ready = new ArrayList<String>();
        boolean last;
        synchronized (this) {
            mSpent.put(name, System.currentTimeMillis() - begin);
            for (Map.Entry<String, Set<String>> entry : mAfter.entrySet()) {
                String next = entry.getKey();
                if (entry.getValue().contains(name) && mWaiting.containsKey(next)) {
                    int count = mWaiting.get(next) - 1;
                    mWaiting.put(next, count);
                    if (count == 0) {
                        ready.add(next);
                    }
                }
            }
            last = --mLeft == 0;
        }
        if (mListener != null) {
            mListener.onTaskFinish(name);
        }
        if (last) {
            finishProject();
        } else {
            dispatch(ready);
        }
    }

    private void finishProject() {
        if (mListener != null) {
            mListener.onFinishExecute();
        }
        if (mMonitorCallback != null) {
            final long spent = System.currentTimeMillis() - mStartTime;
            mMonitorCallback.getMonitor_record(new IMonitorRecord() {
                @Override
                public String getProjectName() {
                    return mName;
                }

                @Override
                public boolean isProjectComplete() {
                    return mComplete;
                }

                @Override
                public long getProjectSpentTime() {
                    return spent;
                }

                @Override
                public Map<String, Long> getTasksSpentTime() {
                    return mSpent;
                }
            });
        }
        if (mExecutor != null) {
            mExecutor.shutdown();
        }
    }

    public static class Builder {
        private String mName;
        private ITaskCreator mCreator;
        private final Map<String, Set<String>> mAfter = new LinkedHashMap<String, Set<String>>();
        private String mLast;
        private OnProjectExecuteListener mListener;
        private OnGetMonitorRecordCallback mMonitorCallback;

        public Builder withTaskCreator(ITaskCreator creator) {
            mCreator = creator;
            return this;
        }

        /** Adds a task by name; a following after() applies to it. */
        public Builder add(String taskName) {
            if (!mAfter.containsKey(taskName)) {
                mAfter.put(taskName, new LinkedHashSet<String>());
            }
            mLast = taskName;
            return this;
        }

        /** The task added last runs only after the named one has finished. */
        public Builder after(String taskName) {
            if (mLast != null) {
                mAfter.get(mLast).add(taskName);
            }
            return this;
        }

        public Builder setProjectName(String name) {
            mName = name;
            return this;
        }

        public Builder setOnProjectExecuteListener(OnProjectExecuteListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setOnGetMonitorRecordCallback(OnGetMonitorRecordCallback callback) {
            mMonitorCallback = callback;
            return this;
        }

        public Project create() {
            return new Project(this);
        }
    }
}
