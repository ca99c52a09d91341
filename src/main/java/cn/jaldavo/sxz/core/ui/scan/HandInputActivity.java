/*
 * Collects waybill numbers that the user types, pastes or scans into one field, checks them
 * through ScanCodeEngine or MoreCodeRuleHandler, and returns the accepted ones to the caller as a
 * ScanDataTemp list under "scan_result_data". For op code "k_a_l_j" or the fixed deletion title,
 * the whole trimmed text goes to ScanCodeEngine.handlerScanCodeCurrent as one number. Otherwise
 * the text is split into lines, capped at MAX, de-duplicated and passed to MoreCodeRuleHandler on
 * an io thread. Results return through the callback methods (next, ebay, repeat, illegal,
 * intercept…, finished), which grow mList and mFilter. The RecyclerView shows mList, and opCode
 * decides whether each row also edits a weight, a phone number or shows a status.
 */
package cn.jaldavo.sxz.core.ui.scan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.utils.RegexUtils;
import cn.jaldavo.android.view.SmoothCheckBox;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.rule.ScanCodeEngine;
import cn.jaldavo.sxz.base.data.upload.ScanDataEnum;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.base.utils.WayBillNoRuleUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.MoreCodeRuleHandler;
import cn.jaldavo.sxz.core.utils.WeightUtil;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the MoreCodeRuleCallBack for both the single-number and batch checks, so every accepted
 * number enters mList only through these overrides.
 */
public class HandInputActivity extends BaseWaybillNoHandleActivity implements MoreCodeRuleHandler.MoreCodeRuleCallBack {

    private TitleLayout tl;
    private EditText etInput;
    private SmoothCheckBox scbScan;
    private QMUIRoundButton tvConfirm;
    private RecyclerView bottom_rcv;

    /**
     * Taken from the "weight" extra and copied into every new ScanDataTemp; when it is empty for
     * receive op codes, handlerNext looks the weight up per row.
     */
    private String weight;
    /**
     * Read from the "must_ebay" extra; for receive op codes, next refuses numbers when it is true
     * and ebay refuses them when it is false, so exactly one of the two paths can add them.
     */
    private boolean mustEaby;
    private String title;

    /**
     * Backing list of mAdapter and also the result handed back to the caller, so any change here
     * must be followed by notifyDataSetChanged.
     */
    ArrayList<ScanDataTemp> mList = new ArrayList<>();
    private BaseQuickAdapter<ScanDataTemp, BaseViewHolder> mAdapter = null;
    /**
     * Numbers already accepted, used to reject duplicates before any lookup; row deletion removes
     * entries here as well, so a deleted number can be entered again.
     */
    List<String> mFilter = new ArrayList<>();
    String opCode;

    /**
     * Upper bound on lines taken from one paste; extra lines are cut off before de-duplication.
     */
    private static final int MAX = 500;


    private CommonLoadingDialog loadingDialog;

    /**
     * Only written by setGunScan, which also swaps the confirm button for an Enter-key listener.
     */
    private boolean isGunScan=false;
    private TextView tvWeight;

    /**
     * Request code matched in onActivityResult; a returned waybill number is then added without
     * the ebay flag.
     */
    public static final int realNameRequestCode = 202;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hand_input;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        assignViews();
        Intent intent = getIntent();
        // The title also selects the single-number path in confirm and the immediate return in
        // handlerNext, so it is kept in a field.
        title = intent.getStringExtra("scan_title");
        if (!TextUtils.isEmpty(title)) {
            tl.setTitle(title);
        }

        opCode = intent.getStringExtra("opCode");
        weight = intent.getStringExtra("weight");
        mustEaby = intent.getBooleanExtra("must_ebay", false);

