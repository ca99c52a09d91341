/*
 * Receives File results through StoPhotoActivity.OnPhotoFileListener and forwards each one
 * unchanged to EditMessageActivity._lambda$null$5, along with the activity captured when the
 * listener was built.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import cn.jaldavo.android.base.StoPhotoActivity;

import java.io.File;

public final class EditMessageActivityPhotoFileListener implements StoPhotoActivity.OnPhotoFileListener {
    private final EditMessageActivity f$0;

    public EditMessageActivityPhotoFileListener(EditMessageActivity editMessageActivity) {
        this.f$0 = editMessageActivity;
    }

    @Override
    public final void photoFile(File file) {
        EditMessageActivity._lambda$null$5(this.f$0, file);
    }
}
