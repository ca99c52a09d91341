/*
 * Stateless click listener shared through INSTANCE. It passes only the clicked view, with no
 * activity, to SxzWalletActivity._lambda$setListener$4.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class SxzWalletActivityFifthClickListener
  implements View.OnClickListener
{
  public static final SxzWalletActivityFifthClickListener INSTANCE = new SxzWalletActivityFifthClickListener();
  
  private SxzWalletActivityFifthClickListener() {}
  
  @Override
  public final void onClick(View view)
  {
    SxzWalletActivity._lambda$setListener$4(view);
  }
}
