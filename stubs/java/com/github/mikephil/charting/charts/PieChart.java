// Stand-in for MPAndroidChart 3.0.x PieChart: draws its data set's slices (sized by value, coloured from the set's colours)
// with their value texts and optional entry labels and hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {

    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mRotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (set == null || sum <= 0) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(content.width(), content.height()) / 2f * (outside ? 0.7f : 0.95f);
        float cx = content.centerX(), cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = mRotationAngle;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / sum * 360f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            if (set.getSliceSpace() > 0) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(set.getSliceSpace()));
                mPaint.setColor(Color.WHITE);
                canvas.drawArc(oval, angle, sweep, true, mPaint);
            }
            double mid = Math.toRadians(angle + sweep / 2);
            float value = mUsePercentValues ? e.getY() / sum * 100f : e.getY();
            if (set.isDrawValuesEnabled()) {
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler)
                        : String.valueOf(value);
                float textRadius = outside ? radius * (1 + set.getValueLinePart1Length() * 0.5f) : radius * 0.65f;
                float tx = cx + (float) Math.cos(mid) * textRadius;
                float ty = cy + (float) Math.sin(mid) * textRadius;
                if (outside) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(dp(set.getValueLineWidth()));
                    mPaint.setColor(set.getValueLineColor());
                    canvas.drawLine(cx + (float) Math.cos(mid) * radius * set.getValueLinePart1OffsetPercentage() / 100f,
                            cy + (float) Math.sin(mid) * radius * set.getValueLinePart1OffsetPercentage() / 100f,
                            tx, ty, mPaint);
                    mTextPaint.setTextAlign(Math.cos(mid) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                }
                mTextPaint.setTextSize(sp(set.getValueTextSize()));
                mTextPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(text, tx, ty, mTextPaint);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                mTextPaint.setTextSize(sp(10));
                mTextPaint.setColor(Color.WHITE);
                canvas.drawText(e.getLabel(), cx + (float) Math.cos(mid) * radius * 0.5f,
                        cy + (float) Math.sin(mid) * radius * 0.5f, mTextPaint);
            }
            angle += sweep;
        }
        if (mDrawHole && mHoleRadiusPercent > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        }
    }
}
