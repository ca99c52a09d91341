/*
 * Passes each click on a view to the static CalendarActivity.lambdaSetListener2, together with the
 * activity captured at construction and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class CalendarClickListener2 implements View.OnClickListener {
  private final CalendarActivity activity;

  public CalendarClickListener2(CalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    CalendarActivity.lambdaSetListener2(this.activity, view);
  }
}
