/*
 * Receives a photo file through StoPhotoActivity's photo listener and hands it, with the captured
 * activity, to RealNameAuthActivity._lambda$showPhotoDialog$4.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import cn.jaldavo.android.base.StoPhotoActivity;

import java.io.File;

public final class RealNameAuthShowPhotoDialog4Listener implements StoPhotoActivity.OnPhotoFileListener {
    private final RealNameAuthActivity activity;

    public RealNameAuthShowPhotoDialog4Listener(RealNameAuthActivity realNameAuthActivity) {
        this.activity = realNameAuthActivity;
    }

    @Override // cn.jaldavo.android.base.StoPhotoActivity.OnPhotoFileListener
    public final void photoFile(File file) {
        // The file is forwarded as received, with no check here.
        RealNameAuthActivity._lambda$showPhotoDialog$4(this.activity, file);
    }
}
