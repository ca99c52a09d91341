package cn.jaldavo.sxz.core.ui.query;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.jaldavo.db.engine.RegionDbEngine;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;
import cn.jaldavo.sxz.core.view.dialog.RegionChooseDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.await;
import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ageing and three-segment code (J57): freight and days between two chosen regions, and the
 * receiver address's three-segment code and collection place.
 */
@RunWith(RobolectricTestRunner.class)
public class AgingAndThreeCodeJobTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    /** Picks a region path in the region dialog that the view opens. */
    private static void choose(Activity screen, int view, String... path) {
        screen.findViewById(view).performClick();
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof RegionChooseDialog) {
                dialog = shown;
            }
        }
        Dialog chosen = dialog;
        RecyclerView rows = dialog.findViewById(R.id.rcvRegion);
        BaseQuickAdapter<Region, ?> adapter = (BaseQuickAdapter<Region, ?>) rows.getAdapter();
        for (String name : path) {
            // The dialog ignores taps that come too fast after each other.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            await(() -> adapter.getData().stream().anyMatch(region -> name.equals(region.getName())));
            List<Region> level = new ArrayList<>(adapter.getData());
            ScreenSteps.clickRow(dialog.getWindow().getDecorView(), name);
            // The next level is read off the main thread, and a name such as 上海市 stands in two
            // levels: the next tap waits until this level has gone.
            await(() -> !chosen.isShowing() || !level.equals(adapter.getData()));
        }
        await(() -> !chosen.isShowing());
    }

    @Test
    public void quotesFreightAndFindsTheCode() {
        Activity home = ScreenSteps.startApp();
        // The regions come with the base data.
        await(() -> !DbEngineUtils.getCommonDbEngine(RegionDbEngine.class).getRegionsByParentCode("86").isEmpty());

        Activity screen = AppHarness.open(home, "/sto/three_segment_code");
        choose(screen, R.id.tv_select_sender, "上海市", "上海市", "浦东新区");
        choose(screen, R.id.tv_select_receiver, "浙江省", "杭州市", "西湖区");
        awaitText(screen, "10.0元");
        awaitText(screen, "预计1天可到达");
        awaitText(screen, "首重10.0元/公斤，续重2.0元/公斤");

        ((EditText) screen.findViewById(R.id.etDetailAddress)).setText("文三路1号");
        screen.findViewById(R.id.queryThirdNumAction).performClick();
        awaitText(screen, "571 W01 C3");
        awaitText(screen, "杭州转运中心");
    }

    /** A weight typed above the count's maximum (500) is quoted at the maximum it shows. */
    @Test
    public void quotesAWeightAboveTheMaximumAtTheMaximum() throws InterruptedException {
        Activity home = ScreenSteps.startApp();
        await(() -> !DbEngineUtils.getCommonDbEngine(RegionDbEngine.class).getRegionsByParentCode("86").isEmpty());

        Activity screen = AppHarness.open(home, "/sto/three_segment_code");
        choose(screen, R.id.tv_select_sender, "上海市", "上海市", "浦东新区");
        choose(screen, R.id.tv_select_receiver, "浙江省", "杭州市", "西湖区");
        awaitText(screen, "10.0元");

        EditText weight = screen.findViewById(R.id.countView).findViewById(R.id.tv_number);
        weight.setText("600");
        weight.onEditorAction(EditorInfo.IME_ACTION_GO);
        awaitText(screen, "500");
        // 10 for the first kilo and 2 for each of the 499 more.
        awaitText(screen, "1008.0元");
        AppHarness.settle();
        assertFalse(AppHarness.visibleTexts(screen).toString(), AppHarness.visibleTexts(screen).contains("1208.0元"));
        awaitText(screen, "1008.0元");
    }
}
