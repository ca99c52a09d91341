/*
 * Runnable that, whenever run is called, invokes MessageSearchActivity._lambda$initView$3 with the
 * activity given to the constructor, keeping no other state.
 */
package cn.jaldavo.sxz.core.ui.user.message;

public final class MessageSearchActivityInitView3Runnable implements Runnable {
    private final MessageSearchActivity f$0;

    public MessageSearchActivityInitView3Runnable(MessageSearchActivity messageSearchActivity) {
        this.f$0 = messageSearchActivity;
    }

    @Override
    public final void run() {
        MessageSearchActivity._lambda$initView$3(this.f$0);
    }
}
