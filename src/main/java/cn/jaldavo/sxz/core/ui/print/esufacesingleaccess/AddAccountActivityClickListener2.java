/*
 * Forwards a view click to AddAccountActivity.setListenerClick2, passing along the activity stored
 * at construction, so each listener stays bound to one activity.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import android.view.View;

public final class AddAccountActivityClickListener2 implements android.view.View.OnClickListener {
  private final AddAccountActivity activity;

  public AddAccountActivityClickListener2(AddAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
      AddAccountActivity.setListenerClick2(this.activity, view);
  }
}
