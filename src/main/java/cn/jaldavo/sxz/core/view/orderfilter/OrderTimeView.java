/*
 * A date filter panel that stores the chosen period under key 0 of a SparseArray and hands that
 * array to an OnCheckedListener. The period is either the text of one of three preset options or a
 * custom range picked with two calendar taps, stored as the start and end dates joined by a space.
 * Choosing a preset empties the range fields, and a calendar date removes the preset highlight, so
 * one kind is shown at a time. Reset restores a preset that depends on status and reports at once,
 * while finish reports whatever is stored.
 */
package cn.jaldavo.sxz.core.view.orderfilter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.date.CalendarView;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.deliveryfilter.IFilterViewChild;
import cn.jaldavo.sxz.core.view.deliveryfilter.OnCheckedListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间筛选
 */

public class OrderTimeView extends FrameLayout implements IFilterViewChild {

    private Button btnReset;
    private Button btnFinish;
    private LinearLayout llBottom;
    private TextView tvTitle;
    private TextView tvLeft;
    private TextView tvCenter;
    private TextView tvRight;
    private TextView etStartTime;
    private TextView etEndTime;
    private CalendarView calendarView;
    /**
     * Only key 0 is used in this class. It holds either a preset label or a "start end" string.
     */
    private SparseArray<String> checkedText = new SparseArray();

    private OnCheckedListener mOnCheckedListener;
    // 已选的开始日期，选完结束日期后置空
    private Date startData = null;
    /**
     * Read only when reset is clicked: "0" falls back to the center preset, and anything else,
     * including null, falls back to the left one.
     */
    private String status;

    public OrderTimeView(@NonNull Context context) {
        this(context, null);
    }

    public OrderTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * status is assigned after this(context) has already run initView. This works because status
     * is read only inside the reset handler. An empty array skips setChecked, leaving every preset
     * unhighlighted.
     */
    public OrderTimeView(@NonNull Context context, SparseArray<String> array, String status) {
        this(context);
        this.status = status;
        if (array.size() > 0) {
            setChecked(array);
        }
    }

