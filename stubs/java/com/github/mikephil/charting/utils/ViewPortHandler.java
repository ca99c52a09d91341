// Stand-in for MPAndroidChart 3.0.x ViewPortHandler: the chart's content area, handed to value formatters.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mContentRect.width();
    }

    public float getChartHeight() {
        return mContentRect.height();
    }
}
