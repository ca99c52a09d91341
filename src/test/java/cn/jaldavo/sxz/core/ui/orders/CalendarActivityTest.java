package cn.jaldavo.sxz.core.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.jaldavo.android.date.CalendarEntity;
import cn.jaldavo.android.date.CalendarViewAdapter;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Setting an order's pick-up window: a day from the calendar, then the start and the end hour and
 * minute from the time pickers; the chosen times reach the screen and go back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void pickedTimesReachTheScreenAndTheCaller() {
        Activity activity = AppHarness.open(AppHarness.startApp(), "/sto/collect/time_edit");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow.getTime());

        RecyclerView days = find(activity.findViewById(R.id.calendar_view), RecyclerView.class).get(0);
        CalendarViewAdapter adapter = (CalendarViewAdapter) days.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount() && position < 0; i++) {
            CalendarEntity cell = adapter.getItem(i);
            if (cell.getDate() != null && cell.isSelect()
                    && day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cell.getDate()))) {
                position = i;
            }
        }
        days.scrollToPosition(position);
        days.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 700, 1200);
        days.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv).performClick();

        pick(10, 30);
        assertEquals(day + " 10:30", ((TextView) activity.findViewById(R.id.et_startTime)).getText().toString());
        pick(11, 45);
        assertEquals(day + " 11:45", ((TextView) activity.findViewById(R.id.et_endTime)).getText().toString());

        activity.findViewById(R.id.btn_finish).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(day + " 10:30:00", result.getStringExtra(CalendarActivity.START_TIME));
        assertEquals(day + " 11:45:00", result.getStringExtra(CalendarActivity.END_TIME));
    }

    /** Turns the open picker's hour and minute wheels and confirms. */
    private static void pick(int hour, int minute) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        List<NumberPicker> wheels = find(root, NumberPicker.class);
        assertEquals(2, wheels.size());
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        for (TextView text : find(root, TextView.class)) {
            if ("确定".contentEquals(text.getText())) {
                text.performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
