/*
 * Routes a view click to CaiBirdESurfaceSingleActivity.setListenerClick2, passing the activity
 * stored at construction together with the clicked view, so each listener serves one activity.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import android.view.View;

public final class CaiBirdESurfaceSingleActivityClickListener2 implements android.view.View.OnClickListener {
  private final CaiBirdESurfaceSingleActivity activity;

  public CaiBirdESurfaceSingleActivityClickListener2(CaiBirdESurfaceSingleActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
      CaiBirdESurfaceSingleActivity.setListenerClick2(this.activity, view);
  }
}
