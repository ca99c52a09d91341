/*
 * Clips the image to a rectangle with rounded corners of a fixed 12 px before the normal image
 * drawing runs. The view size is taken in onLayout and kept in fields, and onDraw builds the clip
 * path from those fields.
 */
package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class RoundImageView extends AppCompatImageView {

    /**
     * Copied from getWidth/getHeight on each layout. Both stay 0 until the first layout, so onDraw
     * skips clipping until then.
     */
    float width, height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Canvas.clipPath is not supported with hardware acceleration before API 18, so older
        // devices draw this view in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //按四个圆角裁剪绘制区域
        if (width > 12 && height > 12) {
            // The path is traced clockwise from (12,0). Each quadTo uses the view corner as its
            // control point, giving a 12 px curve. For a 100x50 view, the top edge runs from x 12
            // to 88.
            Path path = new Path();
            path.moveTo(12, 0);
            path.lineTo(width - 12, 0);
            path.quadTo(width, 0, width, 12);
            path.lineTo(width, height - 12);
            path.quadTo(width, height, width - 12, height);
            path.lineTo(12, height);
            path.quadTo(0, height, 0, height - 12);
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }
}
