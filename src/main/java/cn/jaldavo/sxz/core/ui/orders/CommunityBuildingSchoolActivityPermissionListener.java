/*
 * Permission callback that, on success, hands the bound activity and the received list to
 * CommunityBuildingSchoolActivity._lambda$checkPermission$0.
 */
package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.android.base.PermissionListener;

import java.util.List;

public final class CommunityBuildingSchoolActivityPermissionListener implements PermissionListener {
    private final CommunityBuildingSchoolActivity activity;

    public CommunityBuildingSchoolActivityPermissionListener(CommunityBuildingSchoolActivity communityBuildingSchoolActivity) {
        this.activity = communityBuildingSchoolActivity;
    }

    /**
     * The list is forwarded without a null or empty check, so the activity method must handle
     * either case.
     */
    @Override
    public final void requestSuccess(List list) {
        CommunityBuildingSchoolActivity._lambda$checkPermission$0(this.activity, list);
    }
}
