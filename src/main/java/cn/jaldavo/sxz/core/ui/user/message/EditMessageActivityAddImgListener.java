/*
 * Adapts the GridAndImgAdapter add-image callback to EditMessageActivity: each addImg call is
 * forwarded to the static _lambda$initPhotoSel$6 method, along with the activity held in f$0.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import cn.jaldavo.sxz.core.ui.user.adapter.GridAndImgAdapter;

public final class EditMessageActivityAddImgListener implements GridAndImgAdapter.AddImgListener {
    private final EditMessageActivity f$0;

    public EditMessageActivityAddImgListener(EditMessageActivity editMessageActivity) {
        this.f$0 = editMessageActivity;
    }

    @Override
    public final void addImg() {
        EditMessageActivity._lambda$initPhotoSel$6(this.f$0);
    }
}
