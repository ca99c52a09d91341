package cn.jaldavo.sxz.core.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text from parts, each with its own size (a dimen resource) and colour (a colour
 * resource).
 */
public class SpannableBuilder {
    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private SpannableBuilder(Context context) {
        this.context = context;
    }

    public static SpannableBuilder create(Context context) {
        return new SpannableBuilder(context);
    }

    public SpannableBuilder append(CharSequence text, int sizeRes, int colorRes) {
        if (text == null) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(sizeRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
