/*
 * Singleton that runs a startup project through AlphaManager and lets callers wait for named tasks
 * to finish. Under this object's lock, the project listener runs a task's listeners and then adds
 * the task's name to the finished set. The end of the whole project is recorded under BOOT_TASK.
 * waitEventInitAndGo calls back at once for a name already recorded; otherwise it registers a
 * one-shot listener. The callback runs on the calling thread, on a two-thread pool, or on the main
 * thread. startAndWait registers its waiter before starting the project, then blocks until the
 * task finishes or a timeout passes.
 */
package com.milavan.wireless.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.milavan.alphaplussdk.AlphaManager;
import com.milavan.alphaplussdk.DispatchProjectEvent;
import com.milavan.alphaplussdk.IMonitorRecord;
import com.milavan.alphaplussdk.OnGetMonitorRecordCallback;
import com.milavan.alphaplussdk.OnProjectExecuteListener;
import com.milavan.alphaplussdk.Project;
import com.milavan.android.log.CNLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class BootManager {
    public static final String TAG = "BootManager";

    public static final String BOOT_TASK = "BOOT_TASK";

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static BootManager instance = new BootManager();

    public static BootManager getInstance() {
        return instance;
    }

    /**
     * The lock is re-entrant, so waitEventInitAndGo can call this while it already holds the same
     * monitor.
     */
    public boolean isInited(String taskName) {
        synchronized (this) {
            return recoder.contains(taskName);
        }
    }

    private BootManager() {
        this._listeners = new HashMap<String, List<Action<String>>>();
        this.recoder = new HashSet<String>();
    }

    /**
     * Maps a task name to its pending listeners; every read and write happens while holding this
     * object's monitor.
     */
    private Map<String, List<Action<String>>> _listeners;

    public void registerListener(String taskName, Action<String> action) {
        synchronized (this) {
            List<Action<String>> actions = _listeners.get(taskName);
            if (actions == null) {
                actions = new LinkedList<Action<String>>();
                _listeners.put(taskName, actions);
            }
            // contains uses equals, so registering the same action twice for one task keeps a
            // single entry.
            if (!actions.contains(action)) {
                actions.add(action);
            }
        }
    }

    public void unRegisterListener(String taskName, Action<String> action) {
        synchronized (this) {
            List<Action<String>> actions = _listeners.get(taskName);
            if (actions != null) {
                actions.remove(action);
            }
        }
    }

    private void doLog(String log) {
        CNLog.v(TAG, log);
    }

    /**
     * Callers hold the monitor. The loop runs backwards because one-shot wrappers remove
     * themselves while running: with [A, B], B runs at index 1 and removes itself, then A runs at
     * index 0. A forward loop would skip an entry after each removal.
     */
    private void invokeTaskFinished(String taskName) {
        List<Action<String>> actions = _listeners.get(taskName);
        if (actions == null) {
            return;
        }
        int size = actions.size();
        for (int i = size - 1; i >= 0; i--) {
            actions.get(i).onAction(taskName);
        }
    }

    /**
     * Bound to the main looper, so MAIN callbacks run on the UI thread whichever thread finished
     * the task.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The try covers inline DEFAULT calls and the submit or post step. An exception thrown later
     * inside a pooled or posted runnable escapes this catch.
     */
    private void invokeCallback(final String taskName, final Action<String> action, CallbackType callbackType) {
        if (action == null) {
            return;
        }
        try {
            if (callbackType == CallbackType.DEFAULT) {
                action.onAction(taskName);
            } else if (callbackType == CallbackType.ASYNC) {
                this.threadPool.submit(new Runnable() {
                    @Override
                    public void run() {
                        action.onAction(taskName);
                    }
                });

            } else if (callbackType == CallbackType.MAIN) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        action.onAction(taskName);
                    }
                });
            }
        } catch (Exception e) {
            doLog("catch exception:\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Two threads serve every ASYNC callback, so a third slow callback queues behind the first
     * two.
     */
    ExecutorService threadPool = Executors.newFixedThreadPool(2);

    /**
     * 添加启动任务项目(task)
     *
     * @param projectBuilder 任务构造器
     */
    private void initStartUpTask(Context context, Project.Builder projectBuilder) {
        projectBuilder.setProjectName("start_up_init");

        projectBuilder.setOnProjectExecuteListener(new OnProjectExecuteListener() {
            @Override
            public void onFinishExecute() {
                synchronized (BootManager.this) {
                    invokeTaskFinished(BOOT_TASK);
                    recoder.add(BOOT_TASK);
                }
            }

            @Override
            public void onTaskFinish(String taskName) {
                // Marks each task as it finishes, so a wait on a task name (startAndWait) ends.
                synchronized (BootManager.this) {
                    invokeTaskFinished(taskName);
                    recoder.add(taskName);
                }
            }

            @Override
            public void dispatchProject(DispatchProjectEvent event) {
                CNLog.v(TAG, "启动项目分发任务：" + event.getTasksName());
            }
        });

        projectBuilder.setOnGetMonitorRecordCallback(new OnGetMonitorRecordCallback() {
            @Override
            public void getMonitor_record(IMonitorRecord monitorRecord) {
                // Logs the overall project result and time, then one indented line with the
                // elapsed milliseconds for each task.
                CNLog.v(TAG, "monitor:" + monitorRecord.getProjectName() + " success:" + monitorRecord.isProjectComplete() + " spent:" + monitorRecord.getProjectSpentTime() + "ms");
                Map<String, Long> tasksSpentTime = monitorRecord.getTasksSpentTime();
                for (Map.Entry<String, Long> entry : tasksSpentTime.entrySet()) {
                    CNLog.v(TAG, "|____[" + entry.getKey() + "]:" + entry.getValue() + "ms");
                }
            }
        });

        // The project must be added before start() on the same manager, or start has nothing to
        // run.
        AlphaManager manager = AlphaManager.getInstance(context);
        manager.addProject(projectBuilder.create());
    }

    /**
     * 开始执行启动任务
     */
    public void start(Context context, Project.Builder projectBuilder) {
        // 注册一个默认的监听 表示启动初始化结束
        initStartUpTask(context, projectBuilder);

        AlphaManager.getInstance(context).start();
    }

    /**
     * The waiter is registered before start so a task that finishes quickly cannot end unseen.
     * await gives up after waitTimeInMilli; a value of 0 returns at once if the task is not done.
     * Either way the method returns without reporting whether the task finished.
     */
    public void startAndWait(Context context, Project.Builder builder, String waitTaskName, long waitTimeInMilli) {
        final CountDownLatch latch = new CountDownLatch(1);
        waitEventInitAndGo(waitTaskName, new Action<String>() {
            @Override
            public void onAction(String data) {
                latch.countDown();
            }
        });
        start(context, builder);
        try {
            latch.await(waitTimeInMilli, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses DEFAULT, so the action runs on whichever thread reports the finish, or at once on the
     * caller's thread if already recorded.
     */
    public void waitEventInitAndGo(String taskName, Action<String> action) {
        synchronized (this) {
            waitEventInitAndGo(taskName, action, CallbackType.DEFAULT);
        }
    }

    /**
     * Names of finished tasks, plus BOOT_TASK; entries are only added, so late waiters always see
     * a finished task.
     */
    private Set<String> recoder;

    public void waitEventInitAndGo(final String taskName, final Action<String> action, final CallbackType callbackType) {
        synchronized (this) {
            if (action == null) {
                return;
            }
            // The check and the registration share one lock with the finish handler, so a finish
            // cannot slip in between them and be missed.
            if (isInited(taskName)) {
                invokeCallback(taskName, action, callbackType);
                return;
            }
            // A one-shot wrapper. It runs under the monitor held by invokeTaskFinished, so
            // unRegisterListener re-enters the same lock and drops it before the next finish.
            Action<String> _action = new Action<String>() {
                @Override
                public void onAction(String data) {
                    invokeCallback(taskName, action, callbackType);
                    unRegisterListener(taskName, this);
                }
            };
            registerListener(taskName, _action);
        }
    }


}
