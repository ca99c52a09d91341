// Stand-in for QMUI 1.x QMUIRoundLinearLayout: a LinearLayout whose background is a QMUIRoundButtonDrawable
// (rounded, clear unless the app recolours it). Written from this app's callers.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class QMUIRoundLinearLayout extends android.widget.LinearLayout {

    public QMUIRoundLinearLayout(Context context) {
        this(context, null);
    }

    public QMUIRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int l = getPaddingLeft(), t = getPaddingTop(), r = getPaddingRight(), b = getPaddingBottom();
        setBackground(QMUIRoundButtonDrawable.create(context, Color.TRANSPARENT, Color.TRANSPARENT));
        setPadding(l, t, r, b);
    }
}
