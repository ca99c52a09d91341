/*
 * Click listener that passes each click, with its view and the activity given at construction, to
 * GoodsTypeForecastWeightActivity._lambda$setListener$0_2.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class GoodsTypeForecastWeightActivityClickListener implements View.OnClickListener {
    /**
     * This reference keeps the activity reachable for as long as the listener is.
     */
    private final GoodsTypeForecastWeightActivity activity;

    public GoodsTypeForecastWeightActivityClickListener(GoodsTypeForecastWeightActivity goodsTypeForecastWeightActivity) {
        this.activity = goodsTypeForecastWeightActivity;
    }

    @Override
    public final void onClick(View view) {
        GoodsTypeForecastWeightActivity._lambda$setListener$0_2(this.activity, view);
    }
}
