/*
 * Runs the sign-off screen for a batch of scanned waybills: the user picks or types a signer, with
 * suggestions drawn from a locally cached signer list, scans waybills into a list, attaches
 * photos, and then uploads the batch or hands it to digital signing. The scanned items live in
 * mBottomList, which backs mBottomAdapter and is read and changed by the upload, SMS, COD,
 * freight-collect, photo and delete paths alike. The chosen signer is held in mRespSignPersonBean
 * and saved in ScanLocalCache, so it is restored on the next launch. Results from the signer
 * chooser and the scanner come back through onActivityResult, and signer updates arrive as bus
 * events in eventMain.
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespCodBean;
import cn.jaldavo.sxz.core.bean.RespFreightCollectBatchBean;
import cn.jaldavo.sxz.core.bean.RespSignPersonBean;
import cn.jaldavo.sxz.core.cache.ScanLocalCache;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.ui.scan.BaseScanPhotoActivity;
import cn.jaldavo.sxz.core.ui.scan.CheckScanResultActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;
import cn.jaldavo.sxz.core.utils.EditTextFilterUtils;
import cn.jaldavo.sxz.core.utils.QueryPhoneByWayBillUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.dialog.ScanImageDialog;
import cn.jaldavo.sxz.core.view.dialog.SignConfirmDialog;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached through the router at "/sto/scan/sign". Opcode, temp-DB, filtering and status-query
 * behaviour is inherited from CheckScanResultActivity; this class supplies the sign-in engine, the
 * signer checks and the list handling.
 */
@Route(path = "/sto/scan/sign")
public class ScanSignActivity extends CheckScanResultActivity {

    /**
     * Filled only in doElectVoiceSign's onFilterResult, keyed by waybill number, with the items
     * that filterDatas returned; getList later swaps these objects into mBottomList by matching
     * waybill number.
     */
    Map<String, ScanDataTemp> godAndFreightCollect;
    private EditText mEtWaybillNo;
    private EditText mEtSignName;
    private QMUIRoundButton mArrowRightClick;
    private ImageView mIvScanReceiver;
    private FrameLayout mScanAction;
    private View.OnClickListener onClickListener;

    private TextView mTvNumber;
    private TextView mTvCode;
    private TextView mTvWeight;
    private TextView mTvOperate;
    private TextView electSignAction;

    private LinearLayout mLlRcvTop;
    private RecyclerView mScanRcv;
    private TextView mTvSmsSend;
    private TextView mTvUpload;
    /**
     * Read once, when the activity is constructed. Its id is the key under which the signer list
     * is cached, with "" used when the id is empty.
     */
    private User mUser = LoginUserManager.getInstance().getUser();

    private BaseQuickAdapter mAdapter;

    /**
     * The full signer list loaded from the cache. mFilterList below holds the subset that matches
     * the typed text, and it is the list mAdapter displays.
     */
    private List<RespSignPersonBean> mSignPersonList = new ArrayList<>();
    private List<RespSignPersonBean> mFilterList = new ArrayList<>();
    private RecyclerView mMatchedRcv;
    /**
     * Built in setRV over the same mBottomList instance, so every change to mBottomList must be
     * followed by notifyDataSetChanged for the rows to update.
     */
    private BaseQuickAdapter<ScanDataTemp, BaseViewHolder> mBottomAdapter = null;
    /**
     * These two request codes let onActivityResult tell a result from the signer chooser apart
     * from a result from the sign scanner.
     */
    private static final int REQUEST_SIGN_PERSON_CODE = 0x2B;

    private static final int REQUEST_SIGN_SCAN_CODE = 0x65;

    /**
     * The currently selected signer, or null when none is chosen or the name field has been
     * cleared. An empty id marks a name that was typed by hand. It is persisted as JSON under
     * SIGN_PERSON_BEAN_KEY.
     */
    private RespSignPersonBean mRespSignPersonBean = null;
    public static final String SIGN_PERSON_BEAN_KEY = "RespSignPersonBean";

