/*
 * Quantity stepper made of a minus icon, an editable number field and a plus icon, keeping
 * mCurrentNumber between mMinNumber and mMaxNumber. Construction inflates the layout, reads the
 * styled attributes, writes the first text and icon states, then wires the click and touch
 * listeners. A quick press on plus or minus steps by one, and holding past 500 ms starts a
 * repeating step driven by a Timer and the Handler. Touch steps read the current text back through
 * getNum and write through setNum, which clamps, formats to two decimals, notifies
 * OnChangeListener and refreshes the icons through switchIvMinusImg.
 */
package cn.jaldavo.sxz.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.MoneyTextWatcher;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 加减View
 */
public class CountView extends FrameLayout implements View.OnClickListener {
    /**
     * Size of each repeat step; its sign is reset on every ACTION_DOWN, negative for minus and
     * positive for plus, and mTask adds it as is.
     */
    private int mUnit;
    /**
     * Set by the timer once a press has lasted 500 ms and cleared on release or cancel; mTask
     * reposts itself only while it is true.
     */
    private boolean isLongMode = false;
    /**
     * Milliseconds between repeat steps, and also before the first repeat step.
     */
    private static final int DELAY_TIME = 50;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view;
     * mTask, posted from the Timer thread, runs there and not on the Timer thread.
     */
    private Handler mHandler;

    private OnChangeListener onChangeListener;
    private ImageView mMinus;
    private ImageView mPlus;
    private EditText mMumber;

    private double mMinNumber = 1;//最小的数量
    private double mMaxNumber;//最大的数量
    private double mCurrentNumber = 1;//当前的数量
    /**
     * Field initializers run after the super constructor, so getContext() already works inside
     * dp2px; init overwrites this value from the attributes, with a default of 0.
     */
    private float mTextImgMargin = dp2px(16);
    private float mIvDiameter;
    private boolean mShowUnit;

    public CountView(@NonNull Context context) {
        this(context, null);
    }

