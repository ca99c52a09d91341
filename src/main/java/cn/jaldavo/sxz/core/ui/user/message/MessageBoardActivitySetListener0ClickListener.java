/*
 * Stateless click listener: every click asks the Router singleton to build the
 * "/sto/leave_message/add" route and navigate to it, ignoring the view; one shared INSTANCE
 * suffices because nothing is stored.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import android.view.View;

import com.milavan.wireless.sdk.router.Router;

public final class MessageBoardActivitySetListener0ClickListener implements View.OnClickListener {
    public static final MessageBoardActivitySetListener0ClickListener INSTANCE = new MessageBoardActivitySetListener0ClickListener();

    private MessageBoardActivitySetListener0ClickListener() {
    }

    @Override
    public final void onClick(View view) {
        Router.getInstance().build("/sto/leave_message/add").route();
    }
}
