/*
 * Stateless click listener shared through INSTANCE. It passes only the clicked view, with no
 * activity, to SxzWalletActivity._lambda$setListener$2.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class SxzWalletActivityThirdClickListener
  implements View.OnClickListener
{
  public static final SxzWalletActivityThirdClickListener INSTANCE = new SxzWalletActivityThirdClickListener();
  
  private SxzWalletActivityThirdClickListener() {}
  
  @Override
  public final void onClick(View view)
  {
    SxzWalletActivity._lambda$setListener$2(view);
  }
}
