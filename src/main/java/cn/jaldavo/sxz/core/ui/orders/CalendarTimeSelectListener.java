/*
 * Receives the date picked in a pickerview time picker. It forwards that date and the view to
 * CalendarActivity.lambdaShowTimePickerBuilder0, along with the activity, text view and calendar
 * captured at construction.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public final class CalendarTimeSelectListener implements OnTimeSelectListener {
  private final CalendarActivity activity;
  private final TextView        textView;
  private final Calendar        calendar;

  public CalendarTimeSelectListener(CalendarActivity activity,
                                    TextView textView,
                                    Calendar calendar) {
    this.activity = activity;
    this.textView = textView;
    this.calendar = calendar;
  }

  public final void onTimeSelect(Date date, View view) {
    CalendarActivity.lambdaShowTimePickerBuilder0(this.activity,
        this.textView,
        this.calendar,
        date,
        view);
  }
}
