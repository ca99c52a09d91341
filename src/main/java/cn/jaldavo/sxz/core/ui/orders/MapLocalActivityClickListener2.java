/*
 * Click listener that passes each click, with its view and the activity given at construction, to
 * MapLocalActivity._lambda$setListener$2.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class MapLocalActivityClickListener2 implements View.OnClickListener {
    private final MapLocalActivity activity;

    public MapLocalActivityClickListener2(MapLocalActivity mapLocalActivity) {
        this.activity = mapLocalActivity;
    }

    @Override
    public final void onClick(View view) {
        MapLocalActivity._lambda$setListener$2(this.activity, view);
    }
}
