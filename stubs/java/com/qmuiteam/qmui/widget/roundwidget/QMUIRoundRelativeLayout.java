// Stand-in for QMUI 1.x QMUIRoundRelativeLayout: a RelativeLayout whose background is a QMUIRoundButtonDrawable
// (rounded, clear unless the app recolours it). Written from this app's callers.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class QMUIRoundRelativeLayout extends android.widget.RelativeLayout {

    public QMUIRoundRelativeLayout(Context context) {
        this(context, null);
    }

    public QMUIRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int l = getPaddingLeft(), t = getPaddingTop(), r = getPaddingRight(), b = getPaddingBottom();
        setBackground(QMUIRoundButtonDrawable.create(context, Color.TRANSPARENT, Color.TRANSPARENT));
        setPadding(l, t, r, b);
    }
}
