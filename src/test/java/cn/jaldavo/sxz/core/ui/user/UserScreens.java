package cn.jaldavo.sxz.core.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jaldavo.sxz.core.start.AppHarness;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Small steps the user-area tests share: typing, tapping and waiting for the stand-in's answer. */
final class UserScreens {

    private UserScreens() {
    }

    /** Types into the field, or into the edit box inside a composite field. */
    static void type(Activity activity, int id, String text) {
        editBox(activity.findViewById(id)).setText(text);
    }

    private static EditText editBox(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText inner = editBox(((ViewGroup) view).getChildAt(i));
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Taps the view after a pause long enough that the screens' double-tap guard lets it through. */
    static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        AppHarness.idle();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            AppHarness.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The view of the fragment the screen shows last (the bridge screens stack their steps). */
    static View top(Activity activity) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i).getView();
            }
        }
        return null;
    }

    static String topName(Activity activity) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? "" : fragments.get(fragments.size() - 1).getClass().getSimpleName();
    }

    static void type(View root, int id, String text) {
        editBox(root.findViewById(id)).setText(text);
        AppHarness.idle();
    }

    static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(id).performClick();
        AppHarness.idle();
    }

    /** Starts the screen the app asked for last (the Router starts screens from the application). */
    static Activity next(Activity from) {
        AppHarness.idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no screen was opened from " + from.getClass().getSimpleName());
        }
        return AppHarness.start(intent);
    }

    /**
     * Forgets the last tap of the screens' double-tap guard: these tests move the clock far ahead,
     * and the guard's static time would otherwise swallow a later test's first taps.
     */
    static void forgetTaps() {
        try {
            java.lang.reflect.Field last = cn.jaldavo.android.utils.ViewClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers the photo sheet the screen shows: picks "from the gallery" and hands the screen back
     * a small JPEG of the colour as the gallery's result.
     */
    static void pickPhoto(Activity screen, int colour) {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = sheet.findViewById(cn.jaldavo.android.base.R.id.listview);
        items.getAdapter().getView(1, null, items).performClick();
        AppHarness.idle();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The same start is also in the list of plain starts, where next() would take it.
        Intent started = shadowOf(screen).peekNextStartedActivity();
        if (started != null && started.filterEquals(pick.intent)) {
            shadowOf(screen).getNextStartedActivity();
        }
        File photo = new File(screen.getCacheDir(), "picked" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppHarness.idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a dialog on screen shows the words. */
    static boolean dialogSays(String words) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(words)) {
                return true;
            }
        }
        return false;
    }

    /** Presses the button with the label on the dialog showing it. */
    static void press(String label) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View button = d.isShowing() ? labelled(d.getWindow().getDecorView(), label) : null;
            if (button != null) {
                button.performClick();
                AppHarness.idle();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + label);
    }

    private static View labelled(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
