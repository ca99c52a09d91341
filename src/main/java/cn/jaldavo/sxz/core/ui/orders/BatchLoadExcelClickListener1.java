/*
 * Passes each click on a view to the static BatchLoadExcelActivity.lambdaSetListener1, together
 * with the activity captured at construction and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class BatchLoadExcelClickListener1 implements View.OnClickListener {
  private final BatchLoadExcelActivity activity;

  public BatchLoadExcelClickListener1(BatchLoadExcelActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    BatchLoadExcelActivity.lambdaSetListener1(this.activity, view);
  }
}
