/*
 * Passes each click on its view to FaceExpRecyclingDetailFragment._lambda$new$0, together with the
 * fragment stored by the constructor.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class FaceExpRecyclingDetailFragmentClickListener implements View.OnClickListener {
    /**
     * Final; the listener keeps this fragment reachable for as long as any view holds the
     * listener.
     */
    private final FaceExpRecyclingDetailFragment fragment;

    public FaceExpRecyclingDetailFragmentClickListener(FaceExpRecyclingDetailFragment faceExpRecyclingDetailFragment) {
        this.fragment = faceExpRecyclingDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FaceExpRecyclingDetailFragment._lambda$new$0(this.fragment, view);
    }
}
