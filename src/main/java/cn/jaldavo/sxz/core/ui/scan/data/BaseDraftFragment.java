/*
 * Base for draft-box tabs. It reads the logged-in user in init, sets up a vertical RecyclerView
 * and a hidden empty view from a shared layout, and leaves refreshing (changeUpdateUi) and
 * uploading (uploadData) to subclasses. It also offers a delete-confirm dialog and a reflective
 * check that subclasses run before deleting a record.
 */
package cn.jaldavo.sxz.core.ui.scan.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.lang.reflect.Field;

public abstract class BaseDraftFragment extends BaseFragment {

    protected RecyclerView rcvDraft;
    protected LinearLayout empty;
    protected User user;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_draft;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // May be null when no user is logged in; subclasses check it before querying.
        user = LoginUserManager.getInstance().getUser();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        empty = (LinearLayout) view.findViewById(R.id.empty);
        // Starts hidden; subclasses toggle it once their data has loaded.
        empty.setVisibility(View.GONE);
        rcvDraft = (RecyclerView) view.findViewById(R.id.rcvDraft);
        rcvDraft.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 刷新列表
     */
    public abstract void changeUpdateUi(int type);

    /**
     * 上传数据
     */
    public abstract void uploadData();


    /**
     * 扫描记录删除弹窗
     */
    protected void showScanDialog(QMUIDialogAction.ActionListener onClickListener) {
        // No dialog is shown while the fragment is detached from its activity.
        if (getActivity() == null) return;
        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "您确定要删除吗？",
                onClickListener);
    }

    /**
     * Loads the record by uuid and reads its private sendStatus field by reflection, because the
     * engine returns a plain Object. It returns false with an error toast only when that value's
     * string form is "1". Any exception, such as a null record, a missing field or a null value,
     * is printed and the method returns true, so deletion goes ahead.
     */
    public boolean checkWayBillNoISUpload(IScanDataEngine scanDataEngine, String uuid) {
        try {
            Object sd = scanDataEngine.load(uuid);
            Field field = sd.getClass().getDeclaredField("sendStatus");
            field.setAccessible(true);
            if (TextUtils.equals(field.get(sd).toString(), "1")) {
                MyToastUtils.showErrorToast("该订单已上传，不能删除");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
