/*
 * Passes each click on a view to the static BaseScanCenterAct.lambdaSetListener0, together with
 * the act captured at construction.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class BaseScanCenterClickListener0 implements View.OnClickListener {
  private final BaseScanCenterAct act;

  public BaseScanCenterClickListener0(BaseScanCenterAct act) {
    this.act = act;
  }

  @Override
  public final void onClick(View view) {
    BaseScanCenterAct.lambdaSetListener0(this.act, view);
  }
}
