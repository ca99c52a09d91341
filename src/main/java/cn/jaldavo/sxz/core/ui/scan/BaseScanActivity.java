/*
 * Base screen for scanning waybill numbers that are typed, or sent as keystrokes by a scanning
 * device, into an edit box. Each number is checked on a background thread by ScanCodeEngine, which
 * is given this activity as its callback. next() handles an accepted number: it rejects numbers
 * already in the temporary draft table for the current op code, and otherwise records them there
 * and passes them to loadOrCheck. Leaving with unsaved data, or uploading, copies getScanData into
 * getScanDataEngine and clears the draft rows for the op code. Subclasses supply the edit box, op
 * code, data list, engines and the insert hooks.
 */
package cn.jaldavo.sxz.core.ui.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.rule.ScanCodeEngine;
import cn.jaldavo.sxz.base.data.upload.ScanDataEnum;
import cn.jaldavo.sxz.base.data.upload.UploadCallBack;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.data.upload.engine.CommonScanDataUpload;
import cn.jaldavo.sxz.base.data.upload.engine.CustomsReceiveUpload;
import cn.jaldavo.sxz.db.ScanDataTemp;
import cn.jaldavo.sxz.db.engine.ScanDataTempDbEngine;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 智能扫描设备，藏码接口，输入，
 * 上传逻辑
 */
public abstract class BaseScanActivity extends BaseWaybillNoHandleActivity implements TextView.OnEditorActionListener {

    /**
     * 子类调用，要去扫描界面
     */
    protected void goToScanUiAct(PermissionListener listener) {
        // Only asks for the camera permission; opening the scan screen is left to the listener the
        // subclass passes in.
        checkAndReqPermission(
                listener,
                "请给与程序相机权限，扫描才能正常使用!",
                Manifest.permission.CAMERA);
    }

    @Override
    public void setListener() {
        // Sends the keyboard's action and Enter events to onEditorAction. The numeric raw input
        // type keeps the soft keyboard numeric, and requesting focus lets a scanning device's
        // keystrokes land here without a tap. Nothing is wired if the subclass has no edit box.
        EditText editText = getWaybillNoET();
        if (editText != null) {
            editText.setOnEditorActionListener(this);
            editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            editText.requestFocus();
        }
    }

    /**
     * 是否存在数据-返回true则拦截返回键
     * 给子类调用
     *
     * @return
     */
    protected abstract boolean hasScanData();

    /**
     * 获取子类单号的
     *
     * @return
     */
    protected abstract EditText getWaybillNoET();

    /**
     * 校验重复录入临时库 -
     *
     * @param waybillNo
     */
    protected void tempRepeat(String waybillNo) {
        // Used when the number is already in the draft table; it reports the duplicate through the
        // parent's repeat with an empty second argument.
        super.repeat(waybillNo, "");
    }

    /**
     * 处理手输或设备输入
     *
     * @param input
     */
    @SuppressLint("CheckResult")
    protected void handInput(String input) {
        // Same path as scanDeviceInput, but it does not clear any text view. The op code's
        // ScanDataEnum lookup and the ScanCodeEngine handling run on an io thread, and
        // bindToLifecycle ties the subscription to this activity.
        Observable.just(input)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        ScanDataEnum scanDataEnum = UploadFactory.getScanDataEnum(getOpCode());
                        ScanCodeEngine.getInstance(getContext()).handlerScanCode(value, "", scanDataEnum, BaseScanActivity.this);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // hasScanData returning true means the data has not been uploaded, so a dialog offers to
        // discard or save instead of leaving at once.
        if (hasScanData()) {
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "当前运单未上传，是否确认退出？",
                    true,
                    "删除-直接返回",
                    new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // Discard removes every draft row for this op code before closing, so
                            // loadNoHandlerData will not offer those rows again.
                            getTempDbEngine().delete(getOpCode());
                            finish();
                        }
                    },
                    "保存",
                    new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // Save can be vetoed by beforeInsertDb. Otherwise the scan list is
                            // copied into the subclass database and the draft rows are cleared.
                            // This branch does not call finish, so closing the screen is up to
                            // afterInsertDb.
                            boolean before = beforeInsertDb();
                            if (!before) {
                                return;
                            }
                            List list = getScanData();
                            IScanDataEngine engine = getScanDataEngine();
                            // Without an engine nothing is saved and the draft rows are kept.
                            if (engine == null) {
                                return;
                            }
                            engine.insertDatas(list);
                            getTempDbEngine().delete(getOpCode());
                            afterInsertDb();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 子类返回获取数据库引擎
     *
     * @return
     */
    protected abstract IScanDataEngine getScanDataEngine();

