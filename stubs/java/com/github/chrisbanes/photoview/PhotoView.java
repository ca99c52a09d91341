// Stand-in for PhotoView (com.github.chrisbanes.photoview): the app shows pictures in it as in
// an ImageView; this one fits the picture in the view (zoom gestures are not reproduced).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
