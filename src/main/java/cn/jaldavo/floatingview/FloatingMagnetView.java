package cn.jaldavo.floatingview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A floating icon that can be dragged around its container and, when let go, snaps to the nearer
 * side edge. A tap that does not move it is a click.
 */
public class FloatingMagnetView extends FrameLayout {

    private final ImageView icon;
    private final int touchSlop;
    private MagnetViewListener magnetViewListener;
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    private boolean moved;

    public FloatingMagnetView(Context context) {
        super(context);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setIconImage(@DrawableRes int resId) {
        icon.setImageResource(resId);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }

    MagnetViewListener getMagnetViewListener() {
        return magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                moved = moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
                if (moved) {
                    setTranslationX(downTranslationX + dx);
                    setTranslationY(downTranslationY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moveToEdge();
                } else if (magnetViewListener != null) {
                    magnetViewListener.onClick(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the view horizontally to the left or right edge of its parent, whichever is nearer.
     */
    private void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float left = getLeft() + getTranslationX();
        float center = left + getWidth() / 2f;
        float targetLeft = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().translationX(getTranslationX() + targetLeft - left).setDuration(200).start();
    }
}
