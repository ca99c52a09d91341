/*
 * Receives the LabelType chosen through GoodsTypeDialogHelper's item listener and hands it, with
 * the activity captured at construction, to RealnameDeliverActivity._lambda$setGoodsTypeDialog$7.
 */
package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.sxz.core.bean.LabelType;
import cn.jaldavo.sxz.core.view.dialog.GoodsTypeDialogHelper;

public final class RealnameDeliverActivityItemClickListener implements GoodsTypeDialogHelper.OnMyItemClickListener {
    private final RealnameDeliverActivity activity;

    public RealnameDeliverActivityItemClickListener(RealnameDeliverActivity realnameDeliverActivity) {
        this.activity = realnameDeliverActivity;
    }

    @Override
    public final void Result(LabelType labelType) {
        RealnameDeliverActivity._lambda$setGoodsTypeDialog$7(this.activity, labelType);
    }
}
