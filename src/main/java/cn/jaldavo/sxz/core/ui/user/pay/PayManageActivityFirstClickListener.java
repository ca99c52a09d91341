package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class PayManageActivityFirstClickListener
  implements View.OnClickListener
{
  /**
   * Holds no state, so one shared instance can serve any number of views.
   */
  public static final PayManageActivityFirstClickListener INSTANCE = new PayManageActivityFirstClickListener();
  
  private PayManageActivityFirstClickListener() {}
  
  @Override
  public final void onClick(View view)
  {
    PayManageActivity._lambda$setListener$0(view);
  }
}
