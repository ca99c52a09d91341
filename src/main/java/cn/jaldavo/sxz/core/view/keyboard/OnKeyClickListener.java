/*
 * Callback base for the keyboard helpers: only onConfirmClick must be implemented, while cancel,
 * the three text-change hooks and scan do nothing by default.
 */
package cn.jaldavo.sxz.core.view.keyboard;

import android.text.Editable;

public abstract class OnKeyClickListener {
    protected abstract void onConfirmClick(String content);
    protected void onCancelClick(String content){}
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}//s改变之前回调
    public void onTextChanged(CharSequence s, int start, int count) {}// s正在改变着回调
    public void afterTextChanged(Editable s) {}// s改变之后回调
    protected  void onScan(){}//扫码

}
