/*
 * Click listener bound to one UpdatePayPWActivity that passes that activity and each clicked view
 * to the static UpdatePayPWActivity.onDoneClick.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class UpdatePayPWActivityClickListener
  implements View.OnClickListener
{
  private final UpdatePayPWActivity activity;
  
  public UpdatePayPWActivityClickListener(UpdatePayPWActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    UpdatePayPWActivity.onDoneClick(this.activity, view);
  }
}
