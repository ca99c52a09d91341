package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image view the user can zoom with two fingers (between 1x and 4x).
 */
public class PinchImageView extends AppCompatImageView {

    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
