/*
 * Extends the platform KeyboardView so that, once the stock keys are drawn, every labelled key
 * whose first code is -4 is covered with a custom drawable and its label is redrawn centred in
 * bold. One Paint is created per draw pass and reused for each matching key.
 */
package cn.jaldavo.sxz.core.view.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;

import java.util.List;

public class InputKeyBoard extends KeyboardView {

    public InputKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重写键盘draw函数
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The stock drawing runs first, so the overlay below lands on top of the normal key
        // rendering.
        super.onDraw(canvas);

        Keyboard keyboard = getKeyboard();
        // Before setKeyboard has been called there are no keys to overlay.
        if (keyboard == null) return;
        List<Key> keys = keyboard.getKeys();
        if (keys != null && keys.size() > 0) {
            //创建Paint对象
            Paint paint = new Paint();
            paint.setTextAlign(Align.CENTER);//居中对齐
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)); //字体
            paint.setAntiAlias(true);
            //取得按键对象
            for (android.inputmethodservice.Keyboard.Key key : keys) {
                // Only labelled keys with code -4 are repainted; -4 is the value KeyBoardUtil
                // handles as Keyboard.KEYCODE_DONE, which reports a confirm.
                if (key.label != null && key.codes[0] == -4) {
                    paint.setColor(getContext().getResources().getColor(R.color.bg_color));
                    Rect bounds = new Rect(key.x, key.y, key.x + key.width, key.y + key.height);
                    paint.setTextSize(DensityUtil.dp2px(23.04f));//字体大小
                    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                    // This baseline centres the glyphs vertically: with top 0, height 100, fm.top
                    // -60 and fm.bottom 16 it gives (100 - 16 + 60) / 2 = 72.
                    int centerY = (bounds.bottom + bounds.top - fm.bottom - fm.top) / 2;//计算baseline
                    paint.setTextAlign(Align.CENTER);
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.select_black);
                    drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    drawable.draw(canvas);
                    canvas.drawText(key.label.toString(),bounds.centerX(), centerY, paint);
                }
            }
        }
    }
}
