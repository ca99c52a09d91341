package cn.jaldavo.sxz.core.view.dialog;

import android.view.View;

/**
 * Forwards each click, with the dialog it was built for, to
 * ChooseMonthNumberDialog._lambda$onCreate$1.
 */
public final    class ChooseMonthNumberDialogClick1 implements View.OnClickListener {
    private final    ChooseMonthNumberDialog dialog;

    public ChooseMonthNumberDialogClick1(ChooseMonthNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final    void onClick(View view) {
        ChooseMonthNumberDialog._lambda$onCreate$1(this.dialog,    view);
    }
}
