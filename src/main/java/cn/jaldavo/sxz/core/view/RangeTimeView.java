/*
 * Lets the user pick a time range, either by tapping one of four quick choices or by tapping a
 * start day and then an end day on a calendar. Either way the range is kept as two
 * epoch-millisecond bounds in selectTime. A quick tap clears the calendar picks, and a calendar
 * tap drops the quick highlight. Reset zeroes the bounds and tells the listener. Finish checks
 * that both bounds are set, then reports a label with the bounds.
 */
package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.date.CalendarView;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.sxz.core.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RangeTimeView extends FrameLayout {
    private ViewHolder holder;
    BaseQuickAdapter adapter;
    OnCheckedListener mOnCheckedListener;
    public static final String[] TIMES = new String[]{"今天", "昨天", "本周", "本月"};
    /**
     * Index 0 holds the range start and index 1 the end, in milliseconds; 0 means unset, which the
     * finish button checks.
     */
    long[] selectTime = new long[2];
    private Date start;
    private Date end;
    /**
     * Label reported by the finish button: either a TIMES entry, or a span such as "03-05-03-20"
     * built once a calendar end day is accepted.
     */
    private String YMDDate;
    /**
     * Position in TIMES of the highlighted quick choice, or -1 when none is highlighted.
     */
    int index = -1;

    public RangeTimeView(@NonNull Context context) {
        this(context, null, 0);
    }

    public RangeTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectTime[0] = 0;
        selectTime[1] = 0;
        initView();
    }

    /**
     * Resets the calendar marks and start/end so the next calendar tap begins a new range;
     * selectTime is left unchanged.
     */
    final void clearTime() {
        holder.calendarView.clearSelected();
        start = null;
        end = null;
    }

    private void initCalendarPickerView() {
        // The selectable window runs from six months before now up to now, and setSpan(31) limits
        // the range; a null date in onSelect is answered with the 31-day warning.
        Calendar lastDate = Calendar.getInstance();
        lastDate.add(Calendar.MONTH, -6);

        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.MONTH, 0);
        holder.calendarView.init(lastDate.getTime(), nextYear.getTime(), true)
                .setSpan(31)
                .inMode(1);//选择模式
        holder.calendarView.setOnSelectListener(new CalendarView.OnSelectListener() {
            @Override
            public void onSelect(Date date) {
                if (date == null) {
                    MyToastUtils.showWarnToast("时间跨度为31天");
                    return;
                } else if (null == start) {
                    // The first tap sets the start bound to midnight of that day and zeroes the
                    // end, so finish refuses until an end day is picked.
                    start = date;
                    selectTime[0] = TimeUtil.getDateByFormat(TimeUtil.getStringByFormat(start, "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
                    selectTime[1] = 0;
                } else {
                    // Because start stays set, every later tap comes here and replaces the end. A
                    // day before start is rejected and start is kept. The same day is accepted and
                    // gives 00:00:00 to 23:59:59 of that day.
                    if (start.getTime() > date.getTime()) {
                        MyToastUtils.showWarnToast("结束时间要大于开始时间");
                    } else {
                        end = date;
                        selectTime[1] = TimeUtil.getDateByFormat(TimeUtil.getStringByFormat(end, "yyyy-MM-dd") + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime();
                        YMDDate = TimeUtil.getStringByFormat(start, "MM-dd") + "-" + TimeUtil.getStringByFormat(end, "MM-dd");
                    }
                }
                // Every calendar tap, even a rejected one, removes the quick-choice highlight and
                // redraws the grid.
                index = -1;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置快选时间
     *
     * @param offSet 时差
     */
    final void setQuickTime(int offSet) {
        // offSet counts days from today, 0 for today and -1 for yesterday; the bounds are 00:00:00
        // and 23:59:59 of that day.
        String time = TimeUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DAY_OF_MONTH, offSet);
        selectTime[0] = TimeUtil.getDateByFormat(time + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
        selectTime[1] = TimeUtil.getDateByFormat(time + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime();
    }

    public void initView() {
        // Inflating with this as root attaches the layout inside this view, so the holder's
        // lookups find the buttons, grid and calendar.
        holder = new ViewHolder(View.inflate(getContext(), R.layout.view_range_receipt_time, this));
        List<String> data = Arrays.asList(TIMES);
        // Four columns put all four TIMES entries in a single row.
        holder.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_quick_choose_time_tv, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                final TextView tv = helper.getView(R.id.tv);
                tv.setText(item);
                // The highlight is derived from index at bind time, so notifyDataSetChanged after
                // index changes rebinds every cell with the new state.
                final boolean isSelected = helper.getLayoutPosition() == index;
                if (isSelected) {
                    tv.setBackgroundResource(R.mipmap.message_triangle_o);
                } else {
                    tv.setBackgroundColor(getResources().getColor(R.color.bg_gray_color));
                }
                tv.setTextColor(getResources().getColor(isSelected ? R.color.main : R.color.color_333333));
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearTime();
                        index = helper.getLayoutPosition();
                        adapter.notifyDataSetChanged();
                        // Positions 0 and 1 map to day offsets 0 and -1, which are today and
                        // yesterday.
                        if (index == 0 || index == 1) {
                            setQuickTime(0 - index);
                        } else if (index == 2) {
                            Date date = new Date();
                            Calendar calStart = Calendar.getInstance();
                            calStart.setTime(date);
                            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. On a Wednesday (4), j
                            // becomes 2 and the start moves two days back. On a Sunday, j becomes
                            // 6.
                            int j = calStart.get(Calendar.DAY_OF_WEEK);
                            // days elapsed since Monday
                            if (j == 1) {
                                j = 6;
                            } else {
                                j -= 2;
                            }
                            String time = TimeUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DAY_OF_MONTH, 0 - j);
                            selectTime[0] = TimeUtil.getDateByFormat(time + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
                            // "This week" and "this month" end at the current instant, not at the
                            // end of the day.
                            selectTime[1] = System.currentTimeMillis();
                        } else if (index == 3) {
                            Date date = new Date();
                            Calendar calStart = Calendar.getInstance();
                            calStart.setTime(date);
                            int j = calStart.get(Calendar.DAY_OF_MONTH);
                            // An offset of 1 minus the day of the month lands on the first of the
                            // month; on the 15th the offset is -14.
                            String time = TimeUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DAY_OF_MONTH, 1 - j);
                            selectTime[0] = TimeUtil.getDateByFormat(time + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
                            selectTime[1] = System.currentTimeMillis();
                        }
                        // A quick choice reports immediately with its TIMES label, which the
                        // finish button reports again. A calendar range is reported only from the
                        // finish button.
                        YMDDate = TIMES[index];
                        if (mOnCheckedListener != null)
                            mOnCheckedListener.onCheck(TIMES[index], selectTime);
                    }
                });
            }
        };
        holder.rv.setAdapter(adapter);
        initCalendarPickerView();
        // Reset clears the calendar picks and both bounds, but it leaves index and YMDDate as they
        // were.
        holder.btnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTime();
                selectTime[0] = 0;
                selectTime[1] = 0;
                if (mOnCheckedListener != null) mOnCheckedListener.reset();
            }
        });
        holder.btnFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bounds are required; after only a start day, selectTime[1] is 0 and the
                // error toast is shown instead of reporting.
                if (selectTime[0] == 0 || selectTime[1] == 0) {
                    MyToastUtils.showErrorToast("请选择查询时间");
                } else if (mOnCheckedListener != null)
                    mOnCheckedListener.onCheck(YMDDate, selectTime);
            }
        });
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.mOnCheckedListener = onCheckedListener;
    }

    /**
     * onCheck receives this view's own selectTime array, which later picks overwrite in place, so
     * a listener that keeps the reference sees those changes.
     */
    public interface OnCheckedListener {
        void onCheck(String date, long[] time);

        void reset();
    }

    static class ViewHolder {
        Button btnReset;
        Button btnFinish;
        RecyclerView rv;
        CalendarView calendarView;

        ViewHolder(View paramView) {
            this.btnReset = (Button) paramView.findViewById(R.id.btn_reset);
            this.btnFinish = (Button) paramView.findViewById(R.id.btn_finish);
            this.rv = (RecyclerView) paramView.findViewById(R.id.rv);
            this.calendarView = (CalendarView) paramView.findViewById(R.id.calendar_view);
        }
    }
}
