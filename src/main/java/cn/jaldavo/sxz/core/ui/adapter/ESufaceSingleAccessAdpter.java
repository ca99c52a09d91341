/*
 * Binds bill-list rows in a way chosen by the source type given at construction. For SELF_BUYING,
 * each row is handed to an ISurfaceSingle picked by its bill type from a helper. For SELF_HAVING
 * and CAI_BIRD, the type name, available count and a name line are filled in directly. For any
 * other value, only the checkbox and the visibility of the company-name view are set.
 */
package cn.jaldavo.sxz.core.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BillListRes;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.ASurfaceSingleHelper;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.BuySurfaceSingleHelper;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.ISurfaceSingle;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.SurfaceSingleType;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ESufaceSingleAccessAdpter extends BaseQuickAdapter<BillListRes, BaseViewHolder> {

    /**
     * Starts at -1 but is always overwritten by the constructor argument.
     */
    private int sourceType = -1;

    /**
     * Created only when the source type is SELF_BUYING; stays null for every other type.
     */
    ASurfaceSingleHelper buySurfaceSingleHelper = null;

    public ESufaceSingleAccessAdpter(int layoutResId, @Nullable List<BillListRes> data, int mSourceType) {
        super(layoutResId, data);
        sourceType = mSourceType;

        if (sourceType == SurfaceSingleType.SELF_BUYING.sourceType) {
            buySurfaceSingleHelper = new BuySurfaceSingleHelper();
        }
    }

    @Override
    public void convert(BaseViewHolder holder, BillListRes item) {
        holder.getView(R.id.tv_company_name).setVisibility(View.VISIBLE);
        holder.setChecked(R.id.checkbox, item.isChecked());
        if (sourceType == SurfaceSingleType.SELF_BUYING.sourceType) {
            if (buySurfaceSingleHelper != null) {
                ISurfaceSingle surfaceSingle = buySurfaceSingleHelper.get(item.getBillType());
                // A bill type with no registered handler gets only the checkbox and the
                // company-name visibility set in this bind.
                if (surfaceSingle != null) {
                    surfaceSingle.execute(holder, item);
                }
            }
        } else if (sourceType == SurfaceSingleType.SELF_HAVING.sourceType) {
            holder.setText(R.id.tv_type, SurfaceSingleType.getBillTypeName(item.getBillType()));
            holder.setText(R.id.tv_count, "可用数量" + CommonUtils.checkIsEmptyReplaceZero(item.getTotalNum()));
            holder.setText(R.id.tv_company_name, "客户名称：" + CommonUtils.checkIsEmpty(item.getCusName()));
            holder.getView(R.id.tv_company_name).setVisibility(View.VISIBLE);
        } else if (sourceType == SurfaceSingleType.CAI_BIRD.sourceType) {
            holder.setText(R.id.tv_type, SurfaceSingleType.getBillTypeName(item.getBillType()));
            holder.setText(R.id.tv_count, "可用数量" + CommonUtils.checkIsEmptyReplaceZero(item.getTotalNum()));
            holder.getView(R.id.tv_company_name).setVisibility(View.VISIBLE);
            // The cooperating site's name and code are joined with "-" after the label.
            holder.setText(R.id.tv_company_name, "合作网点：" + CommonUtils.checkIsEmpty(item.getCooperSiteName())
                    + "-" + CommonUtils.checkIsEmpty(item.getCooperSiteCode()));
        }
    }
}
