/*
 * Click listener bound to one PayPWManagerActivity that forwards each click and its view to
 * PayPWManagerActivity._lambda$setListener$1.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class PayPWManagerActivitySecondClickListener
  implements View.OnClickListener
{
  private final PayPWManagerActivity activity;
  
  public PayPWManagerActivitySecondClickListener(PayPWManagerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    PayPWManagerActivity._lambda$setListener$1(this.activity, view);
  }
}
