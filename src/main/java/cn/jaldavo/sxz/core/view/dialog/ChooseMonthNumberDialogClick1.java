package cn.jaldavo.sxz.core.view.dialog;

import android.view.View;

/**
 * Dismisses the dialog it was built for on each click.
 */
public final    class ChooseMonthNumberDialogClick1 implements View.OnClickListener {
    private final    ChooseMonthNumberDialog dialog;

    public ChooseMonthNumberDialogClick1(ChooseMonthNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final    void onClick(View view) {
        this.dialog.dismiss();
    }
}
