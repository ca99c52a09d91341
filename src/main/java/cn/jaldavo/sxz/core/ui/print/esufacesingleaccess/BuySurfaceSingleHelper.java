/*
 * Fills the map inherited from ASurfaceSingleHelper with one row binder per bill type, so a list
 * row for a BillListRes is drawn by the binder stored under its type. put stores four lambdas
 * keyed by the billType of the 99 and 522 buy and recycle types, and each lambda passes the holder
 * and record to its bind method. Buy rows show a unit price taken from getSalePrice. Recycle rows
 * show an available count taken from getTotalNum, and tapping ll_jump routes to the recovery
 * statistics page.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import android.app.Activity;
import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BillListRes;
import cn.jaldavo.sxz.core.ui.orders.OrderDialogManager;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseViewHolder;

public class BuySurfaceSingleHelper extends ASurfaceSingleHelper {

    /**
     * Each bind method sets the visibility of the title, company name, tips icon and arrow,
     * because a reused holder keeps whatever the previous bind left. This one hides all four and
     * registers no click handlers.
     */
    static void bindBuy522(final BaseViewHolder holder, final BillListRes res) {
        holder.getView(R.id.tv_title).setVisibility(View.GONE);
        holder.setText(R.id.tv_type, SurfaceSingleType.Bill522BUY.billTypeName);
        holder.setText(R.id.tv_count, "单价：" + CommonUtils.checkIsEmptyReplaceZero(res.getSalePrice()) + "元");
        holder.getView(R.id.tv_company_name).setVisibility(View.GONE);
        holder.getView(R.id.iv_tips).setVisibility(View.GONE);
        holder.getView(R.id.iv_arrow_right).setVisibility(View.GONE);
    }

    /**
     * Same layout as the 522 buy row, except that the count shows the available quantity. The
     * arrow is shown to match the ll_jump handler, which opens the recovery statistics page.
     */
    public static void bindRecycle522(BuySurfaceSingleHelper buySurfaceSingleHelper, final BaseViewHolder holder, final BillListRes res) {
        holder.getView(R.id.tv_title).setVisibility(View.GONE);
        holder.setText(R.id.tv_type, SurfaceSingleType.BILL522RECYCLE.billTypeName);
        holder.setText(R.id.tv_count, "可用数量" + CommonUtils.checkIsEmptyReplaceZero(res.getTotalNum()));
        holder.getView(R.id.tv_company_name).setVisibility(View.GONE);
        holder.getView(R.id.iv_tips).setVisibility(View.GONE);
        holder.getView(R.id.iv_arrow_right).setVisibility(View.VISIBLE);
        holder.setOnClickListener(R.id.ll_jump, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance().build("/sto/statistics/electron_form/recovery").route();
            }
        });
    }

    /**
     * Only the 99 rows show tv_title, as a section heading, and the tips icon. Here the icon opens
     * a dialog about the 99 bill purchase price, and that dialog casts the row's context to
     * Activity, so the list must be hosted in an Activity.
     */
    public static void bindBuy99(BuySurfaceSingleHelper buySurfaceSingleHelper, final BaseViewHolder holder, final BillListRes res) {
        holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_title, "自购面单");
        holder.setText(R.id.tv_type, SurfaceSingleType.BILL99BUY.billTypeName);
        holder.setText(R.id.tv_count, "单价：" + CommonUtils.checkIsEmptyReplaceZero(res.getSalePrice()) + "元");
        holder.getView(R.id.tv_company_name).setVisibility(View.GONE);
        holder.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
        holder.getView(R.id.iv_arrow_right).setVisibility(View.GONE);
        holder.setOnClickListener(R.id.iv_tips, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDialogManager.showTipsDialog((Activity) holder.itemView.getContext(), "99面单的购买价格");
            }
        });
    }

    /**
     * Combines both behaviours: the tips icon explains the recycled count, and ll_jump routes to
     * the same recovery page as the 522 recycle row.
     */
    public static void bindRecycle99(BuySurfaceSingleHelper buySurfaceSingleHelper, final BaseViewHolder holder, final BillListRes res) {
        holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_title, "回收面单");
        holder.setText(R.id.tv_type, SurfaceSingleType.BILL99RECYCLE.billTypeName);
        holder.setText(R.id.tv_count, "可用数量" + CommonUtils.checkIsEmptyReplaceZero(res.getTotalNum()));
        holder.getView(R.id.tv_company_name).setVisibility(View.GONE);
        holder.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
        holder.getView(R.id.iv_arrow_right).setVisibility(View.VISIBLE);
        holder.setOnClickListener(R.id.iv_tips, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDialogManager.showTipsDialog((Activity) holder.itemView.getContext(), "99面单回收数量");
            }
        });
         holder.setOnClickListener(R.id.ll_jump, new View.OnClickListener() {
         @Override
         public void onClick(View view) {
         Router.getInstance().build("/sto/statistics/electron_form/recovery").route();
         }
         });
    }

    @Override
    public void put() {
        // Each entry adapts the (holder, res) pair to its bind method. bindBuy522 takes no helper
        // argument, so its lambda passes only the pair.
        mMap.put(SurfaceSingleType.BILL99BUY.billType, (holder, res) -> bindBuy99(BuySurfaceSingleHelper.this, holder, res));
        mMap.put(SurfaceSingleType.Bill522BUY.billType, (holder, res) -> bindBuy522(holder, res));
        mMap.put(SurfaceSingleType.BILL99RECYCLE.billType, (holder, res) -> bindRecycle99(BuySurfaceSingleHelper.this, holder, res));
        mMap.put(SurfaceSingleType.BILL522RECYCLE.billType, (holder, res) -> bindRecycle522(BuySurfaceSingleHelper.this, holder, res));

    }
}
