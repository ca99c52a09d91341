/*
 * Adapts BuySurfaceSingleHelper.putElement1 to ISurfaceSingle; that method takes no helper, so
 * this class has no state and one shared INSTANCE serves every caller.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import cn.jaldavo.sxz.core.bean.BillListRes;

import com.chad.library.adapter.base.BaseViewHolder;

public final class BuySurfaceSingleHelperExecutor1 implements ISurfaceSingle {
  public static final BuySurfaceSingleHelperExecutor1 INSTANCE = new BuySurfaceSingleHelperExecutor1();

  private BuySurfaceSingleHelperExecutor1() {}

  @Override
  public final void execute(BaseViewHolder holder, BillListRes res) {
      BuySurfaceSingleHelper.putElement1(holder, res);
  }
}
