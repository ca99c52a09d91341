// Stand-in for QMUI 1.x QMUIRadiusImageView: the app uses it as a plain ImageView (an avatar);
// this one clips its picture to a circle.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class QMUIRadiusImageView extends ImageView {

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int size = Math.min(view.getWidth(), view.getHeight());
                outline.setOval(0, 0, size, size);
            }
        });
        setClipToOutline(true);
    }
}