    /**
     * Builds one click listener that setListener shares across five views, dispatching on the view
     * id. Ids outside these five are ignored.
     */
    public ScanSignActivity() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.arrowRightClick) {
                    doChooseSignPerson();
                } else if (id == R.id.scanAction) {
                    doScanCode();
                } else if (id == R.id.tvSmsSend) {
                    doSmsNotify();
                } else if (id == R.id.tvUpload) {
                    doUploadData();
                } else if (id == R.id.electSignAction) {
                    doElectVoiceSign();
                }
            }
        };

        godAndFreightCollect = new HashMap<>();
    }

    /**
     * Maps null or "" to "", so values passed on to cached beans and insert records are never
     * null.
     */
    private String checkIsEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Acts only when the event bean has the same non-empty id as the current selection. For
     * example, with current id "7" and an event bean with id "7" and an empty name, the cached
     * selection and the name field are cleared. With the same id and a name present, the selection
     * is replaced and re-saved.
     */
    @SuppressLint("CheckResult")
    private void checkSignPersonUpdate(RespSignPersonBean bean) {
        // The signer list is reloaded before any of the early returns, so suggestions reflect the
        // updated cache even when the current selection is not affected.
        getLocalSignPersonBeans();//重新读取本地签收人列表

        if (mRespSignPersonBean == null) {
            return;
        }
        if (TextUtils.isEmpty(mRespSignPersonBean.getId())) {
            //说明是手动输入的  不用更新
            return;
        }

        if (bean == null) {
            return;
        } else if (TextUtils.isEmpty(bean.getId())) {
            return;
        } else if (!TextUtils.equals(mRespSignPersonBean.getId(), bean.getId())) {
            return;
        }
        if (TextUtils.isEmpty(bean.getName())) {
            // An empty name on a matching id is treated as removal of that signer, so the
            // persisted selection is dropped as well as the in-memory one.
            ScanLocalCache.getInstance().remove(SIGN_PERSON_BEAN_KEY);
            mRespSignPersonBean = null;

            mEtSignName.setText("");
            mEtSignName.setSelection(mEtSignName.getText().toString().trim().length());
            return;
        }
        //更新
        refreshUIAndUpdateLocalCache(bean);
    }


    /**
     * Hands the list to the inherited filterDatas. When it reports a list of items, a
     * SignConfirmDialog lists them and the upload runs only on confirm; when it calls onNext, the
     * upload runs with no dialog. Either way, the list is emptied after upload.
     */
    private void confirmUploadDatas() {
        filterDatas(mBottomList, new CheckScanResultActivity.OnFilterResultListener() {
            @Override
            public void onFilterResult(List<ScanDataTemp> items) {
                SignConfirmDialog dialog = new SignConfirmDialog(getContext(), items);
                dialog.show();
                dialog.setOnResultListener(new SignConfirmDialog.OnResultListener() {
                    @Override
                    public void onConfirm() {
                        uploadDatas();
                        // The list is cleared only after uploadDatas has run; cancelling the
                        // dialog keeps every item in place.
                        mBottomList.clear();
                        mBottomAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onNext() {
                uploadDatas();
                mBottomList.clear();
                mBottomAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Passes the current selection so the chooser can start from it. The chosen bean returns under
     * REQUEST_SIGN_PERSON_CODE.
     */
    private void doChooseSignPerson() {
        StatisticUtils.clickStatistic("btn_x_choose_signer");
        Router.getInstance().build("/sto/signer/choose")
                .paramParcelable("mRespSignPersonBean", mRespSignPersonBean)
                .route(this, REQUEST_SIGN_PERSON_CODE, null);
    }

    /**
     * The scanned items shown in the main list. loadOrCheck inserts new batches at index 0, so the
     * newest scans sit at the top.
     */
    ArrayList<ScanDataTemp> mBottomList = new ArrayList<>();

    /**
     * Checks in order that there is data, that there are at most 5 items, and that a signer name
     * is set. For example, 6 items produce only the warning toast. It then routes mBottomList with
     * the signer name to "/sto/scan/digital_sign".
     */
    private void doElectVoiceSign() {

        if (!hasScanData()) {
            MyToastUtils.showInfoToast("无签收数据");
            return;
        }

        if (mBottomList.size() > 5) {
            MyToastUtils.showWarnToast("电子签收,最多同时签收5单");
            return;
        }

        // The name is captured at click time; the callbacks below use this value even if the field
        // changes while a dialog is open.
        String signPerson = mEtSignName.getText().toString().trim();

        if (TextUtils.isEmpty(signPerson)) {
            MyToastUtils.showWarnToast("请选择签收人");
            return;
        }

        filterDatas(mBottomList, new CheckScanResultActivity.OnFilterResultListener() {
            @Override
            public void onFilterResult(List<ScanDataTemp> items) {
                for (ScanDataTemp temp : items) {
                    // Remembers the filtered objects so that getList, in onConfirm, can put them
                    // back into mBottomList before the signer name is written.
                    godAndFreightCollect.put(temp.getWaybillNo(), temp);
                }
                SignConfirmDialog dialog = new SignConfirmDialog(getContext(), items);
                dialog.setConfirmText("确定");
                dialog.show();
                dialog.setOnResultListener(new SignConfirmDialog.OnResultListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // getList runs before the loop below, so the swapped-in objects are the
                        // ones that receive the signer name.
                        getList();
                        for (ScanDataTemp temp : mBottomList) {
                            temp.setRecieverSignoff(signPerson);
                        }
                        // The whole mBottomList is routed, not just the filtered items shown in
                        // the dialog.
                        Router.getInstance().build("/sto/scan/digital_sign")
                                .paramParcelableArrayList("data", mBottomList)
                                .route();
                    }
                });
            }

            @Override
            public void onNext() {
                for (ScanDataTemp temp : mBottomList) {
                    temp.setRecieverSignoff(signPerson);
                }
                Router.getInstance().build("/sto/scan/digital_sign")
                        .paramParcelableArrayList("data", mBottomList)
                        .route();
            }
        });

    }

    /**
     * goToScanUiAct handles the permission request. Only on success does the scanner open, titled
     * with the engine's operation description plus "扫描" and given this screen's opCode; its items
     * return under REQUEST_SIGN_SCAN_CODE.
     */
    private void doScanCode() {

        StatisticUtils.clickStatistic("btn_x_scan");
        goToScanUiAct(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> permissions) {
                Router.getInstance().build("/sto/scan/sign_scan")
                        .paramString("scan_title", getScanDataEngine().getOpDescription() + "扫描")
                        .paramString("opCode", ScanSignActivity.this.getOpCode())
                        .route(ScanSignActivity.this.getContext(), REQUEST_SIGN_SCAN_CODE, null);
            }
        });
    }

    private void doSmsNotify() {
        StatisticUtils.clickStatistic("btn_x_sms_notify");
        // The null test comes before isEmpty so an absent list shows the same toast as an empty
        // one.
        if (mBottomList == null || mBottomList.isEmpty()) {
            MyToastUtils.showWarnToast("无签收数据");
            return;
        }

        // Passes the whole current list; the phone lookup and any sending are done by
        // QueryPhoneByWayBillUtils.
        QueryPhoneByWayBillUtils.getPhoneByMailNos(getContext(), mBottomList);
    }

    /**
     * Upload needs at least one item and must pass beforeInsertDb's signer-name check before the
     * confirm flow starts.
     */
    private void doUploadData() {
        StatisticUtils.clickStatistic("btn_x_upload");
        if (!hasScanData()) {
            MyToastUtils.showInfoToast("无上传数据");
            return;
        }

        if (beforeInsertDb()) {
            confirmUploadDatas();//保存到数据库
        }
    }

    /**
     * Replaces each list entry whose waybill number has an entry in godAndFreightCollect. For
     * example, with the list [A, B] and a map holding B' under "B", the list becomes [A, B'] while
     * its size and order stay the same.
     */
    private void getList() {

        for (int i = 0; i < mBottomList.size(); i++) {
            if (godAndFreightCollect.get(mBottomList.get(i).getWaybillNo()) != null) {
                mBottomList.set(i, godAndFreightCollect.get(mBottomList.get(i).getWaybillNo()));
            }
        }
    }

    /**
     * 从本地缓存获取签收人数据
     */
    private void getLocalSignPersonBeans() {
        // The anonymous TypeToken keeps the full List<RespSignPersonBean> type, which Gson needs
        // because erasure drops the element type at runtime.
        Type type = new TypeToken<List<RespSignPersonBean>>() {
        }.getType();
        List<RespSignPersonBean> data = ScanLocalCache.getInstance().getList(TextUtils.isEmpty(mUser.getId()) ? "" : mUser.getId(), "SignPersonData", type);
        // A missing or empty cache leaves mSignPersonList as it was instead of clearing it.
        if (data == null || data.size() <= 0) {
            return;
        }
        mSignPersonList.clear();
        mSignPersonList.addAll(data);
    }

    /**
     * Used after a signer is chosen while the list is empty, so the user goes straight on to
     * scanning.
     */
    private void goToScanCodeActivity() {
        doScanCode();
    }


    /**
     * Sets up the suggestion list over mFilterList. Only the first row shows the tip view, and
     * each label is "code  name" with any empty part left out; for example, code "A01" with name
     * "Li" gives "A01  Li". Tapping a row selects that signer and hides the keyboard.
     */
    private void initMatchRcv() {
        mMatchedRcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<RespSignPersonBean, BaseViewHolder>(R.layout.scan_recycle_item_sign_person, mFilterList) {
            @Override
            protected void convert(BaseViewHolder helper, RespSignPersonBean item) {
                TextView tvTip = helper.getView(R.id.tvTip);
                // The visibility is set in both branches because rows are recycled; setting it
                // only for position 0 would leave stale tips on reused rows.
                if (helper.getLayoutPosition() == 0) {
                    tvTip.setVisibility(View.VISIBLE);
                } else {
                    tvTip.setVisibility(View.GONE);
                }
                String code = item.getCode();
                String name = item.getName();

                StringBuilder stringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(code)) {
                    stringBuilder.append(code + "  ");
                }
                if (!TextUtils.isEmpty(name)) {
                    stringBuilder.append(name);
                }
                helper.setText(R.id.tvName, stringBuilder.toString());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshUIAndUpdateLocalCache(item);
                        QMUIKeyboardHelper.hideKeyboard(mEtSignName);
                    }
                });
            }
        };
        mMatchedRcv.setAdapter(mAdapter);
    }

    /**
     * Must run before any other setup in init, because later steps use these view fields.
     */
    private void initViews() {
        mEtSignName = (EditText) findViewById(R.id.etSignName);
        mArrowRightClick = (QMUIRoundButton) findViewById(R.id.arrowRightClick);
        mMatchedRcv = (RecyclerView) findViewById(R.id.matchedRcv);
        mEtWaybillNo = (EditText) findViewById(R.id.etWaybillNo);
        mIvScanReceiver = (ImageView) findViewById(R.id.iv_scan_receiver);
        mScanAction = (FrameLayout) findViewById(R.id.scanAction);
        mTvNumber = (TextView) findViewById(R.id.tvNumber);
        mTvCode = (TextView) findViewById(R.id.tvCode);
        mTvWeight = (TextView) findViewById(R.id.tvWeight);
        mTvOperate = (TextView) findViewById(R.id.tvOperate);
        mLlRcvTop = (LinearLayout) findViewById(R.id.ll_rcv_top);
        mScanRcv = (RecyclerView) findViewById(R.id.scan_rcv);
        mTvSmsSend = (TextView) findViewById(R.id.tvSmsSend);
        mTvUpload = (TextView) findViewById(R.id.tvUpload);

        electSignAction = (TextView) findViewById(R.id.electSignAction);

    }

    /**
     * Does nothing for a null or empty batch. Otherwise it prepends the batch, refreshes the list
     * and starts the inherited COD and freight-collect lookups, whose results come back through
     * handlerCOD and handlerFreightCollect. When check is true, it also queries each item's latest
     * status. Scanner results pass false; the single-argument override passes true.
     */
    private void loadOrCheck(ArrayList<ScanDataTemp> parcelableArrayList, boolean check) {
        if (parcelableArrayList == null) {
            return;
        }
        if (parcelableArrayList.isEmpty()) {
            return;
        }
        mBottomList.addAll(0, parcelableArrayList);
        mBottomAdapter.notifyDataSetChanged();

        checkCOD(parcelableArrayList);
        checkFreightCollect(parcelableArrayList);
        if (check) {
            for (ScanDataTemp dataTemp : parcelableArrayList) {
                queryLastStatus(getOpCode(), dataTemp, mBottomAdapter);
            }
        }
    }

    /**
     * Shows the suggestion list only while it has matches, then refreshes it.
     */
    private void notifyMatchRcv() {
        if (mFilterList.size() > 0) {
            mMatchedRcv.setVisibility(View.VISIBLE);
        } else {
            mMatchedRcv.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The field is assigned before the null test, so passing null clears the selection but leaves
     * the cache and the name field untouched. A non-null bean is saved as JSON, its name is
     * written to the field with the cursor moved to the end, and the suggestions are cleared.
     */
    private void refreshUIAndUpdateLocalCache(RespSignPersonBean respSignPersonBean) {
        this.mRespSignPersonBean = respSignPersonBean;
        if (mRespSignPersonBean == null) {
            return;
        }
        ScanLocalCache.getInstance().beanToJsonString(SIGN_PERSON_BEAN_KEY, GsonUtils.toJson(mRespSignPersonBean));
        // setText fires the TextWatcher if one is installed, which refills mFilterList; the clear
        // below runs afterwards so the suggestions end up hidden.
        mEtSignName.setText(mRespSignPersonBean.getName());
        Editable text = mEtSignName.getText();
        if (!TextUtils.isEmpty(text)) {
            mEtSignName.setSelection(text.length());
        }
        mFilterList.clear();
        notifyMatchRcv();
    }

    /**
     * Builds the main scanned-item adapter, with row actions to add, view, retake or delete a
     * photo and to delete the item.
     */
    private void setRV() {
        mScanRcv.setLayoutManager(new LinearLayoutManager(this));
        mScanRcv.setBackgroundResource(R.color.white);
        mBottomAdapter = new BaseQuickAdapter<ScanDataTemp, BaseViewHolder>(R.layout.scan_recycle_item_sign, mBottomList) {

            // Opens the inherited photo dialog for this waybill. In the callback, the holder's
            // current position picks the item, which gets the image path, is written back to the
            // temp DB with replace, and the row switches from the "add" prompt to the loaded
            // image.
            final void handlerImage(ScanDataTemp scanDataTemp, BaseViewHolder holder) {
                showDefaultPhotoDialog(scanDataTemp.getWaybillNo(), new BaseScanPhotoActivity.GetImageListener() {
                    @Override
                    public void getImage(String bitmap) {

                        int layoutPosition = holder.getLayoutPosition();
                        mBottomList.get(layoutPosition).setImgUrl(bitmap);

                        getTempDbEngine().replace(mBottomList.get(layoutPosition));

                        TextView tvAddPic = holder.getView(R.id.tvAddPic);
                        ImageView ivSignPic = holder.getView(R.id.ivSignPic);
                        tvAddPic.setVisibility(View.GONE);
                        ivSignPic.setVisibility(View.VISIBLE);
                        ImageLoadUtil.loadImage(getContext(), CoreSpUtils.getStoImageUrl(getContext(), bitmap), ivSignPic);
                    }
                });
            }

            @Override
            protected void convert(BaseViewHolder holder, ScanDataTemp scanDataTemp) {
                // Numbers count down from the top: with 3 items the top row shows 3 and the bottom
                // row shows 1, so the newest item, at index 0, has the highest number.
                holder.setText(R.id.tv_number, String.valueOf(mBottomList.size() - holder.getLayoutPosition()));
                holder.setText(R.id.tv_waybillNo, scanDataTemp.getWaybillNo());
                TextView tv_status = holder.getView(R.id.tv_status);
                String waybillNoLatestStatus = TextUtils.isEmpty(scanDataTemp.getWaybillNoLatestStatus()) ? "" : scanDataTemp.getWaybillNoLatestStatus();
                tv_status.setText("最新状态：" + waybillNoLatestStatus);
                // A status error turns the status text red; otherwise it is grey. Both branches
                // are set because rows are recycled.
                if (scanDataTemp.getIsStatusError()) {
                    tv_status.setTextColor(getResources().getColor(R.color.color_FF6868));
                } else {
                    tv_status.setTextColor(getResources().getColor(R.color.color_999999));
                }

                if (scanDataTemp.getIsCod()) {
                    holder.getView(R.id.labelCOD).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.labelCOD).setVisibility(View.GONE);
                }

                if (scanDataTemp.getIsFreightCollect()) {
                    holder.getView(R.id.labelFreightCollect).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.labelFreightCollect).setVisibility(View.GONE);
                }

                // 图片显示
                TextView tvAddPic = holder.getView(R.id.tvAddPic);
                ImageView ivSignPic = holder.getView(R.id.ivSignPic);
                // Without an image path the "add photo" prompt is shown; with one, the image is
                // loaded through the URL that CoreSpUtils builds from the stored path.
                if (TextUtils.isEmpty(scanDataTemp.getImgUrl())) {
                    holder.setVisible(R.id.tvAddPic, true);
                    holder.setVisible(R.id.ivSignPic, false);
                } else {
                    holder.setVisible(R.id.tvAddPic, false);
                    holder.setVisible(R.id.ivSignPic, true);
                    ImageLoadUtil.loadImage(getContext(), CoreSpUtils.getStoImageUrl(getContext(), scanDataTemp.getImgUrl()), ivSignPic);
                }

                holder.getView(R.id.tvAddPic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handlerImage(scanDataTemp, holder);
                    }
                });

                holder.getView(R.id.ivSignPic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is ignored when there is no image. Otherwise ScanImageDialog
                        // offers a retake, which reuses handlerImage, or a delete, which blanks
                        // the path, persists it and redraws.
                        if (TextUtils.isEmpty(scanDataTemp.getImgUrl())) {
                            return;
                        }
                        ScanImageDialog dialog = new ScanImageDialog(getContext(), scanDataTemp);
                        dialog.show();
                        dialog.setOnFunctionListener(new ScanImageDialog.OnFunctionListener() {
                            @Override
                            public void again() {
                                handlerImage(scanDataTemp, holder);
                            }

                            @Override
                            public void delete() {
                                mBottomList.get(holder.getLayoutPosition()).setImgUrl("");
                                getTempDbEngine().replace(mBottomList.get(holder.getLayoutPosition()));
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                // After confirmation the item is removed from the list by object and from the temp
                // DB by opCode and waybill number; cancelling only closes the dialog.
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticUtils.clickStatistic("btn_x_delete");
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "您确定要删除吗？", false, "取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }, "确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                mBottomList.remove(scanDataTemp);
                                getTempDbEngine().delete(getOpCode(), scanDataTemp.getWaybillNo());
                                notifyDataSetChanged();

                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        };
        mScanRcv.setAdapter(mBottomAdapter);
    }

    /**
     * Filters mSignPersonList as the user types. Empty text clears the selection and hides the
     * suggestions. Other text keeps any existing selection and collects the signers whose code or
     * name contains the text, case-sensitively; for example, "Li" matches "Liu" but not "liu".
     */
    private void setTextWatcher() {
        mEtSignName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pattern = s.toString();
                if (pattern.length() <= 0) {
                    mRespSignPersonBean = null;
                    mMatchedRcv.setVisibility(View.GONE);
                    mFilterList.clear();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                // With no cached signers, the previous suggestions are left as they are.
                if (mSignPersonList == null || mSignPersonList.size() <= 0) {
                    return;
                }
                mFilterList.clear();
                for (RespSignPersonBean bean : mSignPersonList) {
                    String code = bean.getCode();
                    String name = bean.getName();
                    if ((TextUtils.isEmpty(code) ? false : code.contains(pattern)) ||
                            (TextUtils.isEmpty(name) ? false : name.contains(pattern))) {
                        mFilterList.add(bean);
                    }
                }
                notifyMatchRcv();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void afterInsertDb() {
        mBottomList.clear();
        mBottomAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean beforeInsertDb() {
        // Upload proceeds only when the trimmed signer name is non-empty. A name typed by hand
        // with no bean selected still returns true.
        String trim = mEtSignName.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            MyToastUtils.showInfoToast("签收人不能为空");
            return false;
        } else if (TextUtils.isEmpty(trim)) {
            if (mRespSignPersonBean == null) {
                MyToastUtils.showWarnToast("请选择签收人");
                return false;
            }
        }
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        if (event != null && event.requestCode == EventConstant.REFRESH_SIGN_PERSON_DATA) {
            checkSignPersonUpdate((RespSignPersonBean) event.data);
        }

        if (event == null) {
            return;
        }
        switch (event.requestCode) {
            case EventConstant.REFRESH_SIGN_PERSON_DATA:
                checkSignPersonUpdate((RespSignPersonBean) event.data);
                break;

            // Deletes every temp-DB row for this opCode and empties the list, so both the screen
            // and the stored scan state are reset.
            case EventConstant.REFRESH_SING_DATA:
                String opCode = getOpCode();
                getTempDbEngine().delete(opCode);
                mBottomList.clear();
                mBottomAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_sign;
    }

    @Override
    protected String getOpCode() {
        // The opCode and the data engine both come from the ExpressSignInDbEngine instance that
        // DbEngineUtils provides.
        return DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class).getOpCode();
    }

    /**
     * Turns each list item into a sign-in insert record. A scan time of 0 is replaced by the
     * server-synced time, and the signer comes from the name field untrimmed. A null image path
     * becomes "", as does an empty field.
     */
    @Override
    protected List getScanData() {
        List list = new ArrayList();
        if (mBottomList == null || mBottomList.isEmpty()) {
            return list;
        }
        for (ScanDataTemp temp : mBottomList) {
            list.add(ScanDataInsertHelper.getExpressSignIn(getContext(), temp.getWaybillNo(),
                    temp.getScanTime() == 0 ? TimeSyncManager.getInstance(getApplicationContext()).getServerTime() : temp.getScanTime(),
                    checkIsEmpty(mEtSignName.getText().toString()),
                    checkIsEmpty(temp.getImgUrl()),
                    "", "", false));
        }
        return list;
    }

    @Override
    protected IScanDataEngine getScanDataEngine() {
        return DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class);
    }

    @Override
    protected EditText getWaybillNoET() {
        return mEtWaybillNo;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void handlerCOD(List<RespCodBean.ResponseItemsBean> items) {
        if (!hasScanData()) {
            return;
        }
        // fromArray with a single list argument emits that whole list once, so map runs one time
        // over all items.
        Observable.fromArray(items)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<RespCodBean.ResponseItemsBean>, ArrayList<ScanDataTemp>>() {
                    @Override
                    public ArrayList<ScanDataTemp> apply(List<RespCodBean.ResponseItemsBean> responseItemsBeans) throws Exception {
                        for (int i = 0; i < mBottomList.size(); i++) {
                            ScanDataTemp scanDataTemp = mBottomList.get(i);
                            for (int j = 0; j < responseItemsBeans.size(); j++) {
                                RespCodBean.ResponseItemsBean bean = responseItemsBeans.get(j);
                                if (TextUtils.equals(scanDataTemp.getWaybillNo(), bean.getBillCode())) {
                                    if (TextUtils.equals("true", bean.getSuccess())) {
                                        mBottomList.get(i).setIsCod(true);
                                        mBottomList.get(i).setCodAmount(checkIsEmpty(bean.getCodAmount()));
                                    }
                                }
                            }
                        }
                        return mBottomList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<ScanDataTemp>>() {
                    @Override
                    public void accept(List<ScanDataTemp> scanDataTemps) throws Exception {
                        if (scanDataTemps != null && scanDataTemps.size() > 0) {
                            Logger.i("代收货款cod：" + GsonUtils.toJson(scanDataTemps));
                            mBottomAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 根据到付查询结果标记列表中的单号
     *
     * @param respFreightCollectBatchBean
     */
    @SuppressLint("CheckResult")
    @Override
    protected void handlerFreightCollect(List<RespFreightCollectBatchBean.DataBean> respFreightCollectBatchBean) {
        if (!hasScanData()) {
            return;
        }
        Observable.fromArray(respFreightCollectBatchBean)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<RespFreightCollectBatchBean.DataBean>, List<ScanDataTemp>>() {
                    @Override
                    public List<ScanDataTemp> apply(List<RespFreightCollectBatchBean.DataBean> dataBeans) throws Exception {
                        for (int i = 0; i < mBottomList.size(); i++) {
                            ScanDataTemp scanDataTemp = mBottomList.get(i);
                            for (int j = 0; j < dataBeans.size(); j++) {
                                RespFreightCollectBatchBean.DataBean dataBean = dataBeans.get(j);
                                double amount = 0.00;
                                if (!TextUtils.isEmpty(dataBean.getAmount())) {
                                    amount = Double.parseDouble(dataBean.getAmount());
                                }
                                if (TextUtils.equals(dataBean.getBillCode(), scanDataTemp.getWaybillNo())) {
                                    mBottomList.get(i).setIsFreightCollect(true);
                                    mBottomList.get(i).setFreightCollectAmount(CommonUtils.getFormatterNum(amount));
                                }
                            }
                        }
                        return mBottomList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<ScanDataTemp>>() {
                    @Override
                    public void accept(List<ScanDataTemp> scanDataTemps) throws Exception {
                        if (scanDataTemps != null && scanDataTemps.size() > 0) {
                            Logger.i("代收货款cod：" + GsonUtils.toJson(scanDataTemps));
                            mBottomAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected boolean hasScanData() {
        if (mBottomList == null || mBottomList.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initViews();
        // The mTvWeight header is relabelled to name the image column that each row shows.
        mTvWeight.setText("图片");
        getLocalSignPersonBeans();
        initMatchRcv();
        setRV();

        // The cached selection is restored after the TextWatcher-free setup, so filling the field
        // here does not produce suggestions.
        mRespSignPersonBean = ScanLocalCache.getInstance().jsonToObject(SIGN_PERSON_BEAN_KEY, RespSignPersonBean.class);
        if (mRespSignPersonBean != null) {
            mEtSignName.setText(checkIsEmpty(mRespSignPersonBean.getName()));
            mEtSignName.setSelection(mEtSignName.getText().toString().trim().length());
        }

        EditTextFilterUtils.setEtFilter(mEtSignName, 25);//签收人名字限制25个字
        ArrayList<ScanDataTemp> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("upload_record_data");
        if (parcelableArrayListExtra != null && parcelableArrayListExtra.size() > 0) {
            // The existing temp rows for this opCode are deleted before existDb and insertAll, so
            // the temp DB holds just the passed batch.
            getTempDbEngine().delete(getOpCode());
            existDb(parcelableArrayListExtra);
            getTempDbEngine().insertAll(parcelableArrayListExtra);
            //上传记录传过来的
            loadOrCheck(parcelableArrayListExtra);
            return;
        }
        boolean isLoaded = loadNoHandlerData();
        if (mRespSignPersonBean == null) {
            if (!isLoaded) {
                StatisticUtils.clickStatistic("btn_x_choose_signer");
                Router.getInstance().build("/sto/signer/choose")
                        .route(this, REQUEST_SIGN_PERSON_CODE, null);
            }
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void loadOrCheck(ArrayList<ScanDataTemp> parcelableArrayList) {

        loadOrCheck(parcelableArrayList, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SIGN_PERSON_CODE:
                    RespSignPersonBean bean = (RespSignPersonBean) data.getParcelableExtra("RespSignPersonBean");
                    refreshUIAndUpdateLocalCache(bean);
                    if (!hasScanData()) {
                        goToScanCodeActivity();
                    }
                    break;
                case REQUEST_SIGN_SCAN_CODE:
                    loadOrCheck(data.getParcelableArrayListExtra("scan_result_data"), false);
                    break;
                default:
                    break;
            }
        }
    }

    // 单号重复时询问是否重新上传
    @Override
    public void repeat(final String pattern, String waybillType) {
        // Scanning is paused while the duplicate dialog is open, and both buttons resume it.
        // Choosing the confirm button passes the waybill on through next with an empty type, so it
        // is added again.
        pauseScanCode();

        CommonAlertDialogUtils.showCommonAlertDialog(getContext(),
                "提示", "该单号重复，是否重新上传", false, "取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        openScanCode();
                    }
                }, "确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        next(pattern, "");
                        dialog.dismiss();
                        openScanCode();
                    }
                });
    }

    @Override
    public void setListener() {
        super.setListener();
        mArrowRightClick.setOnClickListener(onClickListener);
        mScanAction.setOnClickListener(onClickListener);
        mTvSmsSend.setOnClickListener(onClickListener);
        mTvUpload.setOnClickListener(onClickListener);
        electSignAction.setOnClickListener(onClickListener);

        mEtSignName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setTextWatcher();
                } else {
                    notifyMatchRcv();
                }
            }
        });
    }
}
