/*
 * Stateless click listener shared through INSTANCE. It passes only the clicked view, with no
 * activity, to SxzWalletActivity._lambda$setListener$3.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class SxzWalletActivityFourthClickListener
  implements View.OnClickListener
{
  public static final SxzWalletActivityFourthClickListener INSTANCE = new SxzWalletActivityFourthClickListener();
  
  private SxzWalletActivityFourthClickListener() {}
  
  @Override
  public final void onClick(View view)
  {
    SxzWalletActivity._lambda$setListener$3(view);
  }
}
