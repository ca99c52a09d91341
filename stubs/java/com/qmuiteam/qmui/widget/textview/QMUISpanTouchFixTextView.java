// Stand-in for QMUI 1.x QMUISpanTouchFixTextView: a TextView whose ClickableSpans take taps once
// setMovementMethodCompat hands it a movement method. Written from this app's callers.
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class QMUISpanTouchFixTextView extends TextView {

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovementMethodCompat(MovementMethod movement) {
        setMovementMethod(movement);
        setHighlightColor(android.graphics.Color.TRANSPARENT);
    }
}
