/*
 * Click listener that forwards each click, with its view, to onUnBindActionClick on the
 * AliUnBindFragment given at construction.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.view.View;

public final class AliUnBindFragmentClickListener
  implements View.OnClickListener
{
  private final AliUnBindFragment fragment;
  
  public AliUnBindFragmentClickListener(AliUnBindFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.fragment.onUnBindActionClick(view);
  }
}
