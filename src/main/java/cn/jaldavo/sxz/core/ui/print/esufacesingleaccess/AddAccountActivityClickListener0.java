/*
 * Forwards a view click to AddAccountActivity.setListenerClick0, passing along the activity stored
 * at construction, so each listener stays bound to one activity.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import android.view.View;

public final class AddAccountActivityClickListener0 implements android.view.View.OnClickListener {
  private final AddAccountActivity activity;

  public AddAccountActivityClickListener0(AddAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
      AddAccountActivity.setListenerClick0(this.activity, view);
  }
}
