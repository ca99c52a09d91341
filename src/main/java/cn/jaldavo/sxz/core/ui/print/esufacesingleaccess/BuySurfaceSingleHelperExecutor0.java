/*
 * Adapts BuySurfaceSingleHelper.putElement0 to ISurfaceSingle: execute hands the helper held since
 * construction, plus the row's view holder and BillListRes, to that static method.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import cn.jaldavo.sxz.core.bean.BillListRes;

import com.chad.library.adapter.base.BaseViewHolder;

public final class BuySurfaceSingleHelperExecutor0 implements ISurfaceSingle {
  private final BuySurfaceSingleHelper helper;

  public BuySurfaceSingleHelperExecutor0(BuySurfaceSingleHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void execute(BaseViewHolder holder, BillListRes res) {
      BuySurfaceSingleHelper.putElement0(this.helper, holder, res);
  }
}
