package cn.jaldavo.android.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.sxz.core.start.AppHarness;

import java.util.Calendar;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The calendar widget as the pickup-time screen uses it: it opens on this month, and tapping a
 * day that can be picked hands that day to the screen, which asks for the start time of that day.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void opensOnThisMonthAndHandsAPickedDayToTheScreen() {
        Activity activity = AppHarness.open(AppHarness.startApp(), "/sto/collect/time_edit");
        shadowOf(Looper.getMainLooper()).idle();
        CalendarView calendar = activity.findViewById(cn.jaldavo.sxz.core.R.id.calendar_view);
        TextView title = calendar.findViewById(R.id.title);
        assertEquals(TimeUtil.getStringTime(new Date(), "yyyy年MM月"), title.getText().toString());

        RecyclerView days = calendar.findViewById(R.id.recyclerView);
        CalendarViewAdapter adapter = (CalendarViewAdapter) days.getAdapter();
        int picked = -1;
        for (int i = 1; i < adapter.getItemCount() && picked < 0; i++) {
            CalendarEntity day = adapter.getItem(i);
            if (day.getDate() != null && day.isCurrentMonth() && day.isSelect()) {
                picked = i;
            }
        }
        days.scrollToPosition(picked);
        shadowOf(Looper.getMainLooper()).idle();
        days.findViewHolderForAdapterPosition(picked).itemView.findViewById(R.id.tv).performClick();

        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        String day = TimeUtil.getStringByFormat(adapter.getItem(picked).getDate(), "yyyy-MM-dd");
        assertTrue(shows(picker.getWindow().getDecorView(), day));
    }

    /**
     * The order filter's range calendar runs from a month ago to tomorrow: the last day that can
     * be picked is tomorrow.
     */
    @Test
    public void rangeCalendarEndsOnItsEndDate() {
        Activity activity = AppHarness.open(AppHarness.startApp(), "/sto/collect/time_edit");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -1);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 1);
        CalendarView calendar = new CalendarView(activity).init(start.getTime(), end.getTime(), true);

        CalendarViewAdapter adapter = (CalendarViewAdapter) ((RecyclerView) calendar.findViewById(R.id.recyclerView)).getAdapter();
        Date last = null;
        for (CalendarEntity day : adapter.getData()) {
            if (day.getDate() != null && day.isCurrentMonth() && day.isSelect()) {
                last = day.getDate();
            }
        }
        assertEquals(TimeUtil.getStringByFormat(end.getTime(), "yyyy-MM-dd"), TimeUtil.getStringByFormat(last, "yyyy-MM-dd"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
