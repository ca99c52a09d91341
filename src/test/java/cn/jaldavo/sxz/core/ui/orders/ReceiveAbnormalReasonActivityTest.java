package cn.jaldavo.sxz.core.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing why an order can't be collected: the two reason groups load from the back end into
 * the expandable list, a second-group reason enables the submit button, and a first-group reason
 * opens the transfer screen instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAbnormalReasonActivityTest {

    @BeforeClass
    public static void startBackEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void reasonsListAndRowClicks() throws Exception {
        Activity activity = AppHarness.open(AppHarness.startApp(), "/sto/collect/transfer_issue");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() <= 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<String> indexes = new ArrayList<>();
        int first = -1, second = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String index = ((TextView) row(list, i).findViewById(R.id.tv_index)).getText().toString();
            indexes.add(index);
            if (first < 0 && index.startsWith("1.") && index.length() > 2) {
                first = i;
            }
            if (second < 0 && index.startsWith("2.") && index.length() > 2) {
                second = i;
            }
        }
        assertEquals("1.", indexes.get(0));
        assertTrue(AppHarness.visibleTexts(activity).contains("物品不符合收寄规定"));
        assertTrue(indexes.toString(), first > 0 && second > first);

        Button btn = activity.findViewById(R.id.btn);
        // Nothing can be sent before a reason is chosen.
        assertFalse(btn.isEnabled());
        row(list, second).performClick();
        assertTrue(btn.isEnabled());

        row(list, first).performClick();
        assertFalse(btn.isEnabled());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TurnToOthersActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The row shown at this adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
