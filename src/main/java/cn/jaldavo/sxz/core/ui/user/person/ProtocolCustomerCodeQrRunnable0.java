/*
 * Runnable that captures a fragment, a User and a Bitmap when built, and on each run passes all
 * three to a static ProtocolCustomerCodeFragment handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.graphics.Bitmap;

import cn.jaldavo.db.table.User;

public final class ProtocolCustomerCodeQrRunnable0 implements Runnable {
    private final ProtocolCustomerCodeFragment fragment;
    private final User user;
    private final Bitmap bitmap;

    /**
     * The values are fixed here, so every run of this instance uses the same user and bitmap.
     */
    public ProtocolCustomerCodeQrRunnable0(ProtocolCustomerCodeFragment protocolCustomerCodeFragment, User user, Bitmap bitmap) {
        this.fragment = protocolCustomerCodeFragment;
        this.user = user;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        ProtocolCustomerCodeFragment._lambda$null$0(this.fragment, this.user, this.bitmap);
    }
}
