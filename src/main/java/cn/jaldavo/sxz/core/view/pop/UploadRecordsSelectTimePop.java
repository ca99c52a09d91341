/*
 * Hosts a SigningReceiptTimeView in a full-width, content-height popup. It forwards the view's
 * selection and reset callbacks to the listener passed in and dismisses after each one. Its layout
 * and background settings are the same as those of the range-time popup.
 */
package cn.jaldavo.sxz.core.view.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.jaldavo.sxz.core.view.SigningReceiptTimeView;

public class UploadRecordsSelectTimePop extends PopupWindow {

    public UploadRecordsSelectTimePop(Context mContext, SigningReceiptTimeView.OnCheckedListener onCheckedListener) {
        super(mContext);

        SigningReceiptTimeView signingReceiptTimeView = new SigningReceiptTimeView(mContext);
        // Each callback null-checks the caller's listener before forwarding and dismisses either
        // way, so passing null still gives a popup that closes on a selection or a reset.
        signingReceiptTimeView.setOnCheckedListener(new SigningReceiptTimeView.OnCheckedListener() {
            @Override
            public void onCheck(String checkedSecond, long[] betweenSecond) {
                if(onCheckedListener != null){
                    onCheckedListener.onCheck(checkedSecond, betweenSecond);
                }
                dismiss();
            }

            @Override
            public void reset() {
                if(onCheckedListener != null){
                    onCheckedListener.reset();
                }
                dismiss();
            }
        });

        setContentView(signingReceiptTimeView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dim background drawable, together with setOutsideTouchable, lets a tap outside the
        // sheet close it.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#60000000")));
        setFocusable(true);
        setOutsideTouchable(true);
    }

}
