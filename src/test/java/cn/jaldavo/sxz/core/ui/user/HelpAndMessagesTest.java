package cn.jaldavo.sxz.core.ui.user;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.user.message.EditMessageActivity;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.jaldavo.sxz.core.ui.user.UserScreens.next;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.tap;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.type;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Help lists the questions of the chosen topic; the message board and its search read the
 * stand-in, and a message found opens its detail, where the courier replies with text and a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndMessagesTest {

    @BeforeClass
    public static void start() {
        AppHarness.backEnd();
    }

    @After
    public void forgetTaps() {
        UserScreens.forgetTaps();
    }

    @Test
    public void helpTopicOpensItsQuestions() {
        Activity home = AppHarness.startApp();
        Activity help = AppHarness.open(home, "/sto/setting/feedback");
        RecyclerView topics = help.findViewById(R.id.dateView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        topics.getChildAt(2).performClick();
        Activity questions = next(help);
        waitFor("the questions", () -> AppHarness.visibleTexts(questions).contains("如何修改登录密码？"));
        List<String> texts = AppHarness.visibleTexts(questions);
        assertTrue(texts.toString(), texts.contains("收不到验证码怎么办？"));
        assertFalse(texts.toString(), texts.contains("如何绑定支付宝？"));
    }

    /**
     * Questions and messages whose load the back end refuses stop refreshing, and a pull-up of
     * the list left empty stops loading.
     */
    @Test
    public void refusedQuestionsAndMessagesStopRefreshingAndLoading() {
        Activity home = AppHarness.startApp();
        Activity help = AppHarness.open(home, "/sto/setting/feedback");
        RecyclerView topics = help.findViewById(R.id.dateView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JsonObject courier = AppHarness.backEnd().store().courier();
        String token = Store.str(courier, "token");
        courier.addProperty("token", "expired");
        try {
            topics.getChildAt(2).performClick();
            Activity questions = next(help);
            waitFor("the refusal", () -> "登录已过期，请重新登录".equals(UserScreens.toast()));
            assertFalse(AppHarness.visibleTexts(questions).contains("正在刷新..."));
            Activity board = AppHarness.open(home, "/sto/leave_message/list");
            waitFor("the board's refusal", () -> AppHarness.visibleTexts(board).contains("暂无留言")
                    && !AppHarness.visibleTexts(board).contains("正在刷新..."));
            for (Activity screen : new Activity[]{questions, board}) {
                pullUp(screen.findViewById(R.id.refreshLayout));
                assertFalse(AppHarness.visibleTexts(screen).contains("正在加载..."));
            }
        } finally {
            courier.addProperty("token", token);
        }
    }

    /** After a refused refresh of two pages of messages, a pull-up adds the third page, not the second again. */
    @Test
    public void refusedBoardRefreshRepeatsNoPage() {
        Store store = AppHarness.backEnd().store();
        JsonObject courier = store.courier();
        String token = Store.str(courier, "token");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            JsonObject m = store.first("messages", x -> "5002".equals(Store.str(x, "ID"))).deepCopy();
            m.addProperty("ID", String.valueOf(6000 + i));
            added.add(m);
            store.table("messages").add(m);
        }
        try {
            Activity board = AppHarness.open(AppHarness.startApp(), "/sto/leave_message/list");
            SmartRefreshLayout list = board.findViewById(R.id.refreshLayout);
            RecyclerView rows = board.findViewById(R.id.recyclerView);
            waitFor("the first page", () -> rows.getAdapter().getItemCount() == 20);
            pullUpAtTheEnd(list, rows);
            waitFor("the second page", () -> rows.getAdapter().getItemCount() == 40);
            courier.addProperty("token", "expired");
            list.autoRefresh();
            waitFor("the refusal", () -> !AppHarness.visibleTexts(board).contains("正在刷新..."));
            courier.addProperty("token", token);
            pullUpAtTheEnd(list, rows);
            waitFor("the third page", () -> !AppHarness.visibleTexts(board).contains("正在加载..."));
            assertEquals(41, rows.getAdapter().getItemCount());
        } finally {
            courier.addProperty("token", token);
            for (JsonObject m : added) {
                store.table("messages").remove(m);
            }
        }
    }

    private static void pullUpAtTheEnd(SmartRefreshLayout list, RecyclerView rows) {
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppHarness.idle();
        pullUp(list);
    }

    /** Pulls the list up from its bottom, as a finger does. */
    private static void pullUp(SmartRefreshLayout list) {
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        AppHarness.idle();
    }

    @Test
    public void boardSplitsReceivedAndSentAndSearchFindsByWaybill() {
        Activity home = AppHarness.startApp();
        Activity board = AppHarness.open(home, "/sto/leave_message/list");
        waitFor("the messages", () -> AppHarness.visibleTexts(board).contains("到件外箱破损，请核实")
                && AppHarness.visibleTexts(board).contains("【由我发起】"));
        // The write button is shown with a size a finger can tap, and opens the writing screen.
        View write = board.findViewById(R.id.editWordsAction);
        assertTrue(write.isShown() && write.getHeight() > 0);
        tap(board, R.id.editWordsAction);
        assertEquals(EditMessageActivity.class, next(board).getClass());

        Activity search = AppHarness.open(home, "/sto/leave_message/search");
        EditText field = search.findViewById(R.id.et_search);
        field.setText("773000000202");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search result", () -> AppHarness.visibleTexts(search).contains("破损（773000000202）"));
        assertFalse(AppHarness.visibleTexts(search).contains("催件（773000000101）"));
    }

    @Test
    public void replyFromTheMessageDetail() {
        Activity home = AppHarness.startApp();
        Activity search = AppHarness.open(home, "/sto/leave_message/search");
        EditText field = search.findViewById(R.id.et_search);
        field.setText("773000000202");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.dataView);
        waitFor("the search result", () -> AppHarness.visibleTexts(search).contains("破损（773000000202）"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        results.getChildAt(0).performClick();
        Activity detail = next(search);
        waitFor("the message", () -> AppHarness.visibleTexts(detail).contains("发起人：王五"));

        type(detail, R.id.et_reply, "已联系收件人，今天补发");
        tap(detail, R.id.sendAction);
        EditText reply = detail.findViewById(R.id.et_reply);
        waitFor("the reply", () -> reply.length() == 0 && AppHarness.visibleTexts(detail).contains("已联系收件人，今天补发"));

        // A photo from the gallery goes as a picture reply, kept as a file.
        Store store = AppHarness.backEnd().store();
        int before = store.table("messageReplies").size();
        tap(detail, R.id.addImgAction);
        UserScreens.pickPhoto(detail, Color.GREEN);
        waitFor("the photo reply", () -> store.table("messageReplies").size() > before);
        JsonObject photo = store.table("messageReplies").get(before).getAsJsonObject();
        assertEquals("2", Store.str(photo, "Type"));
        assertEquals(1, photo.getAsJsonArray("Files").size());
        String link = Store.str(photo.getAsJsonArray("Files").get(0).getAsJsonObject(), "FilePath");
        assertTrue(link, link.startsWith(cn.jaldavo.sxz.server.BackEnd.start().baseUrl() + "files/"));
    }
}
