package cn.jaldavo.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text in a rounded, outlined box.
 */
public class RoundText extends TextView {

    public RoundText(Context context) {
        this(context, null);
    }

    public RoundText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        background.setStroke((int) density, Color.parseColor("#CCCCCC"));
        setBackground(background);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * density);
        setPadding(padding, padding, padding, padding);
    }
}
