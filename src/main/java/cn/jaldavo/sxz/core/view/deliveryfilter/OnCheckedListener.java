/*
 * Callback from filter panels: onCheck receives the selection map keyed by integer, and dismiss
 * asks for the panel to close.
 */
package cn.jaldavo.sxz.core.view.deliveryfilter;

import android.util.SparseArray;

public interface OnCheckedListener {

    void onCheck(SparseArray<String> checkedText);

    void dismiss();
}
