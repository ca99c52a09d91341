/*
 * A popup that lists ListBean entries in a RecyclerView. Tapping an entry hands that bean to the
 * registered listener, then closes the popup and reports the dismissal. The three show overloads
 * work as toggles: each opens the popup if it is hidden, or closes it if it is open. The dismiss
 * listener set in the constructor forwards every close to the same listener.
 */
package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ListBean;
import cn.jaldavo.sxz.core.ui.adapter.ListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SelectPopupWindow extends PopupWindow {

    private final Context context;
    private final List<ListBean> listBeans;
    /**
     * Stays null until setOnPupItemClickListener is called. While it is null, item taps do nothing
     * and the popup stays open.
     */
    private OnPupItemClickListener onPupItemClickListener = null;
    private final ListAdapter mAdapter;

    public SelectPopupWindow(final List<ListBean> listBeans) {
        // Takes the context from the application rather than from a caller, so the constructor
        // needs only the list.
        context = AppBaseWrapper.getApplication().getApplicationContext();
        this.listBeans = listBeans;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_select_choice, null);
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(context));

        mAdapter = new ListAdapter(listBeans);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The position indexes listBeans, which is the same list given to the adapter.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps with a listener registered lead to the bean callback, the dismiss call
                // and the explicit onDismiss call, in that order.
                if (onPupItemClickListener != null) {
                    onPupItemClickListener.onPupItemClick(listBeans.get(position));
                    SelectPopupWindow.this.dismiss();
                    onPupItemClickListener.onDismiss();
                }
            }

        });

        // The width is fixed at 108 dp converted to pixels. The height follows the list content.
        setWidth(DensityUtil.dp2px(108));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(contentView);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.filter_popwin_animal);

        // A non-null background drawable is set, which older Android versions need before a tap
        // outside the popup will dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // Applies the size, focus and touch settings made above to the popup.
        update();

        // Runs on every close: a tap outside, a toggle through show, or a dismiss after an item
        // tap.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onPupItemClickListener != null) {
                    onPupItemClickListener.onDismiss();
                }
            }
        });
    }

    public void setOnPupItemClickListener(OnPupItemClickListener onPupItemClickListener) {
        this.onPupItemClickListener = onPupItemClickListener;
    }

    /**
     * Opens the popup below the anchor, 10 px lower and with no horizontal shift. A second call
     * while it is showing closes it.
     */
    public void show(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor, 0, 10);
        } else {
            dismiss();
        }
    }

    /**
     * Toggle form that places the popup at an absolute position in parent with the given gravity
     * and offsets.
     */
    public void show(View parent, int gravity, int x, int y) {
        if (!isShowing()) {
            showAtLocation(parent, gravity, x, y);
        } else {
            dismiss();
        }
    }

    /**
     * Toggle form of the dropdown with the caller's own offsets.
     */
    public void show(View anchor, int xoff, int yoff) {
        if (!isShowing()) {
            showAsDropDown(anchor, xoff, yoff);
        } else {
            dismiss();
        }
    }

    /**
     * Callbacks for the chosen bean and for every close of the popup.
     */
    public interface OnPupItemClickListener {
        void onPupItemClick(ListBean listBean);

        void onDismiss();
    }
}
