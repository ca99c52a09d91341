/*
 * Detects main-thread stalls by sampling the main thread's call stack and reporting the call
 * chains it sees. onCreate reads the thresholds from config, scales the start time by device
 * performance level and, on the main thread, hands BlockMonitor a SampleClass instance and
 * reflective handles to its startSample, doSample and finishSample methods. SampleClass keeps the
 * current outermost-first frame chain with the time each frame was first and last seen, and
 * appends a snapshot each time the chain changes. finishSample sends the collected text as a
 * report, labeled with the page name or "background" that onEvent tracks.
 */
package com.ali.telescope.internal.plugins.mainthreadblock;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.Keep;

import com.ali.telescope.base.event.ActivityEvent;
import com.ali.telescope.base.event.AppEvent;
import com.ali.telescope.base.event.Event;
import com.ali.telescope.base.plugin.ITelescopeContext;
import com.ali.telescope.base.plugin.Plugin;
import com.ali.telescope.common.Constants;
import com.ali.telescope.internal.data.DataManagerProxy;
import com.ali.telescope.internal.looper.Loopers;
import com.ali.telescope.internal.plugins.PhonePerformanceLevel;
import com.ali.telescope.util.TelescopeLog;

import dalvik.system.VMStack;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainThreadBlockPlugin2 extends Plugin {

    private ITelescopeContext mTelescopeContext;

    private int mSampleLimitTime = 4000;
    /**
     * Base start time in milliseconds; onCreate may override it from config and then scale it by
     * device level.
     */
    private int mStartTime = 1500;
    private boolean mIsDebug;
    private long mLastPauseTime;
    private String currentPageName = "";
    private boolean isPause;
    private boolean isDestroy;
    /**
     * Starts true, so reports are labeled "background" until an app event with a sub-event other
     * than 1 arrives.
     */
    private boolean isBackGround = true;

    public MainThreadBlockPlugin2() {

    }

    @Override
    public boolean isPaused() {
        return isPause;
    }

    @Override
    public void onCreate(Application application, final ITelescopeContext telescopeContext, JSONObject config) {
        super.onCreate(application, telescopeContext, config);
        // Registers for broadcast types 1 and 2, which are exactly the two event types onEvent
        // handles.
        this.boundType = 2;
        telescopeContext.registerBroadcast(1,
                this.pluginID);
        telescopeContext.registerBroadcast(2, this.pluginID);
        this.mTelescopeContext = telescopeContext;

        if (config != null) {
            this.mStartTime = config.optInt("startTime", 1500);
            mIsDebug = config.optBoolean("debug", false);
            mSampleLimitTime = config.optInt("sampleLimitTime", mSampleLimitTime);
        }
        // Example: a start time of 1500 becomes 1500 * 3 / 2 = 2250 at level 2 and 1500 * 2 = 3000
        // at level 3; any other level keeps it unchanged.
        if (PhonePerformanceLevel.getLevel() == 2) {
            mStartTime = mStartTime * 3 / 2;
        } else if (PhonePerformanceLevel.getLevel() == 3) {
            mStartTime = mStartTime * 2;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // These lookups use fixed method names, so renaming startSample, doSample or
                    // finishSample, or changing their parameter lists, makes getDeclaredMethod
                    // throw; the exception is only printed and BlockMonitor is then never
                    // initialized.
                    Method start = SampleClass.class.getDeclaredMethod("startSample");
                    Method doSample = SampleClass.class.getDeclaredMethod("doSample", int.class, int.class);
                    Method finishSample = SampleClass.class.getDeclaredMethod("finishSample", int.class, int.class, int.class);
                    BlockMonitor.init(application, mStartTime, mSampleLimitTime, 5, new SampleClass(application), start, doSample, finishSample);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Either branch ends with BlockMonitor.init running on the main thread: directly when
        // already there, otherwise via a post to the UI handler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            Loopers.getUiHandler().post(runnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }


    @Override
    public void onEvent(int eventType, Event event) {
        super.onEvent(eventType, event);
        if (eventType == 1) {
            ActivityEvent event1 = (ActivityEvent) event;
            // Only sub-event 3 of an activity event updates the page name, which comes from the
            // target's runtime class name.
            if (event1.subEvent == 3) {
                currentPageName = event1.target.getClass().getName();
            }
        } else if (eventType == 2) {
            AppEvent event1 = (AppEvent) event;
            isBackGround = event1.subEvent == 1;
        }
    }

    @Override
    public void onPause(int pluginRate, int errorCode) {
        super.onPause(pluginRate, errorCode);
        mLastPauseTime = System.currentTimeMillis();
        isPause = true;
    }

    @Override
    public void onResume(int pluginRate, int errorCode) {
        super.onResume(pluginRate, errorCode);
        isPause = false;
    }

    /**
     * One frame in the tracked chain: enterTime is when it first appeared in a sample and exitTime
     * is the last sample that still contained it.
     */
    private static class MethodWrapper {
        StackTraceElement element;
        long enterTime;
        long exitTime;

        private MethodWrapper(StackTraceElement element) {
            long now = System.currentTimeMillis();
            this.element = element;
            this.enterTime = now;
            this.exitTime = now;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Produces text such as "Class.method enterTime:1000 exitTime:1300 cost:300", where
            // cost is exitTime minus enterTime.
            builder.append(element.getClassName()).append(".").append(element.getMethodName()).append(" enterTime:").append(enterTime)
                    .append(" exitTime:").append(exitTime).append(" cost:").append((exitTime - enterTime));
            return builder.toString();
        }
    }

    @Keep
    public class SampleClass {

        private Context mContext;
        private List<MethodWrapper> mMethods = new ArrayList<>();
        private String lastTraceInfo;
        private int mSampleTimes;
        private StringBuilder stringBuilder;

        public SampleClass(Context context) {
            mContext = context;
        }


        private boolean isSameMethod(StackTraceElement element, StackTraceElement element1) {
            // The line number is also compared, so the same method sampled at a different line
            // counts as a new frame and restarts its timing.
            return element.getMethodName().equals(element1.getMethodName())
                    && element.getClassName().equals(element1.getClassName())
                    && element.getLineNumber() == element1.getLineNumber();
        }

        private void output() {
            try {

                // Fewer than 10 doSample calls since startSample, or a paused plugin, means
                // nothing is sent.
                if (mSampleTimes < 10) {
                    return;
                }
                if (isPause) {
                    return;
                }
                TelescopeLog.d("output is begin ....");
                String content = "";

                if (stringBuilder != null) {
                    content = stringBuilder.toString();
                }

                String pageName = (isBackGround) ? "background" : currentPageName;
                MainThreadBlockReportBean2 reportBean = new MainThreadBlockReportBean2(System.currentTimeMillis(), content, pageName);
                mTelescopeContext.getBeanReport().send(reportBean);
                if (Constants.isDebug) {
                    DataManagerProxy.instance().putData("MainThreadBlockPlugin", pageName, content);
                }

                TelescopeLog.d("output is finish ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void recordInfo() {

            // stringBuilder is null until the first startSample, so earlier calls record nothing.
            if (stringBuilder != null) {
                stringBuilder.append(lastTraceInfo);
            }
        }

        private void recordLastTraceInfo() {
            // Builds one line from the current chain, outermost frame first, each entry prefixed
            // with "->".
            StringBuilder builder = new StringBuilder();
            for (MethodWrapper wrapper : mMethods) {
                builder.append("->").append(wrapper.toString());
            }
            builder.append("\n");
            lastTraceInfo = builder.toString();
        }

        public void doSample(int index, int times) {
            // Captured before the chain is updated, so the text recordInfo appends describes the
            // previous chain with its final timings.
            recordLastTraceInfo();
            boolean sampleDiff = false;
            StackTraceElement[] stackTraceElements = VMStack.getThreadStackTrace(Looper.getMainLooper().getThread());
            if (stackTraceElements == null) {
                return;
            }
            // Reverse so the outermost frame comes first
            for (int i = 0, j = stackTraceElements.length - 1; i < j; i++, j--) {
                StackTraceElement temp = stackTraceElements[i];
                stackTraceElements[i] = stackTraceElements[j];
                stackTraceElements[j] = temp;
            }
            long now = System.currentTimeMillis();
            int size = stackTraceElements.length;
            int index_method = 0;
            int methodSize = mMethods.size();
            // Walks the shared prefix. Example: chain [A,B,C] and new stack [A,B,D,E] leave
            // index_method at 2 after refreshing exitTime on A and B.
            for (; index_method < methodSize && index_method < size; ++index_method) {
                MethodWrapper wrapper = mMethods.get(index_method);
                if (isSameMethod(wrapper.element, stackTraceElements[index_method])) {
                    wrapper.exitTime = now;
                    continue;
                }
                break;
            }
            // In that example, 2 differs from size 4, so the change is recorded; an identical
            // stack gives index_method equal to size and appends nothing.
            sampleDiff = index_method != size;
            // Drops frames past the shared prefix, deepest first so earlier indices stay valid; C
            // goes here, and D and E are then added with enterTime and exitTime both set to now.
            for (int j = methodSize - 1; j >= index_method; j--) {

                mMethods.remove(j);
            }
            for (int i = index_method; i < size; i++) {
                mMethods.add(new MethodWrapper(stackTraceElements[i]));
            }
            mSampleTimes++;
            if (sampleDiff) {
                recordInfo();
            }
        }

        public void finishSample(int index, int limit, int totalTime) {
            // This refreshes lastTraceInfo from the current chain and appends it, so the final
            // stack segment reaches the report.
            recordLastTraceInfo();
            recordInfo();
            output();
        }

        public void startSample() {
            TelescopeLog.d("startSample = > ");
            mMethods.clear();
            StackTraceElement[] stackTraceElements = VMStack.getThreadStackTrace(Looper.getMainLooper().getThread());
            if (stackTraceElements != null) {
                // Reverses the stack as doSample does, so frames at the same index are compared by
                // depth from the outermost call.
                for (int i = 0, j = stackTraceElements.length - 1; i < j; i++, j--) {
                    StackTraceElement temp = stackTraceElements[i];
                    stackTraceElements[i] = stackTraceElements[j];
                    stackTraceElements[j] = temp;
                }
                for (StackTraceElement element : stackTraceElements) {
                    mMethods.add(new MethodWrapper(element));
                }
            }
            // A fresh buffer and sample counter are set up here, so startSample must run before
            // doSample and finishSample for a report to carry content or pass the 10-sample check.
            stringBuilder = new StringBuilder();
            mSampleTimes = 0;
        }
    }
}
