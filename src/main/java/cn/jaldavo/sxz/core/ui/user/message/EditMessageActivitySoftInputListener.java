/*
 * Soft-keyboard change listener for KeyboardUtils: each reported int value i is passed, with the
 * activity given to the constructor, to EditMessageActivity._lambda$setNetPoint$4.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import cn.jaldavo.sxz.core.utils.KeyboardUtils;

public final class EditMessageActivitySoftInputListener implements KeyboardUtils.OnSoftInputChangedListener {
    private final EditMessageActivity f$0;

    public EditMessageActivitySoftInputListener(EditMessageActivity editMessageActivity) {
        this.f$0 = editMessageActivity;
    }

    @Override
    public final void onSoftInputChanged(int i) {
        EditMessageActivity._lambda$setNetPoint$4(this.f$0, i);
    }
}
