package cn.jaldavo.sxz.core.ui.delivery;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;
import cn.jaldavo.sxz.db.Delivery;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.await;
import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;

/**
 * The delivery task list (J51): the courier's waybills by state with their counts, and the
 * filters: a keyword, and the problem kind.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTaskJobTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    /** The waybill numbers that the list of the given state holds. */
    private static List<String> waybills(DeliveryActivity tasks, String state) {
        List<String> numbers = new ArrayList<>();
        for (Fragment f : tasks.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeliveryFragment && state.equals(f.getArguments().getString(DeliveryFragment.FILTER_PARAM))) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                for (Object d : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                    numbers.add(((Delivery) d).getWaybillNo());
                }
            }
        }
        return numbers;
    }

    @Test
    public void listsByStateAndFilters() {
        Activity home = ScreenSteps.startApp();
        DeliveryActivity tasks = (DeliveryActivity) AppHarness.open(home, "/sto/delivery_task");
        awaitText(tasks, "待派(2)");
        awaitText(tasks, "问题件(1)");
        await(() -> waybills(tasks, "710").equals(Arrays.asList("773000000101", "773000000102")));

        // A keyword keeps the waybills whose number, receiver or mobile holds it.
        EditText search = tasks.findViewById(R.id.etSearch);
        search.setText("周八");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> waybills(tasks, "710").equals(Arrays.asList("773000000102")));

        ViewPager pager = tasks.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        await(() -> waybills(tasks, "795").equals(Arrays.asList("773000000103")));

        // The problem list by the kind chosen in the filter.
        pager.setCurrentItem(2);
        await(() -> waybills(tasks, "410").equals(Arrays.asList("773000000104")));
        tasks.onSearchIssue("10", "联系不上客户");
        await(() -> waybills(tasks, "410").isEmpty());
        tasks.onSearchIssue("10", "超区件");
        await(() -> waybills(tasks, "410").equals(Arrays.asList("773000000104")));
    }
}
