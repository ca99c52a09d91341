/*
 * Click listener bound to one PayPWManagerActivity that forwards each click and its view to
 * PayPWManagerActivity._lambda$setListener$2.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class PayPWManagerActivityThirdClickListener
  implements View.OnClickListener
{
  private final PayPWManagerActivity activity;
  
  public PayPWManagerActivityThirdClickListener(PayPWManagerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    PayPWManagerActivity._lambda$setListener$2(this.activity, view);
  }
}
