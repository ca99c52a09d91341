/*
 * Click listener bound to one PayManageActivity that passes each click and its view to
 * PayManageActivity._lambda$setListener$1.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class PayManageActivitySecondClickListener
  implements View.OnClickListener
{
  private final PayManageActivity activity;
  
  public PayManageActivitySecondClickListener(PayManageActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    PayManageActivity._lambda$setListener$1(this.activity, view);
  }
}
