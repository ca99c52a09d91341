/*
 * Relays picker time-change callbacks to FaceExpRecyclingDetailFragment._lambda$setPickerView$2,
 * supplying the fragment captured at construction and the Date the picker reports.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

/* compiled from: lambda */
public final class FaceExpRecyclingDetailFragmentTimeChangeListener implements OnTimeSelectChangeListener {
    private final FaceExpRecyclingDetailFragment fragment;

    public FaceExpRecyclingDetailFragmentTimeChangeListener(FaceExpRecyclingDetailFragment faceExpRecyclingDetailFragment) {
        this.fragment = faceExpRecyclingDetailFragment;
    }

    @Override // com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
    public final void onTimeSelectChanged(Date date) {
        // The Date is forwarded unaltered, so the fragment sees every intermediate value the
        // picker reports.
        FaceExpRecyclingDetailFragment._lambda$setPickerView$2(this.fragment, date);
    }
}
