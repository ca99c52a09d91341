package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar (A-Z, #) beside a list; touching a letter reports it to the listener.
 */
public class WaveSideBar extends View {

    public static final int POSITION_RIGHT = 0;
    public static final int POSITION_LEFT = 1;
    public static final int TEXT_ALIGN_CENTER = 0;
    public static final int TEXT_ALIGN_LEFT = 1;
    public static final int TEXT_ALIGN_RIGHT = 2;

    private String[] indexItems = new String[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentIndex = -1;
    private float maxOffset;
    private int position = POSITION_RIGHT;
    private int textAlign = TEXT_ALIGN_CENTER;
    private boolean lazyRespond;
    private OnSelectIndexItemListener listener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexItems(String... items) {
        indexItems = items == null ? new String[0] : items;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setMaxOffset(int offset) {
        maxOffset = offset;
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setTextAlign(int align) {
        textAlign = align;
        invalidate();
    }

    /**
     * Lazy: report only when the finger is lifted; otherwise report while moving.
     */
    public void setLazyRespond(boolean lazyRespond) {
        this.lazyRespond = lazyRespond;
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return indexItems.length == 0 ? 0 : (float) getHeight() / indexItems.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) {
            return false;
        }
        int index = (int) (event.getY() / itemHeight());
        index = Math.max(0, Math.min(indexItems.length - 1, index));
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (index != currentIndex) {
                currentIndex = index;
                if (!lazyRespond && listener != null) {
                    listener.onSelectIndexItem(indexItems[index]);
                }
                invalidate();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (lazyRespond && listener != null) {
                listener.onSelectIndexItem(indexItems[index]);
            }
            currentIndex = -1;
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < indexItems.length; i++) {
            String s = indexItems[i];
            float w = paint.measureText(s);
            float x;
            if (textAlign == TEXT_ALIGN_LEFT) {
                x = 0;
            } else if (textAlign == TEXT_ALIGN_RIGHT) {
                x = getWidth() - w;
            } else {
                x = (getWidth() - w) / 2;
            }
            // The touched letter is pushed out towards the list by up to maxOffset pixels.
            if (i == currentIndex) {
                x += position == POSITION_RIGHT ? -Math.min(maxOffset, x) : Math.min(maxOffset, getWidth() - w - x);
            }
            canvas.drawText(s, x, h * i + (h + paint.getTextSize()) / 2, paint);
        }
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
