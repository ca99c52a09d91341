/*
 * Callback with no arguments, fired after a check state changes.
 */
package cn.jaldavo.sxz.core.ui.adapter;

public interface OnCheckedListener {
    void onChecked();
}
