/*
 * Draws a row of maxCount rounded boxes over a transparent text field, shows a star for each typed
 * character and a bar in the next empty box, and reports a finished entry to a listener. Box
 * geometry is computed in onSizeChanged and read by the draw helpers. onTextChanged updates the
 * typed count and caret position, then triggers the listener and a redraw. A length filter caps
 * input at maxCount, and the caret is pinned to the end.
 */
package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.jaldavo.refresh.util.DensityUtil;

public class PayPasswordInput extends AppCompatEditText {
    private Paint itemPaint, textPaint;
    private int itemWidth = 44;
    private int itemHeight = 44;
    private Context mContext;
    private int viewHeight = 0, marginLeft;
    private int viewWidth = 0;
    private int viewTextSize = DensityUtil.dp2px(18);
    private int startX = 0;
    private int startY = 0;
    private int spaceWidth = 8;
    private int position;//输入的位置
    private int textLength = 0;

    public PayPasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        itemWidth = DensityUtil.dp2px(itemWidth);
        itemHeight = DensityUtil.dp2px(itemHeight);
        spaceWidth = DensityUtil.dp2px(spaceWidth);
        initPaint();
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // maxCount already holds 6 here because field initializers run before the constructor
        // body.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret is moved to the end, so edits always happen after the last character.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // Shrinks boxes to fit if needed; e.g. w=300, spaceWidth=16, maxCount=6 gives
        // (300-80)/6=36, so itemWidth becomes 36 if it was larger.
        int tempWidth = (viewWidth - spaceWidth * (maxCount - 1)) / maxCount;
        itemWidth = tempWidth < itemWidth ? tempWidth : itemWidth;
        itemHeight = viewHeight;
        // Centers the row; with the numbers above, (300-216-80)/2 leaves 2 px on the left.
        marginLeft = (viewWidth - itemWidth * maxCount - spaceWidth * (maxCount - 1)) / 2;
        startX = itemWidth / 2;
        startY = viewHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Boxes are drawn first so the bar and stars paint on top of them.
        drawBorder(canvas);
        drawItemFocus(canvas);
        drawBorderCon(canvas);
    }


    private void drawBorder(Canvas canvas) {
        for (int i = 0; i < maxCount; i++) {
            RectF rectF = new RectF(marginLeft + itemWidth * i + spaceWidth * i, 0, marginLeft + itemWidth * (i + 1) + spaceWidth * i, itemHeight);
            canvas.drawRoundRect(rectF, 4, 4, itemPaint);
        }
    }

    private void drawBorderCon(Canvas canvas) {
        for (int i = 0; i < textLength; i++) {
            // marginLeft + startX*(2i+1) + spaceWidth*i is the center of box i. Adding a quarter
            // of the text size to the baseline roughly centers the glyph vertically.
            canvas.drawText("*", marginLeft + startX + startX * 2 * i + spaceWidth * i, startY + viewTextSize / 4, textPaint);
        }
    }

    private void drawItemFocus(Canvas canvas) {
        // Once every box is filled, position equals maxCount and no bar is drawn.
        if (position > maxCount - 1) {
            return;
        }
        canvas.drawText("|", marginLeft + startX + startX * 2 * position + spaceWidth * position, startY + viewTextSize / 4, textPaint);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Because the caret is pinned to the end, start + lengthAfter is the index of the next
        // empty box.
        position = start + lengthAfter;
        textLength = text.toString().length();
        // The listener fires only when the length reaches maxCount. With no compare password it
        // gets inputFinished; otherwise it gets onEqual or onDifference.
        if (textLength == maxCount && mListener != null) {
            if (TextUtils.isEmpty(mComparePassword)) {
                mListener.inputFinished(getPasswordString());
            } else if (TextUtils.equals(mComparePassword, getPasswordString())) {
                mListener.onEqual(getPasswordString());
            } else {
                mListener.onDifference(mComparePassword, getPasswordString());
            }
        }
        invalidate();
    }

    private Paint getPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    private void initPaint() {
        itemPaint = getPaint(1, Paint.Style.FILL, Color.parseColor("#EDF1F2"));
        textPaint = getPaint(1, Paint.Style.FILL, Color.BLACK);
        textPaint.setTextSize(viewTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    //清楚输入的密码
    public void cleanPsd() {
        setText("");
    }

    public String getPasswordString() {
        // Leading and trailing whitespace is dropped, so the reported string can be shorter than
        // textLength.
        return getText().toString().trim();
    }

    /**
     * 密码最大长度
     */
    private int maxCount = 6;
    /**
     * 用户指定比较的密码
     */
    private String mComparePassword = null;
    /**
     * 密码是否输入完成回调
     */
    private onPasswordListener mListener;

    /**
     * Sets both the password that later entries are compared against and the receiver of
     * completion callbacks.
     */
    public void setComparePassword(String comparePassword, onPasswordListener listener) {
        mComparePassword = comparePassword;
        mListener = listener;
    }

    public void setComparePassword(String comparePassword) {
        mComparePassword = comparePassword;
    }

    public void setComparePassword(onPasswordListener listener) {
        mListener = listener;
    }

    /**
     * 密码监听回调
     */
    public interface onPasswordListener {
        /**
         * 输入完成
         *
         * @param psd
         */
        abstract void inputFinished(String psd);

        /**
         * 密码相同
         *
         * @param psd
         */
        abstract void onEqual(String psd);

        /**
         * 密码不相同
         *
         * @param originalPsd
         * @param newPsd
         */
        abstract void onDifference(String originalPsd, String newPsd);
    }
}
