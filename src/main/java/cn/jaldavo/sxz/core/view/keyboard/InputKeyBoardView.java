/*
 * Restyles the platform keyboard in the constructor by writing private KeyboardView fields through
 * reflection: key background, text colour, key and label text sizes, and shadow radius. It then
 * adds itself, matching the parent in both directions, to the Activity's root RelativeLayout. Any
 * failure in the reflection or the attachment is caught and only printed.
 */
package cn.jaldavo.sxz.core.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import java.lang.reflect.Field;

public class InputKeyBoardView extends InputKeyBoard {


    public InputKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setBackgroundResource(R.color.color_ffd8d8d8);

        // The fields are looked up on KeyboardView itself because getDeclaredField does not search
        // superclasses. All lookups run before any assignment, so if one field is missing,
        // NoSuchFieldException skips every change.
        try {
            //根据包名和类名获取类
            Class<?> clazz = Class.forName("android.inputmethodservice.KeyboardView");
            //利用类和反射技术，获取指定的属性值
            Field mKeyTextColor = clazz.getDeclaredField("mKeyTextColor");
            Field mKeyTextSize = clazz.getDeclaredField("mKeyTextSize");
            Field mLabelTextSize = clazz.getDeclaredField("mLabelTextSize");
            Field mShadowRadius = clazz.getDeclaredField("mShadowRadius");
            Field mKeyBackground = clazz.getDeclaredField("mKeyBackground");

            mKeyTextColor.setAccessible(true);
            mKeyTextSize.setAccessible(true);
            mLabelTextSize.setAccessible(true);
            mShadowRadius.setAccessible(true);
            mKeyBackground.setAccessible(true);
            //这个图片修改成自己定义的图片样式
            mKeyBackground.set(this, CommonUtils.getDrawable(R.drawable.scan_recycle_item_selector_grey_bg));
            mKeyTextColor.set(this, CommonUtils.getColor(R.color.color_333333));
            mKeyTextSize.set(this, DensityUtil.dp2px(26));
            mLabelTextSize.set(this, DensityUtil.dp2px(26));
            mShadowRadius.set(this, 0);
            // Assumes the context is an Activity whose first content child is already a
            // RelativeLayout, as InputKeyBoardLayout arranges. Otherwise the ClassCastException is
            // caught and the view is not added.
            Activity activity = (Activity) context;
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            RelativeLayout content = (RelativeLayout) rootView.getChildAt(0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            content.addView(this, params);
        } catch (Exception e) {//异常处理
            e.printStackTrace();
        }

    }
}
