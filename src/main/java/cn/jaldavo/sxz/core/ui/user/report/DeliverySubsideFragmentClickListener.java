/*
 * Routes each view click to DeliverySubsideFragment._lambda$new$0, passing the fragment captured
 * by the constructor and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class DeliverySubsideFragmentClickListener implements View.OnClickListener {
    /**
     * Set once; all clicks share this fragment.
     */
    private final DeliverySubsideFragment fragment;

    public DeliverySubsideFragmentClickListener(DeliverySubsideFragment deliverySubsideFragment) {
        this.fragment = deliverySubsideFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeliverySubsideFragment._lambda$new$0(this.fragment, view);
    }
}
