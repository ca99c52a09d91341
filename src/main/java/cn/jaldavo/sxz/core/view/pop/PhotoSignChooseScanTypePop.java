/*
 * Shows a popup with two options and records which scan type is chosen: photo sign or bottom
 * sheet. Both tap handlers go through setType. It ignores a choice equal to the current one.
 * Otherwise it swaps the two buttons' backgrounds so the chosen one is solid orange, tells the
 * listener and dismisses. The listener can only be set after construction, so the setType call
 * made inside the constructor never reaches a listener.
 */
package cn.jaldavo.sxz.core.view.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;

public class PhotoSignChooseScanTypePop extends PopupWindow {
    private TextView tvBottomSheet;
    private TextView tvPhotoSign;
    /**
     * Starts as true. Constructing with true therefore makes the first setType return at once and
     * leaves the layout's own backgrounds. Constructing with false repaints both buttons.
     */
    private boolean isPhotoSign = true;
    private OnChangeTypeListener onChangeTypeListener;


    public PhotoSignChooseScanTypePop(Context mContext, boolean isPhotoSign) {
        super(mContext);
        View view = View.inflate(mContext, R.layout.pop_choose_type, null);
        tvBottomSheet = (TextView) view.findViewById(R.id.tv_bottom_sheet);
        tvPhotoSign = (TextView) view.findViewById(R.id.tv_photo_sign);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        //  设置这个background后outside有效
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);

        setType(isPhotoSign);

        tvBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setType(false);
            }
        });

        tvPhotoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setType(true);
            }
        });
    }

    /**
     * Returns early when the type is unchanged, so tapping the option that is already selected
     * neither notifies the listener nor closes the popup.
     */
    private void setType(boolean isPhotoSign) {
        if (this.isPhotoSign == isPhotoSign) {
            return;
        }
        this.isPhotoSign = isPhotoSign;

        // Example: isPhotoSign true gives tvPhotoSign the solid orange shape and tvBottomSheet the
        // white stroke; false gives the reverse.
        tvBottomSheet.setBackgroundResource(this.isPhotoSign ? R.drawable.shape_radius2_stroke_white : R.drawable.shape_radius2_solid_orange);
        tvPhotoSign.setBackgroundResource(this.isPhotoSign ? R.drawable.shape_radius2_solid_orange : R.drawable.shape_radius2_stroke_white);

        if (onChangeTypeListener != null) {
            onChangeTypeListener.onChange(this.isPhotoSign);
        }
        dismiss();
    }

    public void setOnChangeTypeListener(OnChangeTypeListener onChangeTypeListener) {
        this.onChangeTypeListener = onChangeTypeListener;
    }

    public interface OnChangeTypeListener {
        void onChange(boolean isPhotoSign);
    }
}
