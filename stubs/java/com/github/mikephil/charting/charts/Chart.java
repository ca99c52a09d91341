// Stand-in for MPAndroidChart 3.0.x Chart: the View that keeps a chart's data, description, legend and no-data text, and draws
// the no-data text, the legend and the description around what a subclass draws.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected String mNoDataText = "No chart data available.";
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private int mNoDataTextColor = Color.rgb(247, 189, 51);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        float d = getResources().getDisplayMetrics().density;
        mExtraLeft = left * d;
        mExtraTop = top * d;
        mExtraRight = right * d;
        mExtraBottom = bottom * d;
    }

    public void highlightValues(Object[] highs) {
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    protected float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    protected float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            mTextPaint.setColor(mNoDataTextColor);
            mTextPaint.setTextSize(sp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        float legendHeight = mLegend.isEnabled() ? sp(mLegend.getTextSize()) + dp(6) : 0;
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float top = getPaddingTop() + mExtraTop + (legendTop && !mLegend.isDrawInsideEnabled() ? legendHeight : 0);
        float bottom = getHeight() - getPaddingBottom() - mExtraBottom - (!legendTop ? legendHeight : 0);
        mViewPortHandler.getContentRect().set(getPaddingLeft() + mExtraLeft, top,
                getWidth() - getPaddingRight() - mExtraRight, bottom);
        drawContent(canvas);
        if (mLegend.isEnabled()) {
            drawLegend(canvas, legendTop ? getPaddingTop() + mExtraTop + sp(mLegend.getTextSize())
                    : getHeight() - getPaddingBottom() - dp(3));
        }
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(sp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(4),
                    getHeight() - getPaddingBottom() - dp(4), mTextPaint);
        }
    }

    private void drawLegend(Canvas canvas, float baseline) {
        float x = getPaddingLeft() + mExtraLeft + dp(4);
        float box = sp(mLegend.getTextSize());
        mTextPaint.setTextSize(box);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(mLegend.getTextColor());
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            String label = set.getLabel();
            if (label == null || label.length() == 0) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - box * 0.8f, x + box * 0.8f, baseline, mPaint);
            x += box + dp(2);
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + dp(10);
        }
    }

    protected abstract void drawContent(Canvas canvas);
}
