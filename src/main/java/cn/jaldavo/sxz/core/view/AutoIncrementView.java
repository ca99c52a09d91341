/*
 * Provides a stepper widget: pressing and holding the add or reduce image changes a counter every
 * 100 ms, clamped between a minimum and a maximum, and shows the counter in the EditText. A single
 * Timer runs the counting task off the main thread, and each step posts the new value to a
 * main-looper Handler that updates the text. The isRunning flag allows one task per press, and
 * releasing or cancelling the touch cancels that task. Detaching from the window cancels the whole
 * Timer, and attaching again creates a new one.
 */
package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AutoIncrementView extends FrameLayout {
    private EditText tvNum;
    private ImageView ivAdd;
    private ImageView ivReduce;
    /**
     * These are the upper and lower clamp bounds; initView replaces them with the maxNum and
     * minNum attributes when those are present.
     */
    private int MAX_NUM = 20;
    private int MIN_NUM = 1;

    /**
     * The TimerTask thread writes this counter and the Runnable posted to the main thread reads
     * it.
     */
    private int mNum;

    private Timer mTimer;
    private TimerTask mTimerTask;
    private boolean isRunning;

    private Handler mHandler;

    public AutoIncrementView(@NonNull Context context) {
        this(context, null);
    }

    public AutoIncrementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoIncrementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.auto_increment_view, this);
        ivReduce = view.findViewById(R.id.iv_reduce);
        tvNum = view.findViewById(R.id.tv_num);
        ivAdd = view.findViewById(R.id.iv_add);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoIncrementView);
        // When an attribute is absent, the field defaults of 20 and 1 are kept.
        MAX_NUM = ta.getInt(R.styleable.AutoIncrementView_maxNum, MAX_NUM);
        MIN_NUM = ta.getInt(R.styleable.AutoIncrementView_minNum, MIN_NUM);
        mNum = ta.getInt(R.styleable.AutoIncrementView_currentNum, -1);
        ta.recycle();

        // The starting value is parsed from the inflated text of tvNum, so that text must be an
        // int or NumberFormatException is thrown.
        mNum = Integer.parseInt(CommonUtils.getTextString(tvNum));
        mTimer = new Timer();
        mHandler = new Handler(Looper.getMainLooper());

        // Both images get the same kind of listener; the task picks its direction by comparing the
        // touched view's id with iv_add.
        onTouch(ivAdd);
        onTouch(ivReduce);
    }

    private void onTouch(View v) {
        v.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // This stops a second task from being scheduled if another DOWN arrives
                        // while one is already running.
                        if (!isRunning) {
                            mTimerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    // 实现递增和递减逻辑
                                    mNum = v.getId() == R.id.iv_add ?
                                            (mNum < MAX_NUM ? ++mNum : MAX_NUM) :
                                            (mNum > MIN_NUM ? --mNum : MIN_NUM);
                                    // 切换主线程更改tvNum
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvNum.setText(String.valueOf(mNum));
                                        }
                                    });
                                }
                            };
                            // A delay of 0 gives one step at once, then one step every 100 ms. For
                            // example, holding add for 350 ms from 5 with a max of 20 runs at 0,
                            // 100, 200 and 300 ms and gives 6, 7, 8, 9; once the counter reaches
                            // MAX_NUM it stays there.
                            mTimer.schedule(mTimerTask, 0, 100);
                            isRunning = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Cancelling stops only this task; the shared Timer stays alive for the
                        // next press.
                        mTimerTask.cancel();
                        isRunning = false;
                        break;
                }
                // Returning true consumes the gesture, so the later UP or CANCEL is also delivered
                // to this listener.
                return true;
            }
        });
    }

    public EditText getEditext() {
        return tvNum;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer cannot schedule new tasks, so the one cancelled in
        // onDetachedFromWindow is replaced here.
        if (mTimer == null) {
            mTimer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing isRunning lets the first DOWN after reattaching schedule a new task.
        mTimerTask=null;
        isRunning = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer=null;
        }
    }
}
