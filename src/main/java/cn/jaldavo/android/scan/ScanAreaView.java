/*
 * Draws the scan overlay: a translucent mask outside the frame, a dashed border, corner marks, an
 * optional tip line, and a gradient line that sweeps down the frame. The constructor fixes the
 * frame's top and left edges; onMeasure derives the right and bottom edges, and onSizeChanged
 * builds the line's gradient from them. onDraw schedules its own next frame with
 * postInvalidateDelayed, so the sweep keeps running while the view is drawn. All drawing helpers
 * share one Paint and one Path, and each sets the colour, width and style it needs before drawing.
 */
package cn.jaldavo.android.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.android.scan.utils.DpUtil;

/**
 * 扫描界面扫描框和半透明区域绘制
 */
public class ScanAreaView extends View implements IScanArea {

    /**
     * Reused for every stroked shape and reset before each one, so segments from an earlier shape
     * are not drawn again.
     */
    Path path;
    DashPathEffect dashPathEffect;
    /**
     * drawRect and drawTipText set the style back to STROKE when they finish, so the helpers that
     * follow start from a stroke style.
     */
    protected Paint paint;

    protected final int color;
    protected final int bg_color;

    /**
     * Built in onSizeChanged. If it is still null, setShader(null) makes the scan line draw in the
     * paint's current colour.
     */
    private LinearGradient mShader;

    /**
     * 扫描类型
     */
    protected int scanType;

    /**
     * 区域上下左右的坐标值
     */
    protected int currentT;
    /**
     * The bottom and right edges are computed in onMeasure rather than passed in, so both are 0
     * until the first measure.
     */
    protected int currentB;
    protected int currentL;
    protected int currentR;

    /**
     * 文字显示高度
     */
    protected int textHeight;
    protected int textSize;


    /**
     * 扫描条y坐标偏移量
     */
    private int scrollOffset = 0;

    /**
     * 扫描区域高度
     */
    protected int area_height;


    /**
     * 扫描框角线长度
     */
    protected int l;

    private String tip;


    public ScanAreaView(Context context, int scanType, int currentT, int currentL, int area_height, String tip) {
        super(context);
        path = new Path();
        //虚线样式
        dashPathEffect = new DashPathEffect(new float[]{5, 3, 5, 3}, 0);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        //扫描框角线长度
        l = DpUtil.dp2px(context, 30);
        textSize = DpUtil.dp2px(context, 14);
        paint.setTextSize(textSize);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Full line height at 14dp, from the font's top to its bottom. It places the tip one text
        // line below the corner marks.
        textHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        this.area_height = area_height;
        this.scanType = scanType;
        this.tip = tip;
        this.currentL = currentL;
        this.currentT = currentT;
        color = Color.parseColor("#ed6900");
        bg_color = Color.parseColor("#60000000");
    }

    /**
     * 扫码界面提示文字
     */
    private void drawTipText(Canvas canvas) {
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is centred on the view's width. Its baseline sits one corner length plus one
        // text height below the frame, e.g. bottom 500, l 90 and textHeight 50 give a baseline at
        // y 640.
        canvas.drawText(tip,
                getWidth() / 2,
                currentB + l + textHeight, paint);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制扫描框四个角的提示线
     */
    protected void drawAngle(Canvas canvas) {
        paint.setColor(color);
        paint.setStrokeWidth(10);
        path.reset();
        // Each corner is an L shape: it starts l along one edge, runs to the corner, then runs l
        // along the other edge. For the top-left corner this is (L, T+l) → (L, T) → (L+l, T).
        path.moveTo(currentL, l + currentT);
        path.lineTo(currentL, currentT);
        path.lineTo(l + currentL, currentT);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(currentR - l, currentT);
        path.lineTo(currentR, currentT);
        path.lineTo(currentR, l + currentT);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(currentR, currentB - l);
        path.lineTo(currentR, currentB);
        path.lineTo(currentR - l, currentB);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(currentL, currentB - l);
        path.lineTo(currentL, currentB);
        path.lineTo(l + currentL, currentB);
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制扫描框四边虚线和半透明背景色
     */
    protected void drawRect(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.WHITE);
        paint.setPathEffect(dashPathEffect);
        // The border sits 4 px outside the frame, and the mask rectangles start at the same
        // offsets, so the mask ends at the border and leaves the frame clear.
        canvas.drawRect(currentL - 4, currentT - 4, currentR + 4, currentB + 4, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bg_color);
        // The top and bottom bands span the full width, while the side strips cover only the
        // border's height. The pieces therefore never overlap, and no area gets the translucent
        // colour twice.
        canvas.drawRect(0, 0, getWidth(), currentT - 4, paint);
        canvas.drawRect(0, currentT - 4, currentL - 4, currentB + 4, paint);
        canvas.drawRect(currentR + 4, currentT - 4, getWidth(), currentB + 4, paint);
        canvas.drawRect(0, currentB + 4, getWidth(), getHeight(), paint);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public int getCurrentBottom() {
        return currentB;
    }

    @Override
    public int getCurrentLeft() {
        return currentL;
    }

    @Override
    public int getCurrentRight() {
        return currentR;
    }

    @Override
    public int getCurrentTop() {
        return currentT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRect(canvas);
        drawTipText(canvas);
        drawAngle(canvas);
        // Line y is the top edge plus the running offset, e.g. top 200 and offset 300 give y 500.
        int line = currentT + scrollOffset;
        //扫描条滚动到底部时，回到顶部重新开始
        if (line > currentB) {
            scrollOffset = 0;
            //延迟0.5秒
            postInvalidateDelayed(500);
            return;
        }
        paint.setShader(mShader);
        paint.setStrokeWidth(5);
        path.reset();
        path.moveTo(currentL, line);
        path.lineTo(currentR, line);
        canvas.drawPath(path, paint);
        paint.setShader(null);
        // A 5 px step with a 20 ms delay in SIMPLE mode, or 10 ms otherwise, moves the line at
        // about 250 or 500 px per second, not counting draw time.
        scrollOffset = scrollOffset + 5;
        if (scanType == ScanFrameLayout.SIMPLE) {
            postInvalidateDelayed(20);
        } else {
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The frame is centred horizontally by mirroring the left margin: right = width − left.
        currentR = width - currentL;
        if (scanType == ScanFrameLayout.SIMPLE) {
            // In SIMPLE mode the frame has a fixed height. Otherwise it is square, e.g. width 1080
            // and left 180 give a 720 px side and bottom = top + 720.
            currentB = currentT + area_height;
        } else {
            currentB = currentT + width - (currentL * 2);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The gradient is horizontal at mid-height and runs transparent, red, transparent across
        // the frame's width, so the line fades at both ends. It reads the edges that onMeasure has
        // already set.
        mShader = new LinearGradient(
                currentL,
                currentT + (currentB - currentT) / 2,
                currentR,
                currentT + (currentB - currentT) / 2
                , new int[]{Color.TRANSPARENT, Color.RED,
                        Color.TRANSPARENT}, null, Shader.TileMode.REPEAT);
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
        // Replaces any margin given to the constructor with the mode's default, 15dp or 60dp.
        // requestLayout makes onMeasure recompute the right and bottom edges.
        currentL = DpUtil.dp2px(getContext(), scanType == ScanFrameLayout.SIMPLE ? 15f : 60f);
        requestLayout();
        invalidate();
    }

    public void setTip(String tip) {
        // Only a redraw is needed, because the tip does not affect measurement.
        this.tip = tip;
        invalidate();
    }
}
