/*
 * Callback that receives the permission names once a permission check succeeds.
 */
package cn.jaldavo.android.base;

import java.util.List;

public interface PermissionListener {

    /**
     * 权限请求成功
     */
    void requestSuccess(List<String> perms);
}
