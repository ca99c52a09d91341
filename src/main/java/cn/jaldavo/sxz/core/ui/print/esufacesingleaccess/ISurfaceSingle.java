/*
 * Single-method callback that receives a list row's view holder and its BillListRes, usable as a
 * lambda.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import cn.jaldavo.sxz.core.bean.BillListRes;

import com.chad.library.adapter.base.BaseViewHolder;

@FunctionalInterface
public interface ISurfaceSingle {
    /**
     * 发生点击事件
     * @param helper
     * @param entity
     */
    void execute(BaseViewHolder helper,BillListRes entity);
}
