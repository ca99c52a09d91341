/*
 * Stateless click listener shared through INSTANCE. It passes only the clicked view, with no
 * activity, to SxzWalletActivity._lambda$setListener$1.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class SxzWalletActivitySecondClickListener
  implements View.OnClickListener
{
  public static final SxzWalletActivitySecondClickListener INSTANCE = new SxzWalletActivitySecondClickListener();
  
  private SxzWalletActivitySecondClickListener() {}
  
  @Override
  public final void onClick(View view)
  {
    SxzWalletActivity._lambda$setListener$1(view);
  }
}
