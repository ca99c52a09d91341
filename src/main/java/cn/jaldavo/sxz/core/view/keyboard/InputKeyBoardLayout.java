/*
 * Inflates a keyboard layout into a FrameLayout, and the constructor then attaches the layout to
 * the bottom of the hosting Activity's content. It first makes sure the content's first child is a
 * RelativeLayout, so that the bottom-alignment rule applies. The context must be an Activity,
 * otherwise the cast throws.
 */
package cn.jaldavo.sxz.core.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.jaldavo.sxz.core.R;

public class InputKeyBoardLayout extends FrameLayout {
    public InputKeyBoardLayout(@NonNull Context context) {
        this(context, null);
    }

    public InputKeyBoardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputKeyBoardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_input_keyboard_layout, this);

        //让键盘布局直接添加到Activity的最底层 (如果直接addView()的话是添加到手机屏幕下)
        Activity activity = (Activity) context;
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        RelativeLayout content = null;
        // Only the first child of android.R.id.content is inspected, and it is treated as the
        // Activity's root layout.
        ViewGroup root = (ViewGroup) rootView.getChildAt(0);
        // When the root is not a RelativeLayout, the content frame is cleared and the old root is
        // re-added inside a new RelativeLayout. It has to be removed first because a view can have
        // only one parent.
        if (root instanceof RelativeLayout) {
            content = (RelativeLayout) root;
        } else {
            //手动创建一个RelativeLayout，并且将activity的根布局移除add到RelativeLayout中
            rootView.removeAllViews();
            content = new RelativeLayout(context);
            rootView.addView(content);
            content.addView(root);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        content.addView(InputKeyBoardLayout.this, params);
    }

    /**
     * Returns the first child of the inflated layout, which must be an InputKeyBoard or the cast
     * fails.
     */
    public InputKeyBoard getKeyBoardView() {
        return (InputKeyBoard) getChildAt(0);
    }
}
