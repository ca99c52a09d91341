/*
 * Stateless click listener, shared through INSTANCE. On each click it ignores the view, builds a
 * Router route for "/sto/mine/wallet/paycenter/password" and starts it.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

import com.milavan.wireless.sdk.router.Router;

public final class PayManageActivityFirstClickListener
  implements View.OnClickListener
{
  public static final PayManageActivityFirstClickListener INSTANCE = new PayManageActivityFirstClickListener();
  
  private PayManageActivityFirstClickListener() {}
  
  @Override
  public final void onClick(View view)
  {
    Router.getInstance().build("/sto/mine/wallet/paycenter/password").route();
  }
}
