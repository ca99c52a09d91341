/*
 * Shows a RangeTimeView in a full-width, content-height popup and passes both of its callbacks on
 * to the caller's listener, closing the popup after each one. A null listener is allowed: the
 * popup still closes on a selection or a reset.
 */
package cn.jaldavo.sxz.core.view.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.jaldavo.sxz.core.view.RangeTimeView;

public class BottomSheetSelectTimePop extends PopupWindow {

    public BottomSheetSelectTimePop(Context mContext, RangeTimeView.OnCheckedListener onCheckedListener) {
        super(mContext);

        RangeTimeView rangeTimeView = new RangeTimeView(mContext);
        // Wraps the caller's listener so that a pick and a reset each forward first and then
        // dismiss, whatever the caller's listener does.
        rangeTimeView.setOnCheckedListener(new RangeTimeView.OnCheckedListener() {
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

        setContentView(rangeTimeView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is what makes setOutsideTouchable take effect, so a tap outside
        // the sheet closes it; here it also dims the area behind it.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#60000000")));
        setFocusable(true);
        setOutsideTouchable(true);
    }

}
