/*
 * Each click passes the CollectBottomSheetDialog and BottomSheetDialog given at construction,
 * together with the clicked view, to the static CollectBottomSheetDialog._lambda$builder$1.
 */
package cn.jaldavo.sxz.core.view;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

public final class CollectBottomSheetDialogBuilderClick1 implements View.OnClickListener {
    /**
     * Both references are final, so every click of this listener reaches the same pair of dialogs.
     */
    private final CollectBottomSheetDialog collectDialog;
    private final BottomSheetDialog bottomSheetDialog;

    public CollectBottomSheetDialogBuilderClick1(CollectBottomSheetDialog collectDialog, BottomSheetDialog bottomSheetDialog) {
        this.collectDialog = collectDialog;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is done here beyond the hand-off; the click's effect lives entirely in
        // _lambda$builder$1.
        CollectBottomSheetDialog._lambda$builder$1(this.collectDialog, this.bottomSheetDialog, view);
    }
}
