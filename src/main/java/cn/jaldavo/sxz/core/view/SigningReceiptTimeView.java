/*
 * A date filter panel with two ways to pick one day: a row of three quick chips, or a calendar
 * covering the past month up to today. Either way stores the start and end millis of that day in
 * selectTime. A chip tap calls the listener at once with its label. A calendar pick waits for the
 * finish button, which checks that a day is set and then passes the yyyy-MM-dd text. The chips and
 * the calendar share index and selectTime, and each clears the other's selection.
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

/**
 * 签收回单查询 查询时间控件封装
 */

public class SigningReceiptTimeView extends FrameLayout {
    /**
     * A label's position is the number of days back from today, which setQuickTime uses as a
     * negative offset.
     */
    public static final String TIMES[] = {"今天", "昨天", "前天"};
    BaseQuickAdapter adapter;
    OnCheckedListener mOnCheckedListener;
    /**
     * Holds the start and end of the picked day in millis; 0 means no day is picked. The listener
     * receives this same array on every call, so later picks overwrite what it holds.
     */
    long[] selectTime = {0, 0};
    /**
     * The layout position of the highlighted chip, or -1 when no chip is highlighted.
     */
    int index = -1;
    /**
     * The picked day as yyyy-MM-dd text. It is set by both chips and calendar.
     */
    private String YMDDate;
    private ViewHolder holder;

    public SigningReceiptTimeView(@NonNull Context context) {
        this(context, null);
    }

    public SigningReceiptTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SigningReceiptTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    final void clearTime() {
        holder.calendarView.clearSelected();
    }

    /**
     * The selectable range runs from one month before now to now. Adding 0 months leaves the end
     * at the current time. The true flag and inMode(0) are passed to the calendar's own setup.
     */
    private void initCalendarPickerView() {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.add(Calendar.MONTH, -1);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.add(Calendar.MONTH, 0);
        holder.calendarView.init(calendarStart.getTime(), calendarEnd.getTime(), true).inMode(0);
        holder.calendarView.setOnSelectListener(new CalendarView.OnSelectListener() {
            @Override
            public void onSelect(Date date) {
                // A calendar pick removes any chip highlight and redraws the chips.
                index = -1;
                adapter.notifyDataSetChanged();
                YMDDate = TimeUtil.getStringByFormat(date, "yyyy-MM-dd");
                // The day is turned back into text and parsed again at 00:00:00 and at 23:59:59.
                // The end is therefore 23:59:59.000, with no milliseconds after it.
                selectTime[0] = TimeUtil.getDateByFormat(YMDDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
                selectTime[1] = TimeUtil.getDateByFormat(YMDDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime();
            }
        });
    }

    /**
     * Builds today's date shifted by offset days. For example, 0 gives today and -2 gives the day
     * before yesterday, with the same bounds as a calendar pick.
     */
    final void setQuickTime(int offset) {
        YMDDate = TimeUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DAY_OF_MONTH, offset);
        selectTime[0] = TimeUtil.getDateByFormat(YMDDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
        selectTime[1] = TimeUtil.getDateByFormat(YMDDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime();
    }

    public void initView() {
        // The layout is inflated straight into this FrameLayout, and the holder keeps its child
        // views.
        holder = new ViewHolder(View.inflate(getContext(), R.layout.view_signing_receipt_time, this));
        List list = Arrays.asList(TIMES);

        // Three columns, so the three labels sit in one row.
        holder.rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_quick_choose_time_tv, list) {

            @Override
            protected void convert(final BaseViewHolder holder, String s) {
                TextView tv = holder.getView(R.id.tv);
                tv.setText(s);

                // A chip is highlighted only when its position equals index.
                boolean select = holder.getLayoutPosition() == index;
                if (select) {
                    tv.setBackgroundResource(R.mipmap.message_triangle_o);
                } else {
                    tv.setBackgroundColor(getResources().getColor(R.color.bg_gray_color));
                }
                tv.setTextColor(getResources().getColor(select ? R.color.main : R.color.color_333333));
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the calendar selection first, so only the chip remains as the
                        // source of the date.
                        clearTime();
                        index = holder.getLayoutPosition();
                        notifyDataSetChanged();
                        // Position 1 gives an offset of -1, which means yesterday.
                        setQuickTime(0 - index);

                        if (mOnCheckedListener != null) {
                            // A chip passes its label rather than the date text, together with the
                            // bounds just computed.
                            mOnCheckedListener.onCheck(TIMES[index], selectTime);
                        }
                    }
                });
            }
        };

        holder.rv.setAdapter(adapter);
        initCalendarPickerView();
        holder.btnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zeroing the bounds makes the finish button refuse until a new day is picked.
                clearTime();
                selectTime[0] = 0;
                selectTime[1] = 0;

                if (mOnCheckedListener != null) {
                    mOnCheckedListener.reset();
                }
            }
        });

        holder.btnFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // If either bound is 0, an error toast is shown and the listener is not called.
                if (selectTime[0] == 0 || selectTime[1] == 0) {
                    MyToastUtils.showErrorToast("请选择查询时间");
                    return;
                }

                if (mOnCheckedListener != null) {
                    // Passes the date text of the last pick, whether it came from the calendar or
                    // a chip.
                    mOnCheckedListener.onCheck(YMDDate, selectTime);
                }
            }
        });
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        mOnCheckedListener = onCheckedListener;
    }

    /**
     * Looks up the buttons, the chip list and the calendar by id in the inflated layout.
     */
    static class ViewHolder {
        public Button btnReset;
        public Button btnFinish;
        public CalendarView calendarView;
        public RecyclerView rv;

        ViewHolder(View view) {
            btnReset = (Button) view.findViewById(R.id.btn_reset);
            btnFinish = (Button) view.findViewById(R.id.btn_finish);
            rv = (RecyclerView) view.findViewById(R.id.rv);
            calendarView = (CalendarView) view.findViewById(R.id.calendar_view);
        }
    }

    /**
     * onCheck receives either a chip label or a yyyy-MM-dd string, plus the shared bounds array.
     * reset fires on the reset button.
     */
    public interface OnCheckedListener {
        void onCheck(String text, long[] longs);

        void reset();
    }

}
