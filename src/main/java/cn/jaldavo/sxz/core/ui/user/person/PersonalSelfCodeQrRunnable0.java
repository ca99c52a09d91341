/*
 * Runnable that captures a fragment, a User and a Bitmap when built, and on each run passes all
 * three to PersonalSelfCodeFragment.printQrCodeTask.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.graphics.Bitmap;

import cn.jaldavo.db.table.User;

public final class PersonalSelfCodeQrRunnable0 implements Runnable {
    private final PersonalSelfCodeFragment fragment;
    private final User user;
    private final Bitmap bitmap;

    /**
     * The values are fixed here, so every run of this instance prints with the same user and
     * bitmap.
     */
    public PersonalSelfCodeQrRunnable0(PersonalSelfCodeFragment personalSelfCodeFragment, User user, Bitmap bitmap) {
        this.fragment = personalSelfCodeFragment;
        this.user = user;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // The task runs on whichever thread calls run.
        PersonalSelfCodeFragment.printQrCodeTask(this.fragment, this.user, this.bitmap);
    }
}
