/*
 * Click listener bound to one SxzWalletActivity that forwards each click and its view to
 * SxzWalletActivity._lambda$setListener$0.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class SxzWalletActivityFirstClickListener
  implements View.OnClickListener
{
  private final SxzWalletActivity activity;
  
  public SxzWalletActivityFirstClickListener(SxzWalletActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    SxzWalletActivity._lambda$setListener$0(this.activity, view);
  }
}
