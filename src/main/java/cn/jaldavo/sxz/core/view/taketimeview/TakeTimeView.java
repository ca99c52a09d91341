/*
 * Shows a pickup deadline as a round button whose background color and text depend on how the
 * deadline compares with a supplied system time. setType stores the order source, deadline and
 * system time, then getTime picks one of four colors and a label. A fixed label is shown for one
 * source value. Otherwise a "today" or "tomorrow" prefix or a month-day label is shown while
 * compareTime returns true, and an overdue description from formatDateStr2Desc is shown when it
 * returns false. Every time string is parsed with the yyyy-MM-dd HH:mm:ss pattern.
 */
package cn.jaldavo.sxz.core.view.taketimeview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TakeTimeView extends FrameLayout{

    private String fetchEndDate;
    private String systemTime;
    private String orderSouce;
    private QMUIRoundButton tv;
    public TakeTimeView(@NonNull Context context) {
        this(context,null);
    }

    public TakeTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TakeTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void getTime(){
        // The source check runs first, so for the matching source the time strings are never split
        // or parsed.
        if("申行者".equals(CommonUtils.checkIsEmpty(orderSouce))){
            setText("自建订单");
            setSelf();
            return;
        }
        String[] fetchDate = fetchEndDate.split(" ");
        String endDate = "";
        String dd = "";
        String[] systemDate = systemTime.split(" ");
        if (fetchDate.length > 1) {
            // Dropping the last three characters turns 14:30:00 into 14:30, and dd also drops the
            // first five characters of the date part (the year and its dash). With no space in the
            // deadline, both labels stay empty.
            endDate = fetchDate[1].substring(0, fetchDate[1].length() - 3);
            dd = fetchDate[0].substring(5, fetchDate[0].length()) + " " + fetchDate[1].substring(0, fetchDate[1].length() - 3);
        }
        boolean timeOutFlag = CommonUtils.compareTime(
                TimeUtil.getDateByFormat(fetchEndDate,"yyyy-MM-dd HH:mm:ss"),
                TimeUtil.getDateByFormat(systemTime,"yyyy-MM-dd HH:mm:ss"));

        if (timeOutFlag) {
            if (TextUtils.equals(fetchDate[0], systemDate[0])) {

                // On the same day the deadline is compared with the system time plus 30 minutes,
                // which selects setMore30 when true and setLessAndEqual30 otherwise.
                boolean timeFive = CommonUtils.compareTime(
                        TimeUtil.getDateByFormat(fetchEndDate,"yyyy-MM-dd HH:mm:ss"),
                        TimeUtil.getDateByOffset(TimeUtil.getDateByFormat(systemTime,"yyyy-MM-dd HH:mm:ss"), Calendar.MINUTE, 30));

                if (timeFive) {
                    setMore30();
                } else {
                    setLessAndEqual30();
                }
                setText("今天 "+endDate);

            } else {
                // The offset system time is formatted as yyyy-MM-dd, and a match with the
                // deadline's date part gets the tomorrow prefix.
                Date date = TimeUtil.getDateByOffset(TimeUtil.getDateByFormat(systemTime,"yyyy-MM-dd HH:mm:ss"), 5, 1);
                String tomorrowTime = TimeUtil.getStringByFormat(date, "yyyy-MM-dd");
                if (TextUtils.equals(fetchDate[0], tomorrowTime)) {
                    setMore30();
                    setText("明天 "+endDate);
                } else {
                    setMore30();
                    setText(dd);
                }
            }
        } else {
            setTimeOut();
            setText(formatDateStr2Desc(fetchEndDate));
        }
    }

    private void init(){
        // Inflating with this as root attaches the layout to this FrameLayout, and every color and
        // text setter needs the resulting tv.
        View inflate = View.inflate(getContext(), R.layout.view_taketimeview, this);
        tv = inflate.findViewById(R.id.tv);
    }
    private void setLessAndEqual30(){
        tv.setBackgroundResource(R.color.color_FE7621);
    }
    private void setMore30(){
        tv.setBackgroundResource(R.color.color_FFB273);
    }
    private void setTimeOut(){
        tv.setBackgroundResource(R.color.color_FF6868);
    }
    private void setText(String text){
        tv.setText(text);
    }
    private void setSelf(){
        tv.setBackgroundResource(R.color.color_DbDbDb);
    }
    /**
     * 将yyyy-MM-dd HH:mm:ss的时间字符串转换为相对系统时间的超时描述，如：超时1天、超时2小时、超时10分钟；未超时或无法解析时返回原字符串
     *
     * @param dateStr
     * @return
     */
    public String formatDateStr2Desc(String dateStr) {
        SimpleDateFormat sdf     = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar         curr    = Calendar.getInstance();
        Calendar         created = Calendar.getInstance();
        try {
            created.setTime(sdf.parse(dateStr));
            curr.setTime(sdf.parse(systemTime));
            // Hours are read only when the day offset is 0, and minutes only when the hour offset
            // is also 0, so day 0 and hour 3 returns the three-hour text. Negative results and
            // parse failures fall through to returning dateStr.
            int offsetDay = TimeUtil.getOffectDay(curr.getTimeInMillis(), created.getTimeInMillis());
            if (offsetDay == 0) {//同一天
                int offsetHour = TimeUtil.getOffectHour(curr.getTimeInMillis(), created.getTimeInMillis());
                if (offsetHour > 0) {
                    return "超时" + offsetHour+"小时";
                } else {//同一小时
                    if (offsetHour == 0)
                    {
                        int offsetMinutes = TimeUtil.getOffectMinutes(curr.getTimeInMillis(), created.getTimeInMillis());
                        if (offsetMinutes > 0) {
                            return "超时" + offsetMinutes+"分钟";
                        }
                    }
                }
            } else
            {
                if (offsetDay > 0) {
                    return "超时" + offsetDay+"天";
                }
            }
        } catch (Exception exp)
        {
        }
        return dateStr;
    }
    /**
     * Each call overwrites all three fields and redraws at once.
     */
    public void setType(String source,String endDate,String systemTime){
        this.fetchEndDate=endDate;
        this.systemTime=systemTime;
        this.orderSouce=source;
        getTime();
    }
}
