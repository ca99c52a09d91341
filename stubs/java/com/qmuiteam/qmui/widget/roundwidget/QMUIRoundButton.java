// Stand-in for QMUI 1.x QMUIRoundButton: a button whose background is a QMUIRoundButtonDrawable
// (rounded, with a thin orange border). Written from this app's callers.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class QMUIRoundButton extends android.widget.Button {

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int l = getPaddingLeft(), t = getPaddingTop(), r = getPaddingRight(), b = getPaddingBottom();
        setBackground(QMUIRoundButtonDrawable.create(context, Color.WHITE, Color.parseColor("#FE7621")));
        setPadding(l, t, r, b);
    }
}
