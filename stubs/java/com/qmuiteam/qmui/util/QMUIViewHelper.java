// Stand-in for QMUI 1.x QMUIViewHelper: widens a view's touch area through a TouchDelegate on its
// parent. Written from this app's callers.
package com.qmuiteam.qmui.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class QMUIViewHelper {

    public static void expendTouchArea(final View view, final int expendSize) {
        if (view == null) {
            return;
        }
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= expendSize;
                rect.top -= expendSize;
                rect.right += expendSize;
                rect.bottom += expendSize;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
