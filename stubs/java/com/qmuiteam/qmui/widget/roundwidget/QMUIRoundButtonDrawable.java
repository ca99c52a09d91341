// Stand-in for QMUI 1.x QMUIRoundButtonDrawable: the rounded background of the round widgets,
// with a fill colour list and an optional stroke; by default the radius is half the height.
// Written from this app's callers.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

public class QMUIRoundButtonDrawable extends GradientDrawable {

    private boolean mRadiusAdjustBounds = true;

    public void setBgData(ColorStateList colors) {
        setColor(colors);
    }

    public void setStrokeData(int width, ColorStateList colors) {
        setStroke(width, colors);
    }

    public void setIsRadiusAdjustBounds(boolean isRadiusAdjustBounds) {
        mRadiusAdjustBounds = isRadiusAdjustBounds;
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        if (mRadiusAdjustBounds) {
            setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }

    static QMUIRoundButtonDrawable create(android.content.Context context, int fillColor, int strokeColor) {
        QMUIRoundButtonDrawable drawable = new QMUIRoundButtonDrawable();
        drawable.setBgData(ColorStateList.valueOf(fillColor));
        int stroke = (int) (context.getResources().getDisplayMetrics().density + 0.5f);
        drawable.setStrokeData(stroke, ColorStateList.valueOf(strokeColor));
        return drawable;
    }
}
