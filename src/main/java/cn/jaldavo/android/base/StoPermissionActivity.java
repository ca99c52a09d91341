/*
 * Wraps EasyPermissions so a caller can ask for a set of permissions with a rationale and get a
 * PermissionListener callback once all of them are held. The listener, tip and permission array
 * are kept in fields because the answer arrives later, through onRequestPermissionsResult or,
 * after a trip to the settings screen, through onActivityResult. Each call to
 * checkAndReqPermission replaces the stored listener, so only the latest request is reported.
 */
package cn.jaldavo.android.base;

import android.content.Intent;
import android.support.annotation.NonNull;

import cn.jaldavo.android.base.utils.EasyPermissions;

import java.util.Arrays;
import java.util.List;

public class StoPermissionActivity extends LifecycleActivity implements EasyPermissions.PermissionCallbacks{
    /**
     * Request code passed to EasyPermissions for every request made here.
     */
    public static final int RC_PERM = 123;

    private PermissionListener permissionListener;
    private String tip;
    private String[] permissions;
    /**
     * When all permissions are already granted, the listener fires at once with the full list and
     * no request is made.
     */
    public void checkAndReqPermission(PermissionListener permissionListener, String tip, String... vPermissions){
        this.permissionListener=permissionListener;
        permissions =  vPermissions;
        this.tip=tip;
        if(EasyPermissions.hasPermissions(this,vPermissions)){
            if(permissionListener!=null){
                permissionListener.requestSuccess(Arrays.asList(vPermissions));
            }
        }else{
            EasyPermissions.requestPermissions(this, tip, RC_PERM, vPermissions);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从应用设置界面返回
        if(EasyPermissions.SETTINGS_REQ_CODE ==requestCode){
            // Checks the stored set again, since the user may have changed permissions in
            // settings; the listener fires only if all are now held.
            if(permissions!=null&&EasyPermissions.hasPermissions(this,permissions)){
                if(permissionListener!=null){
                    permissionListener.requestSuccess(Arrays.asList(permissions));
                }
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions with this activity as the callback target.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
    }

    @Override
    public void onPermissionsAllGranted() {
        if(permissionListener!=null){
            // Reports the full stored set rather than a list taken from the system result.
            permissionListener.requestSuccess(Arrays.asList(permissions));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        /**
         * 勾选了不在提示，并且拒绝权限,作相应提示跳转到设置中处理
         */
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                "当前应用缺少必要权限，请打开应用权限设置界面，修改权限",
                R.string.setting, R.string.cancel, null, list);
    }

}
