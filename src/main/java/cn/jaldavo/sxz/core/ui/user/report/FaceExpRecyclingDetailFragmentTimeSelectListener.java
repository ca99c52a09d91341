/*
 * Relays the picker's selection callback to FaceExpRecyclingDetailFragment._lambda$setPickerView$1
 * with the stored fragment, the chosen Date and the view given by the picker.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

/* compiled from: lambda */
public final class FaceExpRecyclingDetailFragmentTimeSelectListener implements OnTimeSelectListener {
    /**
     * Set once in the constructor and reused for every selection.
     */
    private final FaceExpRecyclingDetailFragment fragment;

    public FaceExpRecyclingDetailFragmentTimeSelectListener(FaceExpRecyclingDetailFragment faceExpRecyclingDetailFragment) {
        this.fragment = faceExpRecyclingDetailFragment;
    }

    @Override // com.bigkoo.pickerview.listener.OnTimeSelectListener
    public final void onTimeSelect(Date date, View view) {
        FaceExpRecyclingDetailFragment._lambda$setPickerView$1(this.fragment, date, view);
    }
}
