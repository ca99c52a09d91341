package cn.jaldavo.sxz.core.ui.delivery;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;
import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.server.Store;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.await;
import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static cn.jaldavo.sxz.server.Store.str;

/**
 * The delivery task list (J51): the courier's waybills by state with their counts, and the
 * filters: a keyword, and the problem kind.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTaskJobTest {

    private static Store store;

    @BeforeClass
    public static void backEnd() {
        store = AppHarness.backEnd().store();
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

    /** Pulls the list of the given state up past its end, as the courier does to load more. */
    private static void pullUp(DeliveryActivity tasks, String state) {
        for (Fragment f : tasks.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeliveryFragment && state.equals(f.getArguments().getString(DeliveryFragment.FILTER_PARAM))) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                AppHarness.idle();
                View layout = f.getView().findViewById(R.id.refreshLayout);
                for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
                    MotionEvent event = MotionEvent.obtain(0, 0, e[0], 10, e[1], 0);
                    layout.onTouchEvent(event);
                    event.recycle();
                }
            }
        }
        AppHarness.idle();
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

    /** Later pages of a keyword search hold the keyword's waybills; a new search starts at page 0. */
    @Test
    public void loadsMoreOfTheSearchedKeywordOnly() {
        Map<String, JsonArray> before = ScreenSteps.snapshot(store, "deliveries");
        try {
            // 25 waybills to 钱一 (two pages of 20) and 25 to 孙二.
            JsonObject model = store.first("deliveries", d -> "773000000101".equals(str(d, "waybillNo")));
            List<String> qian = new ArrayList<>();
            synchronized (store) {
                for (int i = 0; i < 50; i++) {
                    JsonObject row = model.deepCopy();
                    row.addProperty("waybillNo", String.valueOf(773000000300L + i));
                    row.addProperty("receiverName", i < 25 ? "钱一" : "孙二");
                    store.table("deliveries").add(row);
                    if (i < 25) {
                        qian.add(str(row, "waybillNo"));
                    }
                }
            }
            Activity home = ScreenSteps.startApp();
            DeliveryActivity tasks = (DeliveryActivity) AppHarness.open(home, "/sto/delivery_task");
            awaitText(tasks, "待派(52)");
            EditText search = tasks.findViewById(R.id.etSearch);
            search.setText("钱一");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(() -> waybills(tasks, "710").equals(qian.subList(0, 20)));
            pullUp(tasks, "710");
            await(() -> waybills(tasks, "710").equals(qian));

            search.setText("周八");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(() -> waybills(tasks, "710").equals(Arrays.asList("773000000102")));
        } finally {
            ScreenSteps.restore(store, before);
        }
    }
}
