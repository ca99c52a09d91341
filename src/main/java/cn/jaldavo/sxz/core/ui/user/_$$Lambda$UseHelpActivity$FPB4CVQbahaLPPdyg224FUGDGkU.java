/*
 * Wraps a static UseHelpActivity handler as a plain View click listener; the one shared INSTANCE
 * passes the clicked view straight to it.
 */
package cn.jaldavo.sxz.core.ui.user;

import android.view.View;

public final class _$$Lambda$UseHelpActivity$FPB4CVQbahaLPPdyg224FUGDGkU implements View.OnClickListener {
    public static final _$$Lambda$UseHelpActivity$FPB4CVQbahaLPPdyg224FUGDGkU INSTANCE = new _$$Lambda$UseHelpActivity$FPB4CVQbahaLPPdyg224FUGDGkU();

    private _$$Lambda$UseHelpActivity$FPB4CVQbahaLPPdyg224FUGDGkU() {
    }

    @Override
    public final void onClick(View view) {
        UseHelpActivity._lambda$setListener$0(view);
    }
}
