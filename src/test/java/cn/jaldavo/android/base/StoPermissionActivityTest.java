package cn.jaldavo.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runtime permissions as every screen asks for them (StoPermissionActivity.checkAndReqPermission):
 * granted at once, granted after the system dialog, and denied for good, where the settings screen
 * is offered and the listener runs once the user comes back with the permission on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoPermissionActivityTest {

    private static final String CAMERA = Manifest.permission.CAMERA;

    private final List<List<String>> granted = new ArrayList<>();

    private StoPermissionActivity start() {
        return Robolectric.buildActivity(StoPermissionActivity.class).setup().get();
    }

    @Test
    public void grantedPermissionsRunTheListenerAtOnceOrAfterTheSystemDialog() {
        StoPermissionActivity activity = start();
        activity.checkAndReqPermission(granted::add, "需要相机权限", CAMERA);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(StoPermissionActivity.RC_PERM, request.requestCode);
        assertEquals(0, granted.size());

        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, granted.size());

        activity.checkAndReqPermission(granted::add, "需要相机权限", CAMERA);
        assertEquals(2, granted.size());
        assertEquals(CAMERA, granted.get(1).get(0));
    }

    @Test
    public void deniedForGoodOffersTheSettingsAndChecksAgainOnReturn() {
        StoPermissionActivity activity = start();
        activity.checkAndReqPermission(granted::add, "需要相机权限", CAMERA);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(16061, settings.requestCode);

        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, granted.size());
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, granted.size());
    }
}
