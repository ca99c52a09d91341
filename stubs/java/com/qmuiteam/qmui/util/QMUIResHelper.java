// Stand-in for QMUI 1.x QMUIResHelper: reads a dimension attribute from the context's theme
// (0 when the theme does not set it). Written from this app's callers.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.util.TypedValue;

public class QMUIResHelper {

    public static int getAttrDimen(Context context, int attrRes) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrRes, typedValue, true)) {
            return 0;
        }
        return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
    }
}
