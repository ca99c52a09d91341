// Stand-in for BadgeView (q.rorbin.badgeview) QBadgeView: draws a red count badge over a target
// view (in the target's overlay), at the given gravity and offset; a count of 0 hides it, a
// negative count shows a plain dot, counts over 99 show "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View {

    private View target;
    private int badgeNumber;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;
    private boolean showShadow = true;
    private final BadgeDrawable drawable = new BadgeDrawable();

    public QBadgeView(Context context) {
        super(context);
    }

    public QBadgeView bindTarget(final View targetView) {
        if (target != null) {
            target.getOverlay().remove(drawable);
        }
        target = targetView;
        if (target != null) {
            target.getOverlay().add(drawable);
            target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    drawable.setBounds(0, 0, r - l, b - t);
                }
            });
            drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        }
        return this;
    }

    public View getTargetView() {
        return target;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        drawable.invalidateSelf();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float d = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = offsetX * d;
        this.offsetY = offsetY * d;
        drawable.invalidateSelf();
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        drawable.invalidateSelf();
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public String getBadgeText() {
        if (badgeNumber == 0) {
            return null;
        }
        if (badgeNumber < 0) {
            return "";
        }
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    private class BadgeDrawable extends Drawable {
        private final Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            String value = getBadgeText();
            if (value == null) {
                return;
            }
            float d = getResources().getDisplayMetrics().density;
            text.setColor(Color.WHITE);
            text.setTextSize(11 * d);
            text.setTextAlign(Paint.Align.CENTER);
            float height = value.isEmpty() ? 8 * d : 16 * d;
            float width = value.isEmpty() ? height : Math.max(height, text.measureText(value) + 8 * d);
            Rect b = getBounds();
            int horizontal = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
            float left = horizontal == Gravity.LEFT ? b.left + offsetX
                    : horizontal == Gravity.CENTER_HORIZONTAL ? b.centerX() - width / 2 : b.right - width - offsetX;
            float top = vertical == Gravity.BOTTOM ? b.bottom - height - offsetY
                    : vertical == Gravity.CENTER_VERTICAL ? b.centerY() - height / 2 : b.top + offsetY;
            bg.setColor(Color.parseColor("#F44336"));
            if (showShadow) {
                bg.setShadowLayer(2 * d, 0, d, Color.parseColor("#55000000"));
            } else {
                bg.clearShadowLayer();
            }
            canvas.drawRoundRect(left, top, left + width, top + height, height / 2, height / 2, bg);
            if (!value.isEmpty()) {
                canvas.drawText(value, left + width / 2, top + height / 2 - (text.descent() + text.ascent()) / 2, text);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