        // Hint text follows the same split as confirm: single-number modes ask for one number, the
        // rest invite a pasted list of up to 500.
        if (TextUtils.equals(opCode, "k_a_l_j")) {
            etInput.setHint("手动输入收件人运单号。");
        } else if (TextUtils.equals("删除错扫", title)) {
            etInput.setHint("手动输入需要删除错扫的运单号。");
        }else {
            etInput.setHint("手动输入或批量粘贴收件人运单号，并换行分割， 最大限度500个单号。");
        }
        scbScan.setChecked(false);
        // setRV reads opCode to pick the extra column, so it must run after opCode is read above.
        setRV();


    }

    private void assignViews() {
        tl = (TitleLayout) findViewById(R.id.tl);
        etInput = (EditText) findViewById(R.id.et_input);
        scbScan = (SmoothCheckBox) findViewById(R.id.scb_scan);
        tvConfirm = (QMUIRoundButton) findViewById(R.id.tv_confirm);
        bottom_rcv = (RecyclerView) findViewById(R.id.scan_rcv);
        tvWeight = (TextView) findViewById(R.id.tvWeight);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Returning an empty list is skipped, so tapping the title action with no entries does
        // nothing.
        tl.setRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("scan_result_data", mList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled and coloured only while the field holds text;
                // clearing the field (as confirm does) disables it again.
                if (!TextUtils.isEmpty(s)) {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(getResources().getColor(R.color.bg_color));
                    ((QMUIRoundButtonDrawable) tvConfirm.getBackground()).setBgData(ColorStateList.valueOf(getResources().getColor(R.color.color_FE7621)));
                } else {
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                    ((QMUIRoundButtonDrawable) tvConfirm.getBackground()).setBgData(ColorStateList.valueOf(getResources().getColor(R.color.color_dddddd)));
                }
            }
        });
        scbScan.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final SmoothCheckBox checkBox, final boolean isChecked) {
                // Only the confirm action reapplies the new state with setChecked(isChecked,
                // true); the cancel action passes no listener.
                CommonAlertDialogUtils.showCommonAlertDialog(
                        getContext(),
                        "注意！",
                        "当前为监控模式，可以看到收货的明细",
                        checkBox.isChecked(),
                        "取消",
                        null,
                        "确认",
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                checkBox.setChecked(isChecked, true);
                            }
                        }

                );

            }


        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

    }

    private void confirm() {
        // Trimmed so leading and trailing whitespace or newlines do not count as part of a number
        // or as extra lines.
        String waybillNo = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(waybillNo)) {
            return;
        }

        // Single-number path: the whole text is one number, rejected at once if mFilter already
        // holds it.
        if (TextUtils.equals(opCode, "k_a_l_j") || TextUtils.equals("删除错扫", title)) {
            if (!mFilter.contains(waybillNo)) {
                ScanDataEnum scanDataEnum = UploadFactory.getScanDataEnum(opCode);
                // The outcome arrives later through one of the callback overrides with this
                // activity as the receiver.
                ScanCodeEngine.getInstance(getApplicationContext()).handlerScanCodeCurrent(waybillNo, "", scanDataEnum, HandInputActivity.this);
            } else {
                MyToastUtils.showErrorToast("单号重复");
                etInput.setText("");
            }
        } else {
            // Batch path: the field is cleared at once and the loading dialog stays up until
            // finished or illegal dismisses it.
            etInput.setText("");
            loadingDialog = new CommonLoadingDialog(getContext(), "数据处理中", false);
            loadingDialog.show();
            // Splitting runs on an io thread, the cap and its toast on the main thread, and the
            // rule checks on io again.
            Observable.just(waybillNo)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<String, List<String>>() {
                        @Override
                        public List<String> apply(String s) throws Exception {
                            // Java's split drops trailing empty strings, so "A\nB\n" gives [A, B],
                            // but a blank line in the middle yields an empty entry.
                            return Arrays.asList(s.split("\n"));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<List<String>, Set<String>>() {
                        @Override
                        public Set<String> apply(List<String> list) throws Exception {
                            Set<String> set = new HashSet<>();
                            // The cap counts lines before de-duplication: 620 lines keep only the
                            // first 500, and repeats among those leave the set smaller; the
                            // HashSet does not keep paste order.
                            if (list.size() > MAX) {
                                MyToastUtils.showWarnToast("最多输入" + MAX + "个单号,系统已为你自动截取前" + MAX + "个单号录入");
                                set.addAll(list.subList(0, MAX));
                                return set;

                            } else {
                                set.addAll(list);
                                return set;
                            }

                        }
                    })
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Consumer<Set<String>>() {
                        @Override
                        public void accept(Set<String> set) throws Exception {
                            // Gets the current mFilter, opCode and weight; its results reach the
                            // overrides below.
                            new MoreCodeRuleHandler(getApplicationContext(), set, mFilter, opCode, weight).handler(HandInputActivity.this);
                        }
                    });


        }
    }

    private void setRV() {
        // Column header uses the same op code tests as convert, so the header and each row's edit
        // field agree.
        if (isReceiveOpCode() || TextUtils.equals("q_g_l_j", opCode)) {
            tvWeight.setText("重量/kg");
        }
        else if (isStore() || isSmsOpCode()) {
            tvWeight.setText("手机号");
        }else {
            tvWeight.setVisibility(View.GONE);
        }
        bottom_rcv.setLayoutManager(new LinearLayoutManager(this));
        // Bound directly to mList, so edits to mList made anywhere show up after
        // notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<ScanDataTemp, BaseViewHolder>(R.layout.scan_recycle_item_common_layout, mList) {
            @Override
            protected void convert(final BaseViewHolder helper, final ScanDataTemp item) {
                // Numbers rows in descending order: with three items the top row shows 3 and the
                // last shows 1.
                helper.setText(R.id.tv_number, String.valueOf(mList.size() - helper.getLayoutPosition()));
                helper.setText(R.id.tv_waybillNo, item.getWaybillNo());
                helper.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting removes the entry from both mList and mFilter, keeping the
                        // duplicate check in step with what is shown.
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "您确定要删除吗？", "取消", null, "确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                mList.remove(item);
                                if (mFilter.contains(item.getWaybillNo())) {
                                    mFilter.remove(item.getWaybillNo());

                                }
                                notifyDataSetChanged();
                            }
                        });
                    }
                });

                // The same EditText is reused as rows are recycled, so each handler below resets
                // its content for the current item.
                EditText editText = helper.getView(R.id.et_weight);
                int position = helper.getLayoutPosition();
                if (isReceiveOpCode() || TextUtils.equals("q_g_l_j", opCode)) {
                    handlerWeight(editText, item, position);
                } else if (isStore() || isSmsOpCode()) {
                    handlerPhone(editText, item, position);

                } else {
                    editText.setVisibility(View.INVISIBLE);

                }

                if (isSignOrDispatch()) {
                    handlerStatus(helper, item);
                }
            }

            private void handlerPhone(EditText editText, final ScanDataTemp item, final int position) {
                editText.setVisibility(View.VISIBLE);
                editText.setHint("收件人手机号");
                // The tag holds the watcher from the previous bind; it is removed before setText
                // so the new text is not written into the old row's item.
                Object oldWatcher = editText.getTag(R.id.et_weight);
                if (oldWatcher instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                editText.setText(item.getReceiverMobile());
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Caps input at 11 characters, which also bounds the length check in the watcher.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                TextWatcher phoneWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // An empty field clears the stored mobile; fewer than 11 characters keeps
                        // the previous value; an invalid 11-digit entry only shows a warning and
                        // is not stored.
                        String inputPhone = s.toString();
                        if (TextUtils.isEmpty(inputPhone)) {
                            item.setReceiverMobile("");
                            return;
                        }
                        if (inputPhone.length() < 11) {
                            return;
                        }
                        if (!RegexUtils.isMobileNo(inputPhone)) {
                            MyToastUtils.showWarnToast("请输入正确的手机号");
                            return;
                        }
                        item.setReceiverMobile(inputPhone);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                editText.addTextChangedListener(phoneWatcher);
                // Stored under the et_weight id so the next bind of this view can find and remove
                // it.
                editText.setTag(R.id.et_weight, phoneWatcher);
            }

            private void handlerStatus(final BaseViewHolder helper, final ScanDataTemp item) {
                TextView tvStatus = helper.getView(R.id.tv_status);
                tvStatus.setVisibility(View.VISIBLE);
                // A null or empty status shows only the label; the error flag switches the text
                // colour.
                String w = TextUtils.isEmpty(item.getWaybillNoLatestStatus()) ? "" : item.getWaybillNoLatestStatus();
                tvStatus.setText("最新状态：" + w);
                if (item.getIsStatusError()) {
                    //红色
                    tvStatus.setTextColor(getResources().getColor(R.color.color_FF6868));
                } else {
                    tvStatus.setTextColor(getResources().getColor(R.color.color_999999));
                }
            }

            private void handlerWeight(EditText editText, ScanDataTemp item, int position) {
                editText.setVisibility(View.VISIBLE);
                editText.setText(item.getInputWeight());
                // WeightUtil receives the whole list and the row position along with the field.
                WeightUtil.checkWeight(mList, position, editText);
            }

        };
        bottom_rcv.setAdapter(mAdapter);


    }

    /**
     * The four predicates below group op codes that share row layouts and follow-up lookups.
     */
    final boolean isSmsOpCode() {
        return TextUtils.equals("sms_scan", opCode);
    }

    final boolean isStore() {
        return TextUtils.equals("790", opCode);
    }

    final boolean isSignOrDispatch() {
        return TextUtils.equals("795", opCode) || TextUtils.equals("710", opCode);
    }

    final boolean isReceiveOpCode() {
        return TextUtils.equals("110", opCode) || TextUtils.equals("120", opCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for realNameRequestCode is used, and an empty waybill number is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == realNameRequestCode) {
            String waybillNo = data.getStringExtra("waybillNo");
            if (!TextUtils.isEmpty(waybillNo)) {
                handlerNext(waybillNo, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        showBackDialog();

    }

    /**
     * With nothing entered the screen closes at once; otherwise the user must confirm, because the
     * list is not returned on back.
     */
    private void showBackDialog() {
        if (mList == null || mList.isEmpty()) {
            finish();
        } else {
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "返回后手动输入成功的数据将丢失，是否确认返回", "取消", null, "返回", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    finish();
                }
            });

        }

    }

    @Override
    public void next(String waybillNo, String weight) {
        // For receive op codes with mustEaby set, a plain number does not match and is refused
        // here; ebay handles the opposite case.
        if (isReceiveOpCode() && mustEaby) {
            CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "此单号和你选择的客户类型不匹配，请选择正确的客户类型", "我知道了");
            return;
        }

        // For "q_g_l_j" only numbers that pass isCustomsBill are added; others get a warning and
        // are dropped.
        if (TextUtils.equals("q_g_l_j", opCode)) {
            if (!WayBillNoRuleUtils.isCustomsBill(waybillNo)) {
                MyToastUtils.showWarnToast("清关揽件，只录入55开头的单号");
                return;
            }
        }
        // For "710" two base checks run first, and their outcome does not stop the add that
        // follows.
        if (TextUtils.equals("710", opCode)) {
            checkSpecialWaybill(waybillNo);
            checkFresh(waybillNo);
        }


        handlerNext(waybillNo, false);

    }

    private void handlerNext(String waybillNo, boolean isEbay) {
        // Marked as taken before the item is built, so later duplicate checks see it even when the
        // screen closes right after.
        mFilter.add(waybillNo);

        ScanDataTemp temp = new ScanDataTemp();
        temp.setWaybillNo(waybillNo);
        temp.setOpCode(opCode);
        // Scan time comes from TimeSyncManager's server time, not the device clock.
        temp.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
        temp.setInputWeight(weight);
        temp.setIsEbay(isEbay);

        mList.add(temp);

        //1，判断不是监控模式
        //2，接收操作码
        boolean oneGo = !scbScan.isChecked() && isReceiveOpCode();
        if (oneGo || TextUtils.equals(opCode, "k_a_l_j") || TextUtils.equals("删除错扫", title)) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("scan_result_data", mList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // Sorted by ScanDataTemp's natural order before the refresh, so the new row may not
            // land at the top.
            Collections.sort(mList);
            mAdapter.notifyDataSetChanged();

            // Follow-up lookups fill the new row: weight only when none was passed in, phone for
            // store and sms codes, latest status for sign and dispatch codes.
            if (isReceiveOpCode() && TextUtils.isEmpty(weight)) {
                queryWeightFromOrder(temp, mAdapter);
            } else if (isStore() || isSmsOpCode()) {
                queryPhoneFromOrder(temp, mAdapter);

            } else if (isSignOrDispatch()) {
                queryLastStatus(opCode, temp, mAdapter);
            }

        }

    }

    @Override
    public void ebay(List<String> filter, List<ScanDataTemp> scanDataTemps) {
        // Batch ebay results are appended, then the whole list is sorted and reversed before
        // refresh.
        if (scanDataTemps == null || scanDataTemps.isEmpty()) {
            return;
        }
        mFilter.addAll(filter);
        mList.addAll(scanDataTemps);
        Collections.sort(mList);
        Collections.reverse(mList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Routing by op code: receive codes accept only when mustEaby is set and flag the item as
     * ebay, "410" adds it flagged, "210" treats it as a plain next, and others fall back to the
     * base class.
     */
    @Override
    public void ebay(String waybillNo, String weight) {
        if (isReceiveOpCode()) {
            if (!mustEaby) {
                CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "此单号和你选择的客户类型不匹配，请选择正确的客户类型", "我知道了");
                return;
            }
            handlerNext(waybillNo, true);
        } else if (TextUtils.equals("410", opCode)) {
            handlerNext(waybillNo, true);
        } else if (TextUtils.equals("210", opCode)) {
            next(waybillNo, weight);
        } else {
            super.ebay(waybillNo, weight);
        }
    }

    @Override
    public void illegal(List<String> waybilNoList) {
        if (waybilNoList == null || waybilNoList.isEmpty()) {
            return;
        }
        // Also dismisses the loading dialog so the batch screen is usable after the warning.
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "有" + waybilNoList.size() + "多个非法单号,已经过滤", "我知道了");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Batch results are appended and the whole list reversed without sorting; for "710" a positive
     * count i is shown in an alert.
     */
    @Override
    public void next(List<String> filter, List<ScanDataTemp> scanDataTemps, int i) {
        if (scanDataTemps == null || scanDataTemps.isEmpty()) {
            return;
        }
        mFilter.addAll(filter);
        mList.addAll(scanDataTemps);
        Collections.reverse(mList);
        mAdapter.notifyDataSetChanged();
        if (TextUtils.equals("710", opCode)) {
            if (i > 0) {

                CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "温馨提示", "有" + i + "个单号为生鲜产品，请优先派送", true, "我知道了", null);
            }
        }


    }


    @Override
    public void interceptWaybill(List<String> stopWaybillNoList) {
        if (stopWaybillNoList == null || stopWaybillNoList.isEmpty()) {
            return;
        }
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "有" + stopWaybillNoList.size() + "个拦截单号，已记录，请到拦截件列表操作！", "我知道了");
    }

    @Override
    public void interceptWaybill(String waybillNo, InterceptExpress interceptExpress) {
        // For "410" the intercept is recorded as successful in the database and the number is
        // still added through next.
        if (TextUtils.equals(opCode, "410")) {
            InterceptExpressDbEngine engine = DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class);
            engine.setInterceptSuccess(waybillNo);
            next(waybillNo, weight);
        } else {
            super.interceptWaybill(waybillNo, interceptExpress);
        }

    }

    @Override
    public void interceptRange(String waybillNo, InterceptExpress range) {
        // For "410" a range intercept does not block the number; it goes through next like a
        // normal one.
        if (TextUtils.equals(opCode, "410")) {
            next(waybillNo, weight);
        } else {
            super.interceptRange(waybillNo, range);
        }

    }

    @Override
    public void interceptRange(List<String> stopWaybillNoList) {
        if (stopWaybillNoList == null || stopWaybillNoList.isEmpty()) {
            return;
        }

        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "有" + stopWaybillNoList.size() + "个拦截单号，已记录，请到拦截件列表操作！", "我知道了");
    }

    @Override
    public void finished() {
        // End of a batch: clears the field and closes the loading dialog if it is still showing.
        etInput.setText("");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void repeat(String waybillNo, String weight) {
        // For "795" a duplicate can be accepted again once the user confirms; the number then goes
        // through next with its checks.
        if (TextUtils.equals(opCode, "795")) {
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "该单号重复，是否重新上传", false, "取消", null, "确认", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    next(waybillNo, weight);
                }
            });
        } else {
            super.repeat(waybillNo, weight);
        }
    }

    @Override
    public void repeat(final List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // For "795" the whole duplicate list can be re-added in one confirmation; other codes just
        // report how many were filtered.
        if (TextUtils.equals(opCode, "795")) {
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "该单号重复，是否重新上传",
                    new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            handlerSignRepeat(list);
                        }
                    });
        } else {
            CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "有" + list.size() + "个重复单号,已经过滤", "我知道了");

        }
    }

    /**
     * Builds a fresh item for each number with the current opCode, server time and weight and no
     * ebay flag, then passes 0 as the count so no extra alert appears.
     */
    private void handlerSignRepeat(List<String> list) {
        List<ScanDataTemp> scanTempList = new ArrayList<>();
        for (String waybill : list) {
            ScanDataTemp temp = new ScanDataTemp();
            temp.setWaybillNo(waybill);
            temp.setOpCode(opCode);
            temp.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
            temp.setInputWeight(weight);
            temp.setIsEbay(false);

            scanTempList.add(temp);
        }
        next(list, scanTempList, 0);

    }

    /**
     * Scan mode hides the confirm button and handles the Enter key instead; leaving it removes the
     * listener and shows the button again.
     */
    public void setGunScan(boolean gunScan) {
        isGunScan = gunScan;

        etInput.setText("");
        tvConfirm.setVisibility(isGunScan?View.GONE:View.VISIBLE);
        etInput.setOnEditorActionListener(isGunScan?onEditorActionListener: null);
    }

    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            String waybillNo=v.getText().toString().trim();
            if(TextUtils.isEmpty(waybillNo)){
                return true;
            }

            // The field is cleared before the duplicate check, so a rejected number does not stay
            // in it.
            v.setText("");
            if (mFilter.contains(waybillNo)) {
                MyToastUtils.showErrorToast("单号重复");
                return true;
            }
            // Only an Enter key-down event starts a lookup; other editor actions, including ones
            // with a null event, just clear the field.
            if(event!=null&& KeyEvent.KEYCODE_ENTER==event.getKeyCode()&& KeyEvent.ACTION_DOWN==event.getAction()){
                // The shared atomicBoolean must go from true to false for the lookup to start, so
                // further Enter presses are ignored while it stays false.
                if (atomicBoolean.compareAndSet(true, false)) {
                    ScanDataEnum scanDataEnum = UploadFactory.getScanDataEnum(opCode);
                    ScanCodeEngine.getInstance(getApplicationContext()).handlerScanCodeCurrent(waybillNo, "", scanDataEnum, HandInputActivity.this);
                }
            }

            // Always returns true, consuming the action so the keyboard's default Enter handling
            // does not also run.
            return true;
        }
    };
}
