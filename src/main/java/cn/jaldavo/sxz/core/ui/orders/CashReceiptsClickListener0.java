/*
 * Passes each click on a view to the static CashReceiptsActivity.lambdaSetListener0, together with
 * the activity captured at construction and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class CashReceiptsClickListener0 implements View.OnClickListener {
  private final CashReceiptsActivity activity;

  public CashReceiptsClickListener0(CashReceiptsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    CashReceiptsActivity.lambdaSetListener0(this.activity, view);
  }
}
