/*
 * Handles a tap on a history row. It puts that row's code into et_month_number with the cursor at
 * the end, hides the history list, and hides the keyboard when softKeyBoardHelper exists.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;
import android.view.View.OnClickListener;

class CreateOrderActivity$10$2 implements OnClickListener {
    final CreateOrderActivity$10 adapter;
    final String item;

    CreateOrderActivity$10$2(CreateOrderActivity$10 adapter, String item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.et_month_number.setText(item);
        adapter.activity.et_month_number.setSelection(adapter.activity.et_month_number.getText().length());
        adapter.activity.hideMonthRcv();
        if (adapter.activity.softKeyBoardHelper != null) {
            adapter.activity.softKeyBoardHelper.hideKeyboard();
        }
    }
}
