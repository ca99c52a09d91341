package cn.jaldavo.sxz.core.ui.user.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The phone row of the account screen opens no editor: it shows the "changed by the site"
 * notice, and its confirm action closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void phoneRowShowsTheNoticeAndConfirmClosesIt() {
        Activity activity = AppHarness.open(AppHarness.startApp(), "/sto/setting/account_security");
        activity.findViewById(R.id.updatePhoneAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = new ArrayList<>();
        TextView confirm = null;
        for (TextView text : texts(dialog.getWindow().getDecorView())) {
            texts.add(text.getText().toString());
            if ("确定".contentEquals(text.getText())) {
                confirm = text;
            }
        }
        assertTrue(texts.toString(), texts.contains("提醒"));
        assertTrue(texts.toString(), texts.contains("手机号修改功能已停用，请联系网点管理员进行修改"));

        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
