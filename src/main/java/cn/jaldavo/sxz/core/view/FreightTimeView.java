/*
 * Provides a numeric stepper made of a minus icon, an editable number field, a plus icon and an
 * optional "kg" label. The value stays between a minimum and a maximum read from attributes, which
 * default to 1 and 500. It changes through the touch listener on the icons (a short press steps
 * once, holding repeats), through onClick, through typing, or through the public setters. Each
 * path writes the text field, whose TextWatcher pulls out-of-range input back to a bound via
 * setNum. mCurrentNumber is the value these paths share, and switchIvMinusImg keeps the icons in
 * step with it. OnChangeListener hears about steps, setNum calls and the IME Go action;
 * NumChangeListener hears about every text change.
 */
package cn.jaldavo.sxz.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FreightTimeView extends FrameLayout implements View.OnClickListener {

    private TextView tvUint;
    private ImageView mMinus;
    private ImageView mPlus;
    private EditText mMumber;
    private int mMinNumber = 1;
    private int mMaxNumber;
    private int mCurrentNumber = 1;

    private float mTextImgMargin = DensityUtil.dp2px(16);
    private float mIvDiameter;
    /**
     * When true, setCurrentNumber() shows the "kg" label and switchIvMinusImg picks the icon set
     * for unit mode.
     */
    private boolean mShowUnit;
    private OnChangeListener onChangeListener;

    public FreightTimeView(@NonNull Context context) {
        this(context, null);
    }

    public FreightTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreightTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void autoChangeWithLongClick(ImageView... views) {
        // Every given icon shares the one touch listener, so the press state (timer, step sign,
        // long mode) is shared as well.
        for (ImageView view : views) {
            view.setOnTouchListener(mTouchListener);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.freight_count_view, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountView);
        // Limits are read as floats and truncated, so 2.7 gives 2, and the value starts at the
        // minimum.
        mMinNumber = (int) typedArray.getFloat(R.styleable.CountView_minNumber, 1.0f);
        mMaxNumber = (int) typedArray.getFloat(R.styleable.CountView_maxNumber, 500);
        mTextImgMargin = typedArray.getDimension(R.styleable.CountView_textImgMargin, DensityUtil.dp2px(16));
        mIvDiameter = typedArray.getDimension(R.styleable.CountView_ivDiameter, DensityUtil.dp2px(18));
        mShowUnit = typedArray.getBoolean(R.styleable.CountView_showUnit, false);
        mCurrentNumber = mMinNumber;
        typedArray.recycle();

        mMinus = view.findViewById(R.id.iv_minus);
        mPlus = view.findViewById(R.id.iv_plus);
        mMumber = view.findViewById(R.id.tv_number);
        tvUint = view.findViewById(R.id.tv_uint);

        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        mMumber.setOnClickListener(this);
        // The text is written before the TextWatcher is added below, so this first value reaches
        // neither listener.
        setCurrentNumber();
        setShowUnit(mShowUnit);
        setIvDiameter((int) mIvDiameter);
        autoChangeWithLongClick(mPlus, mMinus);

        // Puts the cursor after the initial digits.
        mMumber.setSelection(mMumber.getText().toString().length());
        mMumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Out-of-range input is replaced via setNum, whose setText re-enters this method
                // with the bound. For example, with maximum 500, typing 600 becomes 500,
                // OnChangeListener gets 500, and NumChangeListener gets 500 from both the nested
                // and the outer pass.
                String string = s.toString().trim();
                // Empty text skips clamping and leaves mCurrentNumber unchanged, while
                // NumChangeListener still receives getNum(), which is 0.
                if (!TextUtils.isEmpty(string)) {
                    int number = Integer.parseInt(string);
                    if (number < mMinNumber) {
                        setNum(mMinNumber);
                    } else if (number > mMaxNumber) {
                        setNum(mMaxNumber);
                    }
                    mMumber.setSelection(mMumber.getText().length());
                    mCurrentNumber = getNum();
                }
                if (listener != null) {
                    listener.getNum(getNum());
                }
                switchIvMinusImg();
            }
        });

        mMumber.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action reports; returning false leaves the event unconsumed so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (onChangeListener != null) {
                        onChangeListener.onChange(mCurrentNumber);
                    }
                }
                return false;
            }
        });
    }

    private void setTextImgMargin(float margin) {
        CommonUtils.setMargins(mMumber, (int) margin, 0, 0, 0);
        CommonUtils.setMargins(tvUint, 0, 0, (int) margin, 0);
    }

    private void switchIvMinusImg() {
        // The minus icon turns gray only at exactly the minimum, while the plus icon turns
        // disabled at or above the maximum.
        if (mCurrentNumber == mMinNumber) {
            mMinus.setImageResource(mShowUnit ? R.mipmap.icon_reduce_gray3x : R.mipmap.list_reduce_gray3x);
        } else {
            mMinus.setImageResource(mShowUnit ? R.mipmap.icon_reduce3x : R.mipmap.list_reduce3x);
        }
        if (mCurrentNumber >= mMaxNumber) {
            mPlus.setImageResource(mShowUnit ? R.mipmap.add_disabled3x : R.mipmap.add_disabled3x);
        } else {
            mPlus.setImageResource(mShowUnit ? R.mipmap.icon_add3x : R.mipmap.list_add3x);
        }
    }

    public int getCurrentNumber() {
        return mCurrentNumber;
    }

    public int getNum() {
        // Reads the text rather than mCurrentNumber and returns 0 for empty text, so it can differ
        // from getCurrentNumber while the field is being edited.
        String num = mMumber.getText().toString();
        if (TextUtils.isEmpty(num)) {
            return 0;
        }
        return Integer.valueOf(num);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_minus) {
            // Steps by one only when inside the bounds; writing the text also runs the
            // TextWatcher, so NumChangeListener hears the new value too.
            if (mCurrentNumber > mMinNumber) {
                mCurrentNumber--;
                setCurrentNumber();
                switchIvMinusImg();
                if (onChangeListener != null) {
                    onChangeListener.onChange(mCurrentNumber);
                }
            }
        } else if (id == R.id.iv_plus) {
            if (mCurrentNumber < mMaxNumber) {
                mCurrentNumber++;
                setCurrentNumber();
                switchIvMinusImg();
                if (onChangeListener != null) {
                    onChangeListener.onChange(mCurrentNumber);
                }
            }
        }
    }

    /**
     * 设置当前数字
     */
    public void setCurrentNumber() {
        // The label is only ever set, never cleared, when unit mode is off.
        if (mShowUnit) {
            tvUint.setText("kg");
        }
        mMumber.setText(String.valueOf(mCurrentNumber));
    }

    public void setCurrentNumber(int currentNumber) {
        // No bounds check and no OnChangeListener call happen here, but the TextWatcher still
        // clamps. With minimum 1, passing 0 shows "0", the watcher calls setNum(1), and
        // OnChangeListener receives 1.
        this.mCurrentNumber = currentNumber;
        mMumber.setText(String.valueOf(mCurrentNumber));
        switchIvMinusImg();
    }

    /**
     * 设置+ -的宽高
     */
    public void setIvDiameter(int diameter) {
        CommonUtils.setWidth(mMinus, diameter);
        CommonUtils.setHeight(mMinus, diameter);

        CommonUtils.setWidth(mPlus, diameter);
        CommonUtils.setHeight(mPlus, diameter);
    }

    /**
     * 设置最小值
     */
    public void setMinNumber(int minNumber) {
        // Only stores the bound; the value is checked against it on the next text change or step.
        this.mMinNumber = minNumber;
    }

    public void setMinusImgRes(int resRes) {
        // Any later switchIvMinusImg call replaces this image.
        mMinus.setImageResource(resRes);
    }

    public void setNum(int num) {
        // Moves the value at most one step back toward the range, which covers the one-step
        // changes from the touch listener and mTask: at maximum 500, a request for 501 becomes
        // 500.
        int currentNum = num;
        if (currentNum > mMaxNumber) {
            currentNum--;
        }

        if (currentNum < mMinNumber) {
            currentNum++;
        }
        if (mMumber != null) {
            // Setting the text re-enters the TextWatcher before the value is stored here and
            // OnChangeListener is told.
            mMumber.setText(String.valueOf(currentNum));
        }
        this.mCurrentNumber = currentNum;
        if (onChangeListener != null) {
            onChangeListener.onChange(mCurrentNumber);
        }
        switchIvMinusImg();
    }

    public interface OnChangeListener {

        void onChange(int num);
    }

    private NumChangeListener listener;

    public interface NumChangeListener {

        void getNum(int num);
    }

    public void setNumChangeListener(NumChangeListener listener) {

        this.listener = listener;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setPlusImgRes(int resRes) {
        // Any later switchIvMinusImg call replaces this image.
        mPlus.setImageResource(resRes);
    }

    public void setShowUnit(boolean showUnit) {
        // Only stores the flag; the label and icons follow on the next setCurrentNumber() or
        // switchIvMinusImg call.
        mShowUnit = showUnit;
    }

    @SuppressLint("ClickableViewAccessibility")
    OnTouchListener mTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            // DOWN dims the icon, picks the step sign from the icon pressed, and starts a Timer
            // that after 500 ms enters long mode and posts mTask to mHandler, so repeats run on
            // the handler's thread rather than the Timer's.
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    v.setAlpha(0.2f);
                    v.setBackgroundColor(0x88ffffff);
                    if (v.getId() == R.id.iv_minus) {
                        mUnit = Math.abs(mUnit) * -1;
                    } else if (v.getId() == R.id.iv_plus) {
                        mUnit = Math.abs(mUnit);
                    }
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isLongMode = true;
                            mHandler.postDelayed(mTask, DELAY_TIME);
                        }
                    }, 500);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL alike restore the icon, stop the repeats and the timer, and leave
                // long mode; a press under 500 ms counts as one step. Holding for 2 s instead
                // gives repeats at about 550, 600 … 2000 ms, roughly 30 steps.
                case MotionEvent.ACTION_UP:
                    v.setBackgroundResource(0);
                    v.animate().alpha(1.0f).setDuration(200).start();
                    mHandler.removeCallbacks(mTask);
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    isLongMode = false;
                    long time = System.currentTimeMillis() - downTime;
                    if (time < 500) {
                        int num = getNum();
                        int id = v.getId();
                        if (id == R.id.iv_plus) {
                            num++;
                        } else if (id == R.id.iv_minus) {
                            num--;
                        }
                        setNum(num);
                    }
                    break;
                default:
                    break;
            }
            // Returning true keeps the MOVE, UP and CANCEL events of the gesture coming to this
            // listener after DOWN.
            return true;
        }
    };
    private Timer timer;

    private boolean isLongMode = false;
    /**
     * Milliseconds between repeated steps while an icon is held.
     */
    private static final int DELAY_TIME = 50;
    private long downTime = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the view.
     */
    private Handler mHandler = new Handler();
    /**
     * Step size; its sign is set on each DOWN, negative for minus and positive for plus.
     */
    private int mUnit = 1;
    private Runnable mTask = new Runnable() {
        @Override
        public void run() {
            // At a bound, setNum pulls the extra step back, so holding keeps the value at that
            // bound; the task reposts itself only while isLongMode stays set, which UP or CANCEL
            // clears.
            setNum(getNum() + mUnit);
            if (isLongMode) {
                mHandler.postDelayed(mTask, DELAY_TIME);
            }
        }
    };
}
