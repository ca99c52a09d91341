/*
 * Shows the scan records for one operation code within the time range held by the hosting
 * UploadRecordActivity, and lets the user pick rows to upload again or to pass on to another scan
 * screen. The records are untyped objects, and every value is read from them by reflection through
 * getField. The selection is a set of row positions stored as strings. It is shared by the row
 * checkboxes, select-all, the bottom counters, doNext and uploadData, and it is emptied whenever
 * the list data is replaced. init reads the views that initView assigns, so initView must have run
 * before init.
 */
package cn.jaldavo.sxz.core.ui.scan.data;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.view.SmoothCheckBox;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.upload.UploadCallBack;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.data.upload.engine.CommonScanDataUpload;
import cn.jaldavo.sxz.base.data.upload.engine.CustomsReceiveUpload;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.cache.OrgSiteControlCache;
import cn.jaldavo.sxz.core.config.SxzFunctionEnum;
import cn.jaldavo.sxz.core.ui.scan.handler.TempConstant;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UploadRecordsFragment extends BaseFragment {
    /**
     * Argument key for the operation code. The same string is also used as a field name, to read
     * each record's own code for the detail route.
     */
    public static final String OP_CODE_KEY = "opCode";
    private ImageView ivSelectAll;
    private TextView tvSelectAll;
    private TextView tvTotalNum;
    private RecyclerView rvRecord;
    private LinearLayout llBottomOperate;
    private TextView tvBottomLeft, tvBottomCenter, tvBottomRight;
    private View viewLeftLine, viewRightLine;
    private TextView btnUpload;
    private LinearLayout llSelectAll;
    private BaseQuickAdapter<Object, BaseViewHolder> adapter;
    private String opCode;
    private CommonLoadingDialog commonLoadingDialog;
    private String bottomLeftText = "重新上传";
    private String bottomCenterText = "";
    private String bottomRightText = "";
    /**
     * Captured when the fragment is constructed; only its code is used, as the user filter in
     * queryByTime.
     */
    private User loginUser = LoginUserManager.getInstance().getUser();
    /**
     * Engine that UploadFactory picks for opCode. It supplies the queries and the row
     * descriptions, and it is handed to whichever uploader runs.
     */
    private volatile BaseScanDbEngine scanDataEngine;
    /**
     * Drives only the select-all icon. The header click flips it, and it is reset to false by
     * unchecking any row or by reloading the list.
     */
    private boolean isSelectAll = false;
    // 选中项在列表中的位置
    private volatile Set<String> upLoadSelectList = new HashSet<>(100);

    /**
     * 必须传递opCode
     */
    public static UploadRecordsFragment newInstance(String opCode) {

        // The code is stored in the arguments because init reads it back from there. A fragment
        // built without this factory has no arguments to read.
        Bundle args = new Bundle();
        args.putString(OP_CODE_KEY, opCode);
        UploadRecordsFragment fragment = new UploadRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_records;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The engine depends on opCode, so this line must come before the line that creates the
        // engine.
        opCode = getArguments().getString(OP_CODE_KEY);
        scanDataEngine = (BaseScanDbEngine) UploadFactory.getScanDataEngine(getContext(), opCode);
        // Bottom texts and visibility are set before updateBottomCount writes them, so the labels
        // start with a count of 0.
        initBottomStatus();
        updateBottomCount();
        initRv();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        llSelectAll = (LinearLayout) view.findViewById(R.id.llSelectAll);
        ivSelectAll = (ImageView) view.findViewById(R.id.ivSelectAll);
        tvSelectAll = (TextView) view.findViewById(R.id.tvSelectAll);
        tvTotalNum = (TextView) view.findViewById(R.id.tvTotalNum);
        rvRecord = (RecyclerView) view.findViewById(R.id.rvRecord);
        llBottomOperate = (LinearLayout) view.findViewById(R.id.ll_bottom_operate);
        tvBottomLeft = (TextView) view.findViewById(R.id.tv_bottom_left);
        viewLeftLine = view.findViewById(R.id.view_left_line);
        tvBottomCenter = (TextView) view.findViewById(R.id.tv_bottom_center);
        viewRightLine = view.findViewById(R.id.view_right_line);
        tvBottomRight = (TextView) view.findViewById(R.id.tv_bottom_right);
        btnUpload = (TextView) view.findViewById(R.id.btn_upload);
    }

    private void initRv() {
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_upload_record) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                initViewHolder(helper, item);
            }
        };
        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so the
        // adapter is bound first.
        adapter.bindToRecyclerView(rvRecord);
        adapter.setEmptyView(R.layout.no_view_data_layout);
        rvRecord.setAdapter(adapter);
    }

    /**
     * Binds one record row. Tags are shown by opCode and field values, and the checkbox is tied to
     * the row's layout position.
     */
    private void initViewHolder(BaseViewHolder helper, Object item) {
        TextView tvUploadStatusTop = helper.getView(R.id.tvUploadStatusTop);
        // getField returns "" rather than null for a missing field, so startsWith cannot throw
        // here. For example, opCode "120" with waybillNo "776261234" shows the tag even when
        // effectiveType is not "8".
        if ((TextUtils.equals(opCode, "110") || TextUtils.equals(opCode, "120")) && (TextUtils.equals(getField(item, "effectiveType"), "8") || getField(item,"waybillNo").startsWith("77626"))) {
            helper.getView(R.id.tvFresh).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvFresh).setVisibility(View.GONE);
        }

        if (TextUtils.equals(opCode, "710") && TextUtils.equals(getField(item, "refId"), "1")) {
            helper.getView(R.id.tvIsRefId).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvIsRefId).setVisibility(View.GONE);
        }
        // With opCode "795", the tag appears only when the signoffImg field is non-empty.
        if(TextUtils.equals(opCode, "795") && !TextUtils.isEmpty(getField(item, "signoffImg"))){
            helper.getView(R.id.tvImageSign).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tvImageSign).setVisibility(View.GONE);
        }

        LinearLayout llBottom = helper.getView(R.id.llBottom);
        helper.setText(R.id.tvOrderNum, "单号：" + getField(item, "waybillNo"));
        helper.setText(R.id.tvTime, TimeUtil.getStringByFormat(getField(item, "uploadTime"), "HH:mm"));
        // Both status labels get the same fixed text. The description check further down decides
        // which of the two is visible.
        helper.setText(R.id.tvUploadStatusTop, "上传成功");
        helper.setText(R.id.tvUploadStatusBottom, "上传成功");
        helper.getView(R.id.llDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the record's own opCode field and uuid, not the
                // fragment's opCode.
                Router.getInstance().build("/business/scan/data/wayBillNoDetails")
                        .paramString(OP_CODE_KEY, getField(item, OP_CODE_KEY))
                        .paramString("uuid", getField(item, "uuid"))
                        .route();
            }
        });
        SmoothCheckBox cbSelect = helper.getView(R.id.cbSelect);
        // Position is captured at bind time and used as the key in the selection set, so the set
        // stays valid only while the list is unchanged.
        int position = helper.getLayoutPosition();
        // The old listener is removed before setChecked. Otherwise a recycled view would add or
        // remove the position of the row it showed before.
        cbSelect.setOnCheckedChangeListener(null);
        cbSelect.setChecked(upLoadSelectList.contains(String.valueOf(position)));
        cbSelect.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // Checking a row never turns select-all on, even when every row ends up checked.
                // Unchecking always turns it off.
                if (isChecked) {
                    upLoadSelectList.add(String.valueOf(position));
                } else {
                    upLoadSelectList.remove(String.valueOf(position));
                    setSelectAll(false);
                }
                updateBottomCount();
            }
        });
        // An empty description hides the bottom block and shows the top status. Any text moves the
        // status into the bottom block along with the description.
        String description = scanDataEngine.getUploadDescription(opCode, item);
        if (TextUtils.isEmpty(description)) {
            llBottom.setVisibility(View.GONE);
            tvUploadStatusTop.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            tvUploadStatusTop.setVisibility(View.GONE);
            helper.setText(R.id.tvContent, description);
        }
        //长按暂时只实现复制单号的功能
        helper.getView(R.id.tvOrderNum).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText("STOCopy", getField(item, "waybillNo")));
                    MyToastUtils.showSuccessToast("单号复制成功");
                }
                // Returning false leaves the long click unconsumed, so other handlers still
                // receive it after the copy.
                return false;
            }
        });
    }

    /**
     * Reloads the list for the host activity's range, so the host must be UploadRecordActivity. It
     * throws when startTime is 0 or when the span is over one day. It also throws when the loaded
     * rows' first and last scanTime are more than one day apart.
     */
    public void getScanData() {
        UploadRecordActivity activity = (UploadRecordActivity) getActivity();
        long startTime = activity.getStartTime();
        long endTime = activity.getEndTime();
        if (startTime != 0) {
            long timeDifference = endTime - startTime;
            // 86400*1000 is 86,400,000 ms, which fits in an int. A start of 1,000 and an end of
            // 86,401,000 is exactly one day and still passes.
            if (timeDifference <= 86400*1000) {
                // Filters by the user's code and the literal "1", between startTime and endTime.
                List<Object> dataList = scanDataEngine.queryByTime(loginUser.getCode(), "1", startTime, endTime);
                if (dataList.size() >= 2) {
                    String firstScanTime = getField(dataList.get(0), "scanTime");
                    String endScanTime = getField(dataList.get(dataList.size() - 1), "scanTime");
                    // Both scanTime values must parse as longs; an empty field gives "" and makes
                    // parseLong throw. With scanTime values 1,000 and 86,402,000 the difference is
                    // 86,401,000, which exceeds one day and throws.
                    long scanTimeDifference = Long.parseLong(endScanTime) - Long.parseLong(firstScanTime);
                    if (Math.abs(scanTimeDifference) > 86400*1000) {
                        throw new IllegalArgumentException("查询后：查询扫描数据错误：数据跨度超过一天" + scanTimeDifference);
                    }
                }
                // Selection is cleared before new data arrives, because stored positions would
                // point at different records in the new list.
                upLoadSelectList.clear();
                adapter.setNewData(dataList);
                tvTotalNum.setText(MessageFormat.format("共 {0} 单", adapter.getData().size()));
                tvSelectAll.setText(activity.getTimeDescription());
                setSelectAll(false);
            } else {
                throw new IllegalArgumentException("查询前：查询扫描数据错误：数据跨度超过一天" + timeDifference);
            }
        } else {
            throw new IllegalArgumentException("查询扫描数据错误：startTime is zero");
        }
    }

    /**
     * Same range checks as getScanData, but the query matches on the waybill number with no user
     * code. It skips the scanTime span check and leaves tvSelectAll unchanged.
     */
    public void search(String waybillNo) {
        UploadRecordActivity activity = (UploadRecordActivity) getActivity();
        long startTime = activity.getStartTime();
        long endTime = activity.getEndTime();
        if (startTime != 0) {
            long timeDifference = endTime - startTime;
            if (timeDifference <= 86400*1000) {
                // Filters by the literal "1", the time range and the given waybill number.
                List<Object> dataList = scanDataEngine.searchByTimeAndWaybillNo("1", startTime, endTime, waybillNo);
                upLoadSelectList.clear();
                adapter.setNewData(dataList);
                tvTotalNum.setText(MessageFormat.format("共 {0} 单", adapter.getData().size()));
                setSelectAll(false);
            } else {
                throw new IllegalArgumentException("查询前：查询扫描数据错误：数据跨度超过一天" + timeDifference);
            }
        } else {
            throw new IllegalArgumentException("查询扫描数据错误：startTime is zero");
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // The upload button and the left bottom label share one handler; the center and right
        // labels share the routing handler.
        btnUpload.setOnClickListener(uploadClickListener);
        tvBottomLeft.setOnClickListener(uploadClickListener);
        tvBottomCenter.setOnClickListener(nextClickListener);
        tvBottomRight.setOnClickListener(nextClickListener);
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon flips even when the list is empty. The selection is rebuilt only when
                // there are rows.
                setSelectAll(!isSelectAll);
                if (adapter != null) {
                    if (!adapter.getData().isEmpty()) {
                        upLoadSelectList.clear();
                        List<Object> dataList = adapter.getData();
                        // Selecting all stores every index from 0 to size-1. For 3 rows that is
                        // "0", "1" and "2". Deselecting leaves the set empty.
                        if (isSelectAll) {
                            for (int i = 0; i < dataList.size(); i++) {
                                upLoadSelectList.add(String.valueOf(i));
                            }
                        }
                        // A full rebind is needed so every visible checkbox reads the new set.
                        adapter.notifyDataSetChanged();
                        updateBottomCount();
                    }
                }
            }
        });

    }

    /**
     * Picks the bottom controls for opCode: either the single upload button, or the operate bar
     * with one or two route labels. Other codes change no visibility here. bottomLeftText stays
     * fixed and only the center and right texts vary.
     */
    private void initBottomStatus() {

        if (TextUtils.equals(opCode, "795")
                || TextUtils.equals(opCode, "790")
                || TextUtils.equals(opCode, "210")
                || TextUtils.equals(opCode, "q_g_l_j")) {
            btnUpload.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(opCode, "110")) {
            llBottomOperate.setVisibility(View.VISIBLE);
            bottomCenterText = "发件扫描";
            tvBottomCenter.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(opCode, "410")) {
            llBottomOperate.setVisibility(View.VISIBLE);
            bottomCenterText = "签收扫描";
            tvBottomCenter.setVisibility(View.VISIBLE);
            bottomRightText = "派件扫描";
            viewRightLine.setVisibility(View.VISIBLE);
            tvBottomRight.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(opCode, "520")) {
            llBottomOperate.setVisibility(View.VISIBLE);
            bottomCenterText = "派件扫描";
            tvBottomCenter.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(opCode, "710")) {
            llBottomOperate.setVisibility(View.VISIBLE);
            bottomCenterText = "签收扫描";
            tvBottomCenter.setVisibility(View.VISIBLE);
            bottomRightText = "问题件扫描";
            viewRightLine.setVisibility(View.VISIBLE);
            tvBottomRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes by the clicked label's text, which is the label plus the count that updateBottomCount
     * adds. That is why startsWith is used against the SxzFunctionEnum titles. With nothing
     * selected it returns silently, while the upload path warns instead.
     */
    View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (upLoadSelectList.isEmpty()) {
                return;
            }
            if (v instanceof TextView) {
                String title = ((TextView) v).getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                if (title.startsWith(SxzFunctionEnum.SCAN_SEND.getTitle())) {
                    doNext(SxzFunctionEnum.SCAN_SEND.getRouteUri());
                } else if (title.startsWith(SxzFunctionEnum.SCAN_SIGN.getTitle())) {
                    // Signing is refused with a dialog when the site cache reports that signing is
                    // not allowed; no data is loaded.
                    if (!OrgSiteControlCache.getInstance().isCanSign()) {
                        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "提示",
                                "由于当前网点虚假签收考核未达标，该功能已禁用"
                                , false, "我知道了", null);
                        return;
                    }
                    doNext(SxzFunctionEnum.SCAN_SIGN.getRouteUri());
                } else if (title.startsWith(SxzFunctionEnum.SCAN_DELIVERY.getTitle())) {
                    doNext(SxzFunctionEnum.SCAN_DELIVERY.getRouteUri());
                } else if (title.startsWith(SxzFunctionEnum.SCAN_PROBLEM.getTitle())) {
                    doNext(SxzFunctionEnum.SCAN_PROBLEM.getRouteUri());
                }
            }
        }
    };

    @SuppressLint("CheckResult")
    private void doNext(String path) {
        commonLoadingDialog = new CommonLoadingDialog(getContext(), "数据装载中...");
        commonLoadingDialog.show();
        Observable.just(upLoadSelectList)
                .subscribeOn(Schedulers.io())
                .map(new Function<Set<String>, ArrayList<ScanDataTemp>>() {
                    @Override
                    public ArrayList<ScanDataTemp> apply(Set<String> strings) throws Exception {
                        ArrayList<ScanDataTemp> selectList = new ArrayList<>();
                        List<Object> datas = adapter.getData();
                        for (String i : strings) {
                            // Positions index into the adapter's current data. This relies on the
                            // set having been cleared whenever that data was replaced.
                            Object obj = datas.get(Integer.parseInt(i));
                            ScanDataTemp temp = new ScanDataTemp();
                            temp.setWaybillNo(getField(obj, "waybillNo"));
                            temp.setInputWeight(getField(obj, "inputWeight"));
                            selectList.add(temp);
                        }
                        return selectList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ArrayList<ScanDataTemp>>bindToLifecycle())
                .subscribe(new Consumer<ArrayList<ScanDataTemp>>() {
                    @Override
                    public void accept(ArrayList<ScanDataTemp> selectList) throws Exception {
                        // The loading dialog opened above is dismissed before navigating, on both
                        // branches.
                        commonLoadingDialog.dismiss();
                        // The collect route receives the list through the static
                        // TempConstant.selectList. Every other route receives it as a parcelable
                        // list extra under "upload_record_data".
                        if (TextUtils.equals(path, "/sto/scan/collect")) {
                            TempConstant.selectList = selectList;
                            Router.getInstance().build(path).route();
                        } else {
                            Router.getInstance().build(path)
                                    .paramParcelableArrayList("upload_record_data", selectList)
                                    .route();
                        }
                    }
                });
    }

    /**
     * Warns when nothing is selected. Otherwise it asks for confirmation, showing the selected
     * count, and uploads only after that confirmation.
     */
    OnClickListener uploadClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (upLoadSelectList.isEmpty()) {
                MyToastUtils.showWarnToast("请选择需要重新上传的数据");
                return;
            }
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "确认重新上传" + upLoadSelectList.size() + "条记录？",
                    new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialogs, int index) {
                            dialogs.dismiss();
                            uploadData();
                        }
                    });
        }
    };

    /**
     * Updates only the flag and the icon. The selection set is left for the caller to change.
     */
    private void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
        ivSelectAll.setImageResource(isSelectAll ? R.mipmap.list_radio_sel : R.mipmap.list_radio_nor);
    }

    /**
     * Collects the selected records in set order and uploads them with CustomsReceiveUpload for
     * "q_g_l_j" or with CommonScanDataUpload for any other code. Both branches handle the
     * callbacks the same way: finish closes the loading dialog and success reports the result and
     * reloads.
     */
    private void uploadData() {
        commonLoadingDialog = new CommonLoadingDialog(getContext());
        commonLoadingDialog.show();
        List<Object> uploadList = new ArrayList<>();
        List<Object> dataList = adapter.getData();
        for (String i : upLoadSelectList) {
            uploadList.add(dataList.get(Integer.parseInt(i)));
        }
        if (TextUtils.equals("q_g_l_j", opCode)) {
            new CustomsReceiveUpload(getContext(), loginUser, scanDataEngine, uploadList)
                    .uploadAsync(new UploadCallBack() {
                        @Override
                        public void success(int successCount, int failCount) {
                            // Only the fail count is used; a partial success still reloads the
                            // list.
                            upLoadSuccess(failCount);
                        }

                        @Override
                        public void failed(String errorMsg) {
                            MyToastUtils.showErrorToast(errorMsg);
                        }

                        @Override
                        public void noNet() {
                            MyToastUtils.showWarnToast("请打开网络，重新尝试");
                        }

                        @Override
                        public void noData() {
                        }

                        @Override
                        public void finish() {
                            hideLoading();
                        }
                    });
        } else {
            new CommonScanDataUpload(getContext(), loginUser, scanDataEngine, uploadList)
                    .uploadAsync(new UploadCallBack() {
                        @Override
                        public void success(int successCount, int failCount) {
                            upLoadSuccess(failCount);
                        }

                        @Override
                        public void failed(String errorMsg) {
                            MyToastUtils.showErrorToast(errorMsg);
                        }

                        @Override
                        public void noNet() {
                            MyToastUtils.showWarnToast("请打开网络，重新尝试");
                        }

                        @Override
                        public void noData() {
                        }

                        @Override
                        public void finish() {
                            hideLoading();
                        }
                    });
        }
    }

    private void hideLoading() {
        // The null and isShowing checks let this run safely when the dialog was never created or
        // is already closed.
        if (commonLoadingDialog != null && commonLoadingDialog.isShowing()) {
            commonLoadingDialog.dismiss();
        }
    }

    /**
     * Reports either full success or the number of failures, then reloads through getScanData. The
     * reload also clears the selection, so no stale positions remain after an upload.
     */
    private void upLoadSuccess(int failCount) {
        if (failCount == 0) {
            MyToastUtils.showSuccessToast("上传成功");
        } else {
            MyToastUtils.showWarnToast("有" + failCount + "条记录上传失败");
        }
        getScanData();
    }

    @Override
    public void visibleInitData() {
        super.visibleInitData();
        // Reloads every time this is called, so the list and selection reset each time it runs.
        getScanData();
    }

    /**
     * Appends the selected count in full-width parentheses to all four labels, including hidden
     * ones. With 3 selected, the left label reads its text followed by "（3）". An empty center text
     * leaves just "（3）".
     */
    private void updateBottomCount() {
        int count = upLoadSelectList.size();
        btnUpload.setText(bottomLeftText + String.format("（%d）", count));
        tvBottomLeft.setText(bottomLeftText + String.format("（%d）", count));
        tvBottomCenter.setText(bottomCenterText + String.format("（%d）", count));
        tvBottomRight.setText(bottomRightText + String.format("（%d）", count));
    }

    /**
     * Looks only at fields declared on the object's runtime class, so a field inherited from a
     * superclass is not found. A missing field, a denied access or a null value all yield "".
     * Errors are printed, not thrown.
     */
    private String getField(Object object, String fieldName) {
        try {
            Field declaredField = object.getClass().getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            Object value = declaredField.get(object);
            return value == null ? "" : value.toString();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }
}
