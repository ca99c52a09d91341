// Stand-in for MPAndroidChart 3.0.x LineChart: draws its line data sets (lines, circles, fill, values) over an x axis and a
// left/right y axis, with labels from the axes' formatters.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private static final int Y_LABELS = 5;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        float xMin = mData.getXMin(), xMax = mData.getXMax();
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        float yMin = Math.min(0f, mData.getYMin()), yMax = mData.getYMax();
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        float step = niceStep((yMax - yMin) / (Y_LABELS - 1));
        yMax = (float) Math.ceil(yMax / step) * step;
        yMin = (float) Math.floor(yMin / step) * step;

        mTextPaint.setTextSize(sp(mXAxis.getTextSize()));
        float labelHeight = mTextPaint.getTextSize();
        RectF r = new RectF(mViewPortHandler.getContentRect());
        float leftLabelWidth = 0;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            for (float v = yMin; v <= yMax + step / 2; v += step) {
                leftLabelWidth = Math.max(leftLabelWidth,
                        mTextPaint.measureText(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft)));
            }
        }
        r.left += leftLabelWidth + dp(6);
        r.right -= dp(12);
        r.top += labelHeight / 2;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            r.bottom -= labelHeight + dp(6);
        }
        mViewPortHandler.getContentRect().set(r);

        // y axis
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setColor(mAxisLeft.getTextColor());
        for (float v = yMin; v <= yMax + step / 2; v += step) {
            float y = toY(v, yMin, yMax, r);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft),
                        r.left - dp(4), y + labelHeight / 3, mTextPaint);
            }
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(mAxisLeft.getGridColor());
                mPaint.setStrokeWidth(1);
                canvas.drawLine(r.left, y, r.right, y, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
            canvas.drawLine(r.left, r.top, r.left, r.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisRight.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mAxisRight.getAxisLineWidth()));
            canvas.drawLine(r.right, r.top, r.right, r.bottom, mPaint);
        }

        // x axis
        if (mXAxis.isEnabled()) {
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float axisY = top ? r.top : r.bottom;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
                canvas.drawLine(r.left, axisY, r.right, axisY, mPaint);
            }
            float granularity = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(mXAxis.getTextColor());
            for (float v = (float) Math.ceil(xMin / granularity) * granularity; v <= xMax + 1e-4f; v += granularity) {
                float x = toX(v, xMin, xMax, r);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mXAxis.getGridColor());
                    mPaint.setStrokeWidth(1);
                    canvas.drawLine(x, r.top, x, r.bottom, mPaint);
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    String label = mXAxis.getValueFormatter().getFormattedValue(v, mXAxis);
                    canvas.drawText(label, x, top ? r.top - dp(4) : r.bottom + labelHeight + dp(2), mTextPaint);
                }
            }
        }

        // data sets
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = toX(e.getX(), xMin, xMax, r), y = toY(e.getY(), yMin, yMax, r);
                if (j == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(toX(set.getEntryForIndex(set.getEntryCount() - 1).getX(), xMin, xMax, r), r.bottom);
                fill.lineTo(toX(set.getEntryForIndex(0).getX(), xMin, xMax, r), r.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(sp(set.getValueTextSize()));
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = toX(e.getX(), xMin, xMax, r), y = toY(e.getY(), yMin, yMax, r);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor(j));
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, mPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler)
                            : String.valueOf(e.getY());
                    mTextPaint.setColor(set.getValueTextColor(j));
                    canvas.drawText(text, x, y - dp(6), mTextPaint);
                }
            }
        }
        mPaint.setAlpha(255);
        mTextPaint.setColor(Color.BLACK);
    }

    private static float toX(float v, float min, float max, RectF r) {
        return r.left + (v - min) / (max - min) * r.width();
    }

    private static float toY(float v, float min, float max, RectF r) {
        return r.bottom - (v - min) / (max - min) * r.height();
    }

    private static float niceStep(float raw) {
        if (raw <= 0) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double nice = n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }
}