    /**
     * 获取临时数据库引擎
     *
     * @return
     */
    protected ScanDataTempDbEngine getTempDbEngine() {
        return ScanDataTempDbEngine.getInstance(getApplication());
    }

    /**
     * 上传成功回调 -供子类调用，扩展
     */
    protected void uploadSuccess() {

    }

    /**
     * 获取子类当前
     *
     * @return
     */
    protected abstract String getOpCode();

    @Override
    public void next(String waybillNo, String rule) {
        //如果临时里面包含了，就拦截重复
        boolean contains = getTempDbEngine().contains(getOpCode(), waybillNo);
        if (contains) {
            tempRepeat(waybillNo);
            return;
        }
        // The parent's handling runs first. The number is then stored in the draft table with the
        // server-synced time, so it survives leaving the screen. The one-item list lets
        // loadOrCheck add just this number.
        super.next(waybillNo, rule);
        ScanDataTemp scanDataTemp = new ScanDataTemp();
        scanDataTemp.setWaybillNo(waybillNo);
        scanDataTemp.setOpCode(getOpCode());
        scanDataTemp.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
        getTempDbEngine().insert(scanDataTemp);
        ArrayList<ScanDataTemp> list = new ArrayList<>();
        list.add(scanDataTemp);
        loadOrCheck(list);
        //清空输入框
        EditText editText = getWaybillNoET();
        if (editText != null) {
            editText.setText("");
            //焦点选中继续输入
            QMUIKeyboardHelper.showKeyboard(editText, false);
        }
    }

    /**
     * 重新加载或校验单号，扫码结果匹配单号
     */
    protected void loadOrCheck(ArrayList<ScanDataTemp> tempList) {

    }

    /**
     * 是否校验扫描结果，符合在最大重量范围之内
     *
     * @param waybillNo
     * @return
     */
    protected boolean checkBlueToothMaxWeight(String waybillNo) {
        // The default accepts every number. If an override returns false, onEditorAction consumes
        // the event and leaves the text in the box unprocessed.
        return true;
    }

