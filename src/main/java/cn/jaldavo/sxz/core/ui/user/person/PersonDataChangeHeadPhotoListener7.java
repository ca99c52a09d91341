/*
 * Passes a photo file from the photo listener callback to a static PersonDataActivity handler,
 * together with the activity captured at construction.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import cn.jaldavo.android.base.StoPhotoActivity;

import java.io.File;

public final class PersonDataChangeHeadPhotoListener7 implements StoPhotoActivity.OnPhotoFileListener {
    private final PersonDataActivity activity;

    public PersonDataChangeHeadPhotoListener7(PersonDataActivity personDataActivity) {
        this.activity = personDataActivity;
    }

    @Override
    public final void photoFile(File file) {
        // The handler is static, so the activity must be passed explicitly as the first argument.
        PersonDataActivity._lambda$changeHeadFunction$7(this.activity, file);
    }
}
