/*
 * Routes a view click to CaiBirdESurfaceSingleActivity.setListenerClick0, passing the activity
 * stored at construction together with the clicked view, so each listener serves one activity.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import android.view.View;

public final class CaiBirdESurfaceSingleActivityClickListener0 implements android.view.View.OnClickListener {
  private final CaiBirdESurfaceSingleActivity activity;

  public CaiBirdESurfaceSingleActivityClickListener0(CaiBirdESurfaceSingleActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
      CaiBirdESurfaceSingleActivity.setListenerClick0(this.activity, view);
  }
}
