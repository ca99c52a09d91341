/*
 * Headless fragment that ties the shared FloatingView to one activity's lifecycle. It adds and
 * configures the view in onCreate, attaches it to the host activity in onResume and detaches it in
 * onPause. In onDestroy it removes the view when the flag from newInstance is set. Instances come
 * from newInstance and are added to the host with bindActivity.
 */
package cn.jaldavo.sxz.core.view;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.jaldavo.floatingview.FloatingMagnetView;
import cn.jaldavo.floatingview.FloatingView;
import cn.jaldavo.floatingview.MagnetViewListener;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;

import com.milavan.wireless.sdk.router.Router;

/**
 * Desc: 悬浮View
 */
public class FloatingViewFragment extends Fragment {

    /**
     * Bundle key for the remove-on-destroy flag.
     */
    private static final String FILTER_PARAM = "RemoveFloatingView";

    private boolean mRemoveFloatingView = true;

    /**
     * Passing false keeps the floating view when this fragment is destroyed.
     */
    public static FloatingViewFragment newInstance(boolean removeFloatingView) {
        FloatingViewFragment fragment = new FloatingViewFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean(FILTER_PARAM, removeFloatingView);

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 将{@code fragment}绑定至{@code activity}
     *
     * @param activity 要绑定的activity
     */
    public void bindActivity(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added with no container, tagged by the activity's class name.
        transaction.add(this, activity.getClass().getName());
        // commit schedules the transaction, so onCreate runs later when the manager executes it.
        transaction.commit();
    }

    public void initFloatingView() {
        // The view is added first because the following calls configure it through getView.
        FloatingView.get().add();

        FloatingView.get().getView().setIconImage(R.mipmap.assistant3x);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // Pinned to the bottom-right corner, 230dp (converted to pixels) above the bottom edge.
        layoutParams.bottomMargin = DensityUtil.dp2px(230);

        FloatingView.get().layoutParams(layoutParams);

        FloatingView.get().getView().setMagnetViewListener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {
            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
                // A tap on the floating icon routes to the smart assistant settings path.
                Router.getInstance().build("/sto/setting/smart_assistant").route();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Arguments exist only when the fragment was made by newInstance; a missing key falls back
        // to true.
        mRemoveFloatingView = arguments.getBoolean(FILTER_PARAM, true);

        initFloatingView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mRemoveFloatingView) {
            FloatingView.get().remove();
        } else {
            // Puts the flag back to its default after skipping removal once.
            mRemoveFloatingView = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching on each resume and detaching on each pause keeps the view on the activity
        // currently in front.
        FloatingView.get().attach(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        FloatingView.get().detach(getActivity());
    }
}