    /**
     * 处理智能设备回调输入法
     *
     * @param v
     * @param actionId
     * @param event
     * @return
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every path returns true, so the event is always consumed and the box never gets the
        // default editor handling. Empty text is ignored.
        String waybillNo = v.getText().toString();
        if (TextUtils.isEmpty(waybillNo)) {
            return true;
        }
        //校验重量
        boolean passBW = checkBlueToothMaxWeight(waybillNo);
        if (!passBW) {
            return true;
        }

        // The soft keyboard's Send or Done submits directly. A scanner that ends a number with
        // Enter arrives with another action id and a KeyEvent. Only the ACTION_DOWN is handled, so
        // the number is submitted once per key press, and the box is already cleared by the time
        // the key-up arrives.
        if (actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_DONE) {
            if (event != null) {
                if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    scanDeviceInput(v, waybillNo);
                }
            }
        } else {
            //软键盘的发送或完成按钮，直接处理输入
            scanDeviceInput(v, waybillNo);
        }

        return true;//如果要正常输入，需要设置成false
    }

    /**
     * 扫描设备，输入
     *
     * @param v
     * @param waybillNo
     */
    @SuppressLint("CheckResult")
    protected void scanDeviceInput(final TextView v, final String waybillNo) {
        /*清空原本呗拦截输入框*/
        v.setText("");
        // waybillNo was captured before the box was cleared, so clearing it does not change what
        // is processed. The engine work then runs off the UI thread.
        Observable.just(waybillNo)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        ScanDataEnum scan = UploadFactory.getScanDataEnum(getOpCode());

                        ScanCodeEngine.getInstance(getApplication()).handlerScanCode(value, "", scan, BaseScanActivity.this);
                    }
                });
    }

    /**
     * 上传个，并回调
     */
    protected void uploadDatas() {
        // With no op code or no logged-in user, it returns before any dialog is shown. After the
        // loading dialog appears, each early return dismisses it.
        String opCode = getOpCode();
        if (TextUtils.isEmpty(opCode)) {
            return;
        }
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        final CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext(), "上传中");
        loadingDialog.show();
        List list = getScanData();
        if (list == null || list.isEmpty()) {
            loadingDialog.dismiss();
            return;
        }
        //扫描引擎
        IScanDataEngine scanDataEngine = getScanDataEngine();
        if (scanDataEngine == null) {
            loadingDialog.dismiss();
            return;
        }
        // The data is written to the subclass database and the draft rows are cleared before the
        // upload starts. So a failed or offline upload still leaves the records stored locally,
        // which matches the wording of the failure toasts.
        scanDataEngine.insertDatas(list);
        //清空临时库
        getTempDbEngine().delete(opCode);

        //上传引擎-特殊-其他-
        if (TextUtils.equals(opCode, "q_g_l_j")) {
            CustomsReceiveUpload upload = new CustomsReceiveUpload(getContext(), user, scanDataEngine, list);
            upload.uploadAsync(new MyUploadCallBack(loadingDialog));
        } else {
            CommonScanDataUpload upload = new CommonScanDataUpload(getContext(), user, scanDataEngine, list);
            upload.uploadAsync(new MyUploadCallBack(loadingDialog));
        }
    }

    /**
     * 插入数据库之前-is true
     *
     * @return
     */
    protected abstract boolean beforeInsertDb();

    /**
     * 插入数据库之后
     */
    protected abstract void afterInsertDb();

    /**
     * 获取子类的扫描对象集合
     *
     * @return
     */
    protected abstract List getScanData();

    /**
     * Dismisses the shared loading dialog in every callback. uploadSuccess runs after success and
     * noNet, but not after failed or noData. For example, success(8, 2) shows the warning toast
     * saying 2 records failed, then calls uploadSuccess.
     */
    class MyUploadCallBack implements UploadCallBack {

        private CommonLoadingDialog loadingDialog;

        public MyUploadCallBack(CommonLoadingDialog loadingDialog) {
            this.loadingDialog = loadingDialog;
        }

        @Override
        public void noData() {
            loadingDialog.dismiss();
        }

        @Override
        public void success(int success, int fail) {
            loadingDialog.dismiss();
            if (fail == 0) {
                MyToastUtils.showSuccessToast("上传成功");
            } else {
                MyToastUtils.showWarnToast("有" + fail + "条记录上传失败");
            }
            uploadSuccess();
        }

        @Override
        public void failed(String errMsg) {
            loadingDialog.dismiss();
            MyToastUtils.showErrorToast(errMsg + "，已保存到草稿箱");
        }

        @Override
        public void noNet() {
            loadingDialog.dismiss();
            MyToastUtils.showErrorToast("无网络，已保存到草稿箱");
            uploadSuccess();
        }

        @Override
        public void finish() {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载草稿箱内容
     *
     * @return true - 有草稿，false -一切正常
     */
    protected boolean loadNoHandlerData() {
        // Returns true as soon as draft rows exist for the op code, while the dialog is only being
        // shown. The user's choice comes later: cancel deletes the rows, and confirm passes them
        // to loadOrCheck. The cast throws if query returns a List that is not an ArrayList.
        List<ScanDataTemp> list = getTempDbEngine().query(getOpCode());
        if (list != null && !list.isEmpty()) {
            final ArrayList<ScanDataTemp> temp = (ArrayList<ScanDataTemp>) list;
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "有未完成的扫描数据，是否重新载入",
                    "取消",
                    new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            /*删除已经存在json的数据*/
                            getTempDbEngine().delete(getOpCode());
                        }
                    },
                    "确认",
                    new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            loadOrCheck(temp);
                        }
                    });
            return true;
        }
        return false;
    }


    /**
     * 插入数据之前-校验单号是否存在-
     * 这里没有滞留库，故不会梳理这部分纳入重复了
     */
    protected void existDb(ArrayList<ScanDataTemp> tempList) {
        // Null or empty lists, or a missing engine, leave the list untouched.
        if (tempList == null) {
            return;
        }
        if (tempList.isEmpty()) {
            return;
        }
        IScanDataEngine engine = getScanDataEngine();
        if (engine == null) {
            return;
        }
        // Iterator.remove drops numbers in place while looping, without a
        // ConcurrentModificationException. A number counts as existing if the engine holds it for
        // this op code within the getBefore24Time bound. Items that remain are re-stamped with the
        // server time and op code. For example, if 2 of 5 numbers are found, the list shrinks to 3
        // and the dialog reports 2.
        int i = 0;
        Iterator<ScanDataTemp> iterator = tempList.iterator();
        while (iterator.hasNext()) {
            ScanDataTemp temp = iterator.next();
            boolean contains = engine.contains(getOpCode(), temp.getWaybillNo(), TimeSyncManager.getInstance(getApplicationContext()).getBefore24Time());
            if (contains) {
                //在本地库存中-删除
                iterator.remove();
                i++;
            } else {
                temp.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
                temp.setOpCode(getOpCode());
            }
        }
        if (i > 0) {
            CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "你有" + i + "单数据已存在");
        }
    }
}
