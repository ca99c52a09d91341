/*
 * Click listener bound to one PayPWManagerActivity that forwards each click and its view to
 * PayPWManagerActivity._lambda$setListener$0.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class PayPWManagerActivityFirstClickListener
  implements View.OnClickListener
{
  private final PayPWManagerActivity activity;
  
  public PayPWManagerActivityFirstClickListener(PayPWManagerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    PayPWManagerActivity._lambda$setListener$0(this.activity, view);
  }
}