    /**
     * 清除选中
     */
    private void clearChecked() {
        // Returns all three presets to the grey, unselected look. Callers then highlight at most
        // one of them.
        tvLeft.setBackgroundResource(R.color.color_EDEDEE);
        tvLeft.setTextColor(getResources().getColor(R.color.color_333333));

        tvCenter.setBackgroundResource(R.color.color_EDEDEE);
        tvCenter.setTextColor(getResources().getColor(R.color.color_333333));

        tvRight.setBackgroundResource(R.color.color_EDEDEE);
        tvRight.setTextColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * Empties both date fields and drops any pending start date, so the next calendar tap begins a
     * new range.
     */
    private void clearTime() {
        etStartTime.setText("");
        etEndTime.setText("");
        startData = null;
    }

    private void initCalendarPickerView() {
        // The calendar covers the span from one month before today through tomorrow.
        Calendar calendarForStartDate = Calendar.getInstance();
        calendarForStartDate.add(Calendar.MONTH, -1);

        Calendar calendarForEndDate = Calendar.getInstance();
        calendarForEndDate.add(Calendar.DAY_OF_MONTH, 1);

        // The select handler treats a null date as exceeding the 7-day span, as its warning text
        // says.
        calendarView.init(calendarForStartDate.getTime(), calendarForEndDate.getTime(), true)
                .inMode(1)
                .setSpan(7);

        calendarView.setOnSelectListener(new CalendarView.OnSelectListener() {
            @Override
            public void onSelect(Date date) {
                if (date == null) {
                    MyToastUtils.showWarnToast("时间跨度为7天");
                    return;
                } else {
                    // Any real date clears the preset highlight. Key 0 keeps the preset text until
                    // a full range is stored.
                    clearChecked();
                    // Taps alternate. The first tap stores the start and blanks the end. The
                    // second tap completes the range and clears startData.
                    if (startData == null) {
                        startData = date;
                        etStartTime.setText(TimeUtil.getStringByFormat(startData, "yyyy-MM-dd"));
                        etEndTime.setText("");
                    } else {

                        // A negative day offset between the tapped date and the start discards the
                        // pending start and both fields, so the user starts over. Key 0 is not
                        // changed in that case.
                        if (TimeUtil.getOffectDay(date.getTime(), startData.getTime()) < 0) {
                            MyToastUtils.showWarnToast("结束时间要大于开始时间");
                            startData = null;
                            etStartTime.setText("");
                            etEndTime.setText("");
                            return;
                        }

                        etEndTime.setText(TimeUtil.getStringByFormat(date, "yyyy-MM-dd"));
                        startData = null;
                    }
                }
                // Key 0 is written only once both fields hold text, so a lone start tap never
                // changes the stored value. For example, a start tap followed by a later end tap
                // stores two yyyy-MM-dd dates separated by one space.
                if (!TextUtils.isEmpty(CommonUtils.getTextString(etStartTime)) && !TextUtils.isEmpty(CommonUtils.getTextString(etEndTime))) {
                    checkedText.put(0, CommonUtils.getTextString(etStartTime) + " " + CommonUtils.getTextString(etEndTime));
                }
            }
        });
    }

    @Override
    public void initView() {
        View view = inflate(getContext(), R.layout.view_order_filter_time, this);
        btnReset = view.findViewById(R.id.btn_reset);
        btnFinish = view.findViewById(R.id.btn_finish);
        llBottom = view.findViewById(R.id.ll_bottom);
        tvTitle = view.findViewById(R.id.tv_title);
        tvLeft = view.findViewById(R.id.tv_left);
        tvCenter = view.findViewById(R.id.tv_center);
        tvRight = view.findViewById(R.id.tv_right);

        etStartTime = view.findViewById(R.id.et_startTime);
        etEndTime = view.findViewById(R.id.et_endTime);

        calendarView = view.findViewById(R.id.calendar_view);

        // Both hints show today's date in the same yyyy-MM-dd format that the selection uses.
        etStartTime.setHint(TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd"));
        etEndTime.setHint(TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd"));


        // This must run after calendarView has been found above, because it configures that view.
        initCalendarPickerView();
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearChecked();
                clearTime();
                // The preset's displayed text is itself the stored value, and setChecked later
                // matches against that same text.
                checkedText.put(0, CommonUtils.getTextString(tvLeft));
                tvLeft.setBackgroundResource(R.mipmap.message_triangle_o);
                tvLeft.setTextColor(getResources().getColor(R.color.color_fe7621));
            }
        });

        tvCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearChecked();
                clearTime();
                checkedText.put(0, CommonUtils.getTextString(tvCenter));
                tvCenter.setBackgroundResource(R.mipmap.message_triangle_o);
                tvCenter.setTextColor(getResources().getColor(R.color.color_fe7621));
            }
        });

        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearChecked();
                clearTime();
                checkedText.put(0, CommonUtils.getTextString(tvRight));
                tvRight.setBackgroundResource(R.mipmap.message_triangle_o);
                tvRight.setTextColor(getResources().getColor(R.color.color_fe7621));
            }
        });

        btnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearChecked();
                clearTime();
                // Restores the default preset for the current status. The calendar's own selection
                // is then cleared separately, since clearTime does not touch it.
                if (TextUtils.equals(status, "0")) {
                    checkedText.put(0, CommonUtils.getTextString(tvCenter));
                    tvCenter.setBackgroundResource(R.mipmap.message_triangle_o);
                    tvCenter.setTextColor(getResources().getColor(R.color.color_fe7621));
                } else {
                    checkedText.put(0, CommonUtils.getTextString(tvLeft));
                    tvLeft.setBackgroundResource(R.mipmap.message_triangle_o);
                    tvLeft.setTextColor(getResources().getColor(R.color.color_fe7621));
                }
                calendarView.clearSelected();
                // Reset reports immediately, while the preset taps and calendar picks wait for
                // finish.
                if (mOnCheckedListener != null) {
                    mOnCheckedListener.onCheck(checkedText);
                }
            }
        });

        btnFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current array as it is. If only a start date was tapped, key 0 still
                // holds the earlier value.
                if (mOnCheckedListener != null) {
                    mOnCheckedListener.onCheck(checkedText);
                }
            }
        });
    }

    public void setChecked(SparseArray<String> array) {
        clearChecked();
        // Highlights the preset whose text equals array.get(0). A range string or an absent key
        // matches none, leaving all presets cleared. The array is only compared here and is not
        // copied into checkedText.
        if (TextUtils.equals(CommonUtils.getTextString(tvLeft), array.get(0))) {
            tvLeft.setBackgroundResource(R.mipmap.message_triangle_o);
            tvLeft.setTextColor(getResources().getColor(R.color.color_fe7621));
        } else if (TextUtils.equals(CommonUtils.getTextString(tvCenter), array.get(0))) {
            tvCenter.setBackgroundResource(R.mipmap.message_triangle_o);
            tvCenter.setTextColor(getResources().getColor(R.color.color_fe7621));
        } else if (TextUtils.equals(CommonUtils.getTextString(tvRight), array.get(0))) {
            tvRight.setBackgroundResource(R.mipmap.message_triangle_o);
            tvRight.setTextColor(getResources().getColor(R.color.color_fe7621));
        }
    }

    @Override
    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        // With no listener set, reset and finish still change the view state but report nothing.
        mOnCheckedListener = onCheckedListener;
    }

}
