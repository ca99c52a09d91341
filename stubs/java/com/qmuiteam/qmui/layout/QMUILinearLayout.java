// Stand-in for QMUI 1.x QMUILinearLayout: a LinearLayout whose content is clipped to rounded
// corners of the radius given to setRadius. Written from this app's callers.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

public class QMUILinearLayout extends LinearLayout {

    private int mRadius;

    public QMUILinearLayout(Context context) {
        super(context);
    }

    public QMUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        mRadius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
            }
        });
        setClipToOutline(radius > 0);
        invalidateOutline();
    }

    public int getRadius() {
        return mRadius;
    }
}
