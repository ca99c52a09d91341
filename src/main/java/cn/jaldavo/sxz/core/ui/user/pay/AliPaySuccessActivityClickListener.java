/*
 * Click listener holding one AliPaySuccessActivity; every click is forwarded, with the clicked
 * view, to AliPaySuccessActivity._lambda$setListener$0.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class AliPaySuccessActivityClickListener
  implements View.OnClickListener
{
  /**
   * The activity that each click is forwarded to.
   */
  private final AliPaySuccessActivity activity;
  
  public AliPaySuccessActivityClickListener(AliPaySuccessActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    AliPaySuccessActivity._lambda$setListener$0(this.activity, view);
  }
}
