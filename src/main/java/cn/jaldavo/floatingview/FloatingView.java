package cn.jaldavo.floatingview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jaldavo.android.base.AppBaseWrapper;

/**
 * The app's one floating icon. add() makes it, attach/detach move it onto the content view of the
 * activity in the foreground, remove() takes it away for good.
 */
public class FloatingView {

    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingMagnetView view;
    private FrameLayout container;
    private ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingView add() {
        if (view == null) {
            view = new FloatingMagnetView(AppBaseWrapper.getApplication());
            view.setLayoutParams(layoutParams);
            if (container != null) {
                container.addView(view);
            }
        }
        return this;
    }

    public FloatingView remove() {
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getMagnetViewListener() != null) {
                view.getMagnetViewListener().onRemove(view);
            }
            view = null;
        }
        return this;
    }

    public FloatingView attach(Activity activity) {
        if (activity == null) {
            return this;
        }
        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        container = content;
        if (view != null && view.getParent() != content) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            content.addView(view);
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        if (activity == null) {
            return this;
        }
        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (view != null && view.getParent() == content) {
            content.removeView(view);
        }
        if (container == content) {
            container = null;
        }
        return this;
    }

    /**
     * Null before add() and after remove().
     */
    public FloatingMagnetView getView() {
        return view;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        layoutParams = params;
        if (view != null) {
            view.setLayoutParams(params);
        }
        return this;
    }
}
