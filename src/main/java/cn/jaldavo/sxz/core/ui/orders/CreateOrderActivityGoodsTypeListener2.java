/*
 * Goods-type selection callback that passes the chosen LabelType, with the activity given at
 * construction, to CreateOrderActivity._lambda$doGoodsType$2.
 */
package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.sxz.core.bean.LabelType;
import cn.jaldavo.sxz.core.view.dialog.GoodsTypeDialogHelper;

public final class CreateOrderActivityGoodsTypeListener2 implements GoodsTypeDialogHelper.OnMyItemClickListener {
    private final CreateOrderActivity activity;

    public CreateOrderActivityGoodsTypeListener2(CreateOrderActivity createOrderActivity) {
        this.activity = createOrderActivity;
    }

    /**
     * The LabelType is forwarded without a null check; the activity method decides how to treat
     * it.
     */
    @Override
    public final void Result(LabelType labelType) {
        CreateOrderActivity._lambda$doGoodsType$2(this.activity, labelType);
    }
}
