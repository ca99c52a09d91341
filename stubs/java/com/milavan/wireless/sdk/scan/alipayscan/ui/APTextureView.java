// Stand-in for the host's camera scan SDK: the view the camera preview is drawn on.
package com.milavan.wireless.sdk.scan.alipayscan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class APTextureView extends TextureView {
    public APTextureView(Context context) {
        super(context);
    }

    public APTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
