package cn.jaldavo.sxz.core.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static cn.jaldavo.sxz.core.ui.user.UserScreens.tap;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.toast;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.type;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a message: waybill, a site from the search list (or from the waybill's trace), a type
 * from the picker, then the text and, when given, a photo from the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteMessageTest {

    private static BackEnd backEnd;

    @BeforeClass
    public static void start() {
        backEnd = AppHarness.backEnd();
    }

    @After
    public void forgetTaps() {
        UserScreens.forgetTaps();
    }

    @Test
    public void messageReachesTheChosenSite() {
        Store store = backEnd.store();
        Activity home = AppHarness.startApp();
        Activity screen = AppHarness.open(home, "/sto/leave_message/add");

        type(screen, R.id.et_billNo, "77300000303");
        screen.findViewById(R.id.et_netPoint).requestFocus();
        type(screen, R.id.et_netPoint, "浦东");
        RecyclerView sites = screen.findViewById(R.id.subRecycView);
        waitFor("the site list", () -> sites.getAdapter() != null && sites.getAdapter().getItemCount() == 1
                && sites.getChildCount() == 1);
        sites.getChildAt(0).performClick();
        AppHarness.idle();

        waitFor("the message types", () -> {
            tap(screen, R.id.wordsTypeAction);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        click(ShadowDialog.getLatestDialog(), "确定");
        type(screen, R.id.et_wordsTheme, "客户催件，请尽快派送");
        type(screen, R.id.et_words, "短");
        submit(screen);
        assertEquals("请输入5个以上的文字，以\n帮助我们更好的沟通。", toast());

        type(screen, R.id.et_words, "客户明天上午在家，请安排派送");
        submit(screen);
        waitFor("the saved message", screen::isFinishing);
        JsonObject saved = store.first("messages", m -> "77300000303".equals(Store.str(m, "BillCode")));
        assertEquals("上海浦东网点", Store.str(saved, "TargetSite"));
        assertEquals("1", Store.str(saved, "MessageTypeId"));

        // Addressed to the courier's own site, it shows both under 我收到的 and 我发出的.
        Activity board = AppHarness.open(home, "/sto/leave_message/list");
        waitFor("the message on both lists", () -> java.util.Collections.frequency(
                AppHarness.visibleTexts(board), "客户明天上午在家，请安排派送") == 2);
    }

    @Test
    public void waybillsTraceNamesTheSiteAndThePhotoGoesAlong() {
        Store store = backEnd.store();
        Activity home = AppHarness.startApp();
        Activity screen = AppHarness.open(home, "/sto/leave_message/add");

        // A full waybill number looks up its trace: the site that took the parcel in is addressed.
        type(screen, R.id.et_billNo, "773000000404");
        EditText site = screen.findViewById(R.id.et_netPoint);
        waitFor("the site of the trace", () -> "上海徐汇网点".contentEquals(site.getText()));

        GridView grid = screen.findViewById(R.id.photoGrid);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.no_img).performClick();
        AppHarness.idle();
        UserScreens.pickPhoto(screen, Color.RED);
        waitFor("the photo", () -> grid.getAdapter().getCount() == 1);

        waitFor("the message types", () -> {
            tap(screen, R.id.wordsTypeAction);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        click(ShadowDialog.getLatestDialog(), "确定");
        type(screen, R.id.et_wordsTheme, "外包装破损");
        type(screen, R.id.et_words, "收件时外箱已破损，见照片");
        submit(screen);
        waitFor("the saved message", screen::isFinishing);
        JsonObject saved = store.first("messages", m -> "773000000404".equals(Store.str(m, "BillCode")));
        assertEquals("3121", Store.str(saved, "TargetSiteId"));
        JsonArray photos = saved.getAsJsonArray("Files");
        assertEquals(1, photos.size());
        String link = Store.str(photos.get(0).getAsJsonObject(), "FilePath");
        assertEquals(backEnd.baseUrl() + "files/", link.substring(0, link.lastIndexOf('/') + 1));
        byte[] jpeg = store.file(link.substring(link.lastIndexOf('/') + 1));
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    private static void submit(Activity screen) {
        TitleLayout title = screen.findViewById(R.id.title_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        title.getRightTextView().performClick();
        AppHarness.idle();
    }

    private static void click(Dialog dialog, String label) {
        View button = find(dialog.getWindow().getDecorView(), label);
        button.performClick();
        AppHarness.idle();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
