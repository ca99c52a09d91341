/*
 * Lets the user pick a single day on a calendar and then a start and an end time within that day.
 * It returns both times as "yyyy-MM-dd HH:mm:ss" strings through the activity result. Picking a
 * date resets the two StringBuilders to that date and opens an hour/minute picker for the start
 * time. A valid start time chains straight into the end-time picker. Any rejection or cancel calls
 * clear, and the Finish button only returns a result once both text views are filled.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.date.CalendarView;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/sto/collect/time_edit")
public class CalendarActivity extends SxzCoreThemeActivity {

    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    private TextView etStartTime;
    private TextView etEndTime;
    private CalendarView calendarView;
    private LinearLayout llBottom;
    private Button btnReset;
    private Button btnFinish;
    private Date date;
    /**
     * Holds the text being built: the date part is set on selection, " HH:mm" is appended by the
     * picker, and ":00" is appended when Finish is pressed.
     */
    private StringBuilder startTime = new StringBuilder();
    private StringBuilder endTime = new StringBuilder();

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        etStartTime = findViewById(R.id.et_startTime);
        etEndTime = findViewById(R.id.et_endTime);
        calendarView = findViewById(R.id.calendar_view);
        btnReset = findViewById(R.id.btn_reset);
        btnFinish = findViewById(R.id.btn_finish);
        llBottom = findViewById(R.id.ll_bottom);
        initCalendarPickerView();
    }


    @Override
    public void setListener() {
        super.setListener();
        btnReset.setOnClickListener(v -> {
            clear();
        });

        btnFinish.setOnClickListener(v -> {
            // The check reads the two text views, not the builders. clear empties the views and
            // the calendar selection but leaves the builders as they are until the next date is
            // picked.
            if (TextUtils.isEmpty(CommonUtils.getTextString(etStartTime)) || TextUtils.isEmpty(CommonUtils.getTextString(etEndTime))) {
                MyToastUtils.showWarnToast("请选择时间");
                return;
            }
            Intent intent = new Intent();
            // The seconds suffix turns "yyyy-MM-dd 09:30" into "yyyy-MM-dd 09:30:00" before it is
            // put in the result intent under START_TIME and END_TIME.
            startTime.append(":00");
            endTime.append(":00");
            intent.putExtra(START_TIME, startTime.toString());
            intent.putExtra(END_TIME, endTime.toString());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void clear() {
        calendarView.clearSelected();
        etStartTime.setText("");
        etEndTime.setText("");
    }

    private void initCalendarPickerView() {
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        // Passes a date one year from now to the calendar's init.
        calendarView.init(nextYear.getTime(), true);
        calendarView.setOnSelectListener((data) -> {
            date = data;
            // Both builders are emptied first, so picking a new date throws away any times
            // appended earlier. The end text is cleared because any earlier end time no longer
            // matches the date.
            startTime.delete(0, startTime.length());
            endTime.delete(0, endTime.length());
            startTime.append(TimeUtil.getStringByFormat(date, "yyyy-MM-dd"));
            endTime.append(TimeUtil.getStringByFormat(date, "yyyy-MM-dd"));
            etEndTime.setText("");
            setPickerView(etStartTime);
        });
    }

    @SuppressLint("SetTextI18n")
    private void setPickerView(TextView tvTime) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        showTimePickerBuilder(tvTime, c);
    }

    private void showTimePickerBuilder(TextView tvTime, Calendar c) {
        // The same picker serves both fields, and the id of tvTime decides the branch. The start
        // branch rejects a time before now, appends it, shows it and opens the picker again for
        // the end field. The end branch appends its time, parses both strings and rejects the pair
        // when TimeUtil reports a non-negative offset from start to end.
        TimePickerBuilder build = new TimePickerBuilder(getContext(), (date, v) -> {
            //回调监听
            if (tvTime.getId() == R.id.et_startTime) {
                if (TimeUtil.getOffectMinutes(date.getTime(), System.currentTimeMillis()) < 0) {
                    MyToastUtils.showWarnToast("不能选择以前的时间");
                    clear();
                    return;
                }
                startTime.append(" ");
                startTime.append(TimeUtil.getStringByFormat(date, "HH:mm"));
                etStartTime.setText(startTime.toString());
                showTimePickerBuilder(etEndTime, c);
                return;
            }
            if (tvTime.getId() == R.id.et_endTime) {
                endTime.append(" ");
                endTime.append(TimeUtil.getStringByFormat(date, "HH:mm"));
                Date sDate = TimeUtil.getDateByFormat(startTime.toString(), "yyyy-MM-dd HH:mm");
                Date eDate = TimeUtil.getDateByFormat(endTime.toString(), "yyyy-MM-dd HH:mm");
                if (TimeUtil.getOffectMinutes(sDate.getTime(), eDate.getTime()) >= 0) {
                    MyToastUtils.showWarnToast("结束时间要大于开始时间");
                    clear();
                    return;
                }
                etEndTime.setText(endTime.toString());
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setTitleText(TimeUtil.getStringByFormat(date, "yyyy-MM-dd"))
                .setTitleColor(CommonUtils.getColor(R.color.color_333333))
                .setCancelColor(CommonUtils.getColor(R.color.color_999999))
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setRangDate(c, c)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView(null)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling either picker resets the selection, so the user has to pick a
                        // date again.
                        clear();
                    }
                });
        build.build().show();
    }
}