    public CountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler();
        mUnit = 1;
        init(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void autoChangeWithLongClick(ImageView... views) {
        for (ImageView view : views) {
            view.setOnTouchListener(mTouchListener);
        }
    }

    /**
     * 初始化控件
     */
    private void init(Context context, AttributeSet attrs) {
        int layoutId = R.layout.view_count;
        View contentView = View.inflate(context, layoutId, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountView);
        // Attribute defaults are min 1, max 500, current 1, margin 0, icon diameter 18dp and unit
        // hidden; values are read as float and widened to double.
        mMinNumber = array.getFloat(R.styleable.CountView_minNumber, 1);
        mMaxNumber = array.getFloat(R.styleable.CountView_maxNumber, 500);
        mCurrentNumber = array.getFloat(R.styleable.CountView_currentNumber, 1);
        mTextImgMargin = array.getDimension(R.styleable.CountView_textImgMargin, dp2px(0));
        mIvDiameter = array.getDimension(R.styleable.CountView_ivDiameter, dp2px(18));
        mShowUnit = array.getBoolean(R.styleable.CountView_showUnit, false);
        // The TypedArray is returned to its pool only after every attribute has been read.
        array.recycle();
        //获取布局文件中声明的各种控件，赋为成员变量
        mMinus = (ImageView) contentView.findViewById(R.id.count_view_iv_minus);
        mPlus = (ImageView) contentView.findViewById(R.id.count_view_iv_plus);
        mMumber = (EditText) contentView.findViewById(R.id.count_view_tv_number);
        //为几个控件都设置监听
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        mMumber.setOnClickListener(this);
        // mShowUnit is already read from the attributes at this point, so the first text carries
        // the unit suffix when showUnit is set.
        setCurrentNumber();
        setTextImgMargin(mTextImgMargin);
        setShowUnit(mShowUnit);
        setIvDiameter((int) mIvDiameter);
        switchIvMinusImg();
        // Puts the cursor after the initial text.
        mMumber.setSelection(mMumber.getText().length());
        // The watcher is added after the initial setText, so that first text is not passed through
        // it.
        mMumber.addTextChangedListener(new MoneyTextWatcher(mMumber));
        // Only plus and minus get the press-and-hold handling; the number field keeps just its
        // click listener, which onClick ignores.
        autoChangeWithLongClick(mPlus, mMinus);
    }

    private void setTextImgMargin(float textImgMargin) {
        CommonUtils.setMargins(mMumber, (int) textImgMargin, 0, (int) textImgMargin, 0);
    }

    /**
     * Both sides go through formatTwoDecimalDouble before comparing, so only the first two
     * decimals count; minus turns grey at or below the minimum, plus turns disabled at or above
     * the maximum, and mShowUnit picks between the two icon sets.
     */
    private void switchIvMinusImg() {
        if (CommonUtils.formatTwoDecimalDouble(mCurrentNumber) <= CommonUtils.formatTwoDecimalDouble(mMinNumber)) {
            mMinus.setImageResource(mShowUnit ? R.mipmap.icon_reduce_gray3x : R.mipmap.list_reduce_gray3x);
        } else {
            mMinus.setImageResource(mShowUnit ? R.mipmap.icon_reduce3x : R.mipmap.list_reduce3x);
        }
        if (CommonUtils.formatTwoDecimalDouble(mCurrentNumber) >= CommonUtils.formatTwoDecimalDouble(mMaxNumber)) {
            mPlus.setImageResource(mShowUnit ? R.mipmap.add_disabled3x : R.mipmap.add_disabled3x);
        } else {
            mPlus.setImageResource(mShowUnit ? R.mipmap.icon_add3x : R.mipmap.list_add3x);

        }
    }



    /**
     * Rounds to the nearest pixel: 16dp at density 3 gives 48 + 0.5 = 48.5, truncated to 48.
     */
    public int dp2px(float dpValue) {
        return (int) (dpValue * (getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Raw trimmed text, still including the unit suffix when shown; getNum gives the numeric
     * value.
     */
    public String getCurrentNumber() {
        return mMumber.getText().toString().trim();
    }

    public EditText getEditText() {
        return mMumber;
    }

    public double getMaxNumber() {
        return mMaxNumber;
    }

    public double getMinNumber() {
        return mMinNumber;
    }

    /**
     * Empty text gives 0. Any other text must be a plain number, optionally followed by the unit
     * suffix when it is shown, or parseDouble throws NumberFormatException.
     */
    public double getNum() {
        // Example with unit shown: a number followed by the suffix loses the suffix, is parsed,
        // then formatted to two decimals.
        String text = mMumber.getText().toString();
        if (mShowUnit && text.endsWith("公斤")) {
            text = text.substring(0, text.length() - "公斤".length());
        }
        if (TextUtils.isEmpty(text)) {
            return 0;
        } else {
            return CommonUtils.formatTwoDecimalDouble(Double.parseDouble(text));
        }
    }

    @Override
    public void onClick(View v) {
        // Minus subtracts one and clamps to the minimum: current 1.5 with min 1 gives 0.5, raised
        // to 1. Plus adds one whenever the value is below the maximum. Both then rewrite the text,
        // refresh the icons and notify the listener; the number field's id matches no branch.
        int id = v.getId();
        if (id == R.id.count_view_iv_minus) {
            if (mCurrentNumber > mMinNumber) {
                mCurrentNumber -= 1;
                if (mCurrentNumber < mMinNumber) {
                    mCurrentNumber = mMinNumber;
                }
                setCurrentNumber();
                switchIvMinusImg();
                if (null != onChangeListener) {
                    onChangeListener.onChange(mCurrentNumber);
                }
            }
        } else if (id == R.id.count_view_iv_plus) {
            if (mCurrentNumber < mMaxNumber) {
                mCurrentNumber += 1;
                setCurrentNumber();
                switchIvMinusImg();
                if (null != onChangeListener) {
                    onChangeListener.onChange(mCurrentNumber);
                }
            }
        }
    }

    /**
     * 控件是否全部可用
     *
     * @param status true, false
     */
    public void setAllEnabled(boolean status) {
        // Disabled and enabled states use fixed icons whatever the value or mShowUnit; the next
        // switchIvMinusImg call replaces them according to the value.
        mMumber.setEnabled(status);
        mMinus.setEnabled(status);
        mPlus.setEnabled(status);
        if (!status) {
            mMinus.setImageResource(R.mipmap.icon_reduce_gray3x);
            mPlus.setImageResource(R.mipmap.add_disabled3x);
        } else {
            mMinus.setImageResource(R.mipmap.icon_reduce3x);
            mPlus.setImageResource(R.mipmap.icon_add3x);
        }
    }

    /**
     * 设置当前值
     */
    public void setCurrentNumber() {
        // Without the unit the field shows the plain formatted number. With it, only the number
        // gets a 32 dip AbsoluteSizeSpan (the true flag means dip) and the suffix keeps the
        // field's own text size.
        if (!mShowUnit) {
            mMumber.setText(CommonUtils.formatTwoDecimal(mCurrentNumber));
            return;
        }
        SpannableStringBuilder huarongText = new SpannableStringBuilder();
        huarongText.append(CommonUtils.formatTwoDecimal(mCurrentNumber));
        int cnyStart = huarongText.length();
        huarongText.append("公斤");
        huarongText.setSpan(new AbsoluteSizeSpan(32, true), 0, cnyStart, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mMumber.setText(huarongText);
    }

    /**
     * 设置当前值（重载）
     */
    public void setCurrentNumber(double currentNumber) {
        // Stores the value as given, with no clamping, no unit suffix and no listener call; only
        // the icons are refreshed.
        this.mCurrentNumber = currentNumber;
        mMumber.setText(CommonUtils.formatTwoDecimal(currentNumber));
        switchIvMinusImg();
    }

    /**
     * Both icons get the same width and height in pixels.
     */
    public void setIvDiameter(int ivDiameter) {
        CommonUtils.setWidth(mMinus, ivDiameter);
        CommonUtils.setHeight(mMinus, ivDiameter);
        CommonUtils.setWidth(mPlus, ivDiameter);
        CommonUtils.setHeight(mPlus, ivDiameter);
    }

    /**
     * 设置最小值
     */
    public void setMinNumber(int minNumber) {
        // Icons keep their state until the next switchIvMinusImg call.
        this.mMinNumber = minNumber;
    }

    public void setMinusImgRes(int minusImg) {
        mMinus.setImageResource(minusImg);
    }

    /**
     * Clamps to the range first: with min 1 and max 500, setNum(0.4) shows 1 and setNum(600) shows
     * 500. The listener fires on every call, even when the value does not change, including each
     * repeat step.
     */
    public void setNum(double number) {
        if (number > mMaxNumber) {
            number = mMaxNumber;
        }
        if (number < mMinNumber) {
            number = mMinNumber;
        }
        if (null != mMumber) {
            mMumber.setText(CommonUtils.formatTwoDecimal(number));
        }
        // The stored value is rounded the same way as the shown text, so getNum and mCurrentNumber
        // agree.
        mCurrentNumber = CommonUtils.formatTwoDecimalDouble(number);
        if (onChangeListener != null) {
            onChangeListener.onChange(mCurrentNumber);
        }
        switchIvMinusImg();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setPlusImgRes(int plusImg) {
        mPlus.setImageResource(plusImg);
    }

    public void setShowUnit(boolean showUnit) {
        // Only the flag changes; text and icons follow on the next setCurrentNumber or
        // switchIvMinusImg call.
        mShowUnit = showUnit;
    }

    /**
     * 设置最大值
     */
    public void setmMaxNumber(double maxNumber) {
        // Icons update at once, while the current value is kept as it is.
        this.mMaxNumber = maxNumber;
        switchIvMinusImg();
    }

    /**
     * A new Timer is created on every ACTION_DOWN to delay the repeat by 500 ms, and it is
     * cancelled and cleared on release or cancel.
     */
    private Timer timer;

    /**
     * 长按时重复执行的加减任务
     */
    private Runnable mTask = new Runnable() {
        @Override
        public void run() {
            // Reads the value back from the text, so each step builds on what is shown, typed
            // edits included; the sign of mUnit sets the direction.
            setNum(getNum() + mUnit);
            if (isLongMode) {
                mHandler.postDelayed(mTask, DELAY_TIME);
            }
        }
    };

    /**
     * Time of the last press, used on release to tell a quick tap from a hold.
     */
    private long downTime = 0;

    @SuppressLint("ClickableViewAccessibility")
    OnTouchListener mTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN dims and highlights the icon, sets the step sign and schedules the
            // timer, then falls into ACTION_MOVE's break. If the press lasts 500 ms, the timer
            // thread sets isLongMode and posts mTask, so the first repeat step lands about 550 ms
            // after the press.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    v.setAlpha(0.2f);
                    v.setBackgroundColor(0x88ffffff);
                    if (v.getId() == R.id.count_view_iv_minus) {
                        mUnit = Math.abs(mUnit) * -1;
                    } else if (v.getId() == R.id.count_view_iv_plus) {
                        mUnit = Math.abs(mUnit);
                    }
                    //延时0.5秒启动长按
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isLongMode = true;
                            mHandler.postDelayed(mTask, DELAY_TIME);
                        }
                    }, 500);
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Release or cancel restores the look, drops any pending mTask, cancels the
                    // timer and clears isLongMode, which ends the repeat chain.
                    v.setBackgroundResource(0);
                    v.animate().alpha(1.0f).setDuration(200).start();
                    mHandler.removeCallbacks(mTask);
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    isLongMode = false;
                    //快速单击
                    if (System.currentTimeMillis() - downTime < 500) {
                        double thisNum = getNum();
                        if (v.getId() == R.id.count_view_iv_plus) {
                            thisNum += 1;
                        } else if (v.getId() == R.id.count_view_iv_minus) {
                            thisNum -= 1;
                        }
                        setNum(thisNum);
                    }
            }
            // Every event is consumed, so the icon's own touch handling is skipped.
            return true;
        }
    };

    /**
     * Receives the new value after onClick and after every setNum call.
     */
    public interface OnChangeListener {

        void onChange(double currentNumber);

    }
}
