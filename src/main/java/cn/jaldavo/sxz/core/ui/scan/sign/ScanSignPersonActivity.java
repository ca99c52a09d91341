/*
 * Lets the user choose, add, edit, delete and search the people who sign for parcels, and in list
 * mode records a sign-in for the deliveries passed in. The name list is read from a per-user local
 * cache and fetched from the server through getSign when the cache is empty; each successful fetch
 * re-caches it. The chosen person lives in mRespSignPersonBean, and a non-empty name typed into
 * the custom field replaces it when an action is checked. In list mode the bottom actions send the
 * pending rows in mBottomList to photo signing, to a direct upload of ExpressSignIn records, or to
 * electronic signing. In the other mode, tapping a row returns that person to the caller and
 * closes the screen.
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Store;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.scan.db.table.ExpressSignIn;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.data.upload.UploadCallBack;
import cn.jaldavo.sxz.base.data.upload.engine.CommonScanDataUpload;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespSignPersonBean;
import cn.jaldavo.sxz.core.cache.ScanLocalCache;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.scan.ScanTakePhotoActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.EditTextFilterUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.dialog.ScanAddSignPersonDialog;
import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.ScanDataTemp;
import cn.jaldavo.sxz.db.engine.DeliveryDbEngine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 签收人模块
 */
@Route(path = "/sto/signer/choose")
public class ScanSignPersonActivity extends SxzCoreThemeActivity {
    /**
     * Value of the "sign_status" extra that turns on list mode, where tapping a row only selects
     * it; any other value makes a row tap return the person to the caller.
     */
    public static final int SIGN_LIST = 1; //签收人页面类型 - - 列表页面
    /**
     * Request code for ScanTakePhotoActivity; onActivityResult closes the screen through
     * refrshUIAndSkip when the photo result reports success.
     */
    public static final int REQUEST_CODE_SIGNIMG = 60;
    /**
     * Currently chosen person: set from the intent extra, from a row tap or from a typed custom
     * name, and renamed to the store name after the store picker returns.
     */
    RespSignPersonBean mRespSignPersonBean = null;
    /**
     * Request code for the store picker opened by the "门店代签" row.
     */
    public static final int SIGN_STORE_CHOOSE = 48;
    /**
     * The adapter is built on this same list instance, so clear and addAll followed by
     * notifyDataSetChanged refresh the rows in place.
     */
    private List<RespSignPersonBean> signList = new ArrayList<>();
    /**
     * Rebuilt by insertDB on each upload, with one record per pending row.
     */
    private ArrayList<ExpressSignIn> mSignInList = new ArrayList<>();
    /**
     * One row per delivery from "list_data", holding waybill number, op code and server time; read
     * by the photo, upload and electronic sign actions.
     */
    private ArrayList<ScanDataTemp> mBottomList = new ArrayList<>();
    /**
     * Stays -1 when the intent carries no "sign_status" extra.
     */
    private int mSignStatus = -1;
    /**
     * Layout position of the last tapped row, used only for highlighting; -1 means no row has been
     * tapped yet.
     */
    private int mCurPosition = -1;
    //用户信息
    private User mUser = LoginUserManager.getInstance().getUser();
    /**
     * Deliveries handed in by the caller; after an upload reports success or no network they are
     * deleted from the local DeliveryDbEngine table.
     */
    private ArrayList<Delivery> deliveryList = null;
    private BaseQuickAdapter<RespSignPersonBean, BaseViewHolder> mAdapter = null;

    private Button mBtnAdd;
    private QMUIRoundButton mTvAddCustomName;
    private TextView mBtnPhoto;
    private TextView mBtnUpload;
    private LinearLayout mLlSignPerson;
    private RecyclerView mRecyclerView;
    private EditText mEtSignName;
    /**
     * Created in init and created again in showUpdateDialog if it is null; the same instance
     * serves both add and edit.
     */
    private ScanAddSignPersonDialog mScanAddSignPersonDialog = null;

    private LinearLayout ll_search;
    private EditText mEtSearch;      //搜索区域
    private TextView tv_cancel;      //取消按扭
    private TitleLayout tl;          //TitleLayout
    /**
     * Search results shown while the search bar is open; the adapter goes back to signList when
     * the search text is cleared or the search is cancelled.
     */
    private List<RespSignPersonBean> mFilterList = new ArrayList<>(); //过滤的数据
    /**
     * Set when the add/edit dialog is confirmed or a delete icon is tapped; onBackPressed then
     * posts a refresh event before closing.
     */
    private boolean isRefresh = false;
    private View botLine;
    //电子签收部分
    private TextView electSignAction;

    /**
     * One listener for the bottom buttons, both add buttons and the search cancel button, picked
     * by view id.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_photo) {
                doPhotoSign();
            } else if (id == R.id.btn_upload) {
                doUploadDatas();
            } else if (id == R.id.btnAdd) {
                showUpdateDialog(null);
            } else if (id == R.id.tv_add_custom_name) {
                StatisticUtils.clickStatistic("btn_x_add");
                doAddSignPerson();
            } else if (id == R.id.tv_rightBtn) {
                doCancel();
            } else if (id == R.id.electSignAction) {
                // Electronic signing needs a chosen person and between one and five pending rows
                // before it opens the signing screen.
                if (checkChooseSignPerson()) {
                    return;
                }
                if (mBottomList == null || mBottomList.isEmpty()) {
                    MyToastUtils.showWarnToast("无签收数据");
                    return;
                }
                if (mBottomList.size() > 5) {
                    MyToastUtils.showWarnToast("电子签收,最多同时签收5单");
                    return;
                }
                // The check above may already have swapped in the typed name; the name copied onto
                // each row below is read only after the checks.
                if (checkChooseSignPerson()) {
                    return;
                }
                // Each row carries the chosen name, so the signing screen receives it inside the
                // parcelled list.
                for (ScanDataTemp temp : mBottomList) {
                    temp.setRecieverSignoff(mRespSignPersonBean.getName());
                }
                Router.getInstance()
                        .build("/sto/scan/digital_sign")
                        .paramParcelableArrayList("data", mBottomList)
                        .route();
            }
        }
    };

    /**
     * Saves a person with saveSign, sending an empty code when none is set. A null bean or blank
     * name sends nothing. On success it clears the typed name, reloads the list from the server
     * and broadcasts the added person.
     */
    private void addSignPerson(final RespSignPersonBean signPersonBean) {
        if (signPersonBean == null) {
            return;
        }
        String name = signPersonBean.getName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String code = "";
        if (!TextUtils.isEmpty(signPersonBean.getCode())) {
            code = signPersonBean.getCode();
        }
        Call call = ApiFactory.getApiService(BusinessApi.class).saveSign(name, code);
        HttpManager.getInstance()
                .execute(call, this.getRequestId(), new StoResultCallBack<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object o) {
                        mEtSignName.setText("");
                        getSignPerson();
                        EventBus.getDefault().post(new MessageEvent(EventConstant.REFRESH_SIGN_PERSON_DATA, signPersonBean));
                    }
                });
    }

    /**
     * Returns true to mean stop: either the list-mode input check failed or no person is chosen. A
     * side effect is that a non-empty typed name becomes mRespSignPersonBean.
     */
    private boolean checkChooseSignPerson() {
        if (checkIsDeliveryList()) {
            return true;
        }
        if (mRespSignPersonBean == null) {
            MyToastUtils.showWarnToast("请选择签收人");
            return true;
        }
        return false;
    }

    /**
     * Gives codeless entries the numbers 1, 2, … in list order and skips entries that already have
     * a code. Example: codes ["A", null, null] become ["A", "1", "2"].
     */
    private void checkCode() {
        int code = 0;
        for (RespSignPersonBean bean : signList) {
            if (!TextUtils.isEmpty(bean.getCode())) {
                continue;
            }
            code++;
            bean.setCode(String.valueOf(code));
        }
    }

    /**
     * Applies only while the custom-name area is visible, which happens in list mode. A typed name
     * replaces any chosen row, and the method returns true only when both the name and the
     * selection are empty.
     */
    private boolean checkIsDeliveryList() {
        if (mLlSignPerson.getVisibility() == View.VISIBLE) {
            String signName = mEtSignName.getText().toString().trim();
            if (!TextUtils.isEmpty(signName)) {
                mRespSignPersonBean = new RespSignPersonBean();
                mRespSignPersonBean.setName(signName);
            }
            if (TextUtils.isEmpty(signName) && mRespSignPersonBean == null) {
                MyToastUtils.showWarnToast("请选择签收人或输入自定义签收人");
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes by server id. On success it reloads the list and broadcasts a bean that carries only
     * the id, so listeners can match the removed entry.
     */
    private void delSignPerson(final String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Call call = ApiFactory.getApiService(BusinessApi.class).deleteSign(id);
        HttpManager.getInstance().execute(call, this.getRequestId(), new StoResultCallBack<Object>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(Object o) {
                getSignPerson();
                RespSignPersonBean bean = new RespSignPersonBean();
                bean.setId(id);
                EventBus.getDefault().post(new MessageEvent(EventConstant.REFRESH_SIGN_PERSON_DATA, bean));
            }
        });
    }

    /**
     * Saves the typed custom name as a new person with no code.
     */
    private void doAddSignPerson() {
        String signName = mEtSignName.getText().toString().trim();
        if (TextUtils.isEmpty(signName)) {
            MyToastUtils.showInfoToast("请输入签收人");
            return;
        }
        RespSignPersonBean bean = new RespSignPersonBean();
        bean.setName(signName);
        addSignPerson(bean);
    }

    /**
     * Leaves search mode: the title bar comes back, the search text is cleared and the adapter
     * shows the full list again.
     */
    private void doCancel() {
        tl.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        mEtSearch.setText("");
        QMUIKeyboardHelper.hideKeyboard(mEtSignName);

        mFilterList.clear();
        if (mAdapter != null) {
            mAdapter.setNewData(signList);
        }
    }

    /**
     * Sends only the first pending waybill to the photo screen. The photo button is visible only
     * when exactly one delivery was passed in (setVisiblePhotoSign), so that row is the only one.
     */
    private void doPhotoSign() {
        if (checkChooseSignPerson()) {
            return;
        }
        if (mBottomList == null || mBottomList.isEmpty()) {
            return;
        }
        String singWaybillNo = mBottomList.get(0).getWaybillNo();
        String signReceive = mRespSignPersonBean.getName();
        Intent intent = new Intent(this, ScanTakePhotoActivity.class);
        intent.putExtra("Waybill_key", singWaybillNo);
        intent.putExtra("sign_name_key", signReceive);
        intent.putExtra("is_take_photo_sign_key", true);
        startActivityForResult(intent, REQUEST_CODE_SIGNIMG);
    }

    /**
     * Swaps the title bar for the search bar and focuses its input with the keyboard open.
     */
    private void doSearch() {
        tl.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        QMUIKeyboardHelper.showKeyboard(mEtSearch, true);
    }

    /**
     * Once a person is chosen, builds the sign-in records and uploads them.
     */
    private void doUploadDatas() {
        if (checkChooseSignPerson()) {
            return;
        }
        insertDB(mRespSignPersonBean);
    }

    private void initViews() {
        ll_search = findViewById(R.id.ll_search);
        //搜索区域
        mEtSearch = findViewById(R.id.et_search);
        //取消按扭
        tv_cancel = findViewById(R.id.tv_rightBtn);
        //TitleLayout
        tl = findViewById(R.id.tl);

        mEtSignName = findViewById(R.id.etSignName);
        mTvAddCustomName = findViewById(R.id.tv_add_custom_name);

        mLlSignPerson = findViewById(R.id.ll_sign_person);
        mRecyclerView = findViewById(R.id.recyclerView);
        mBtnAdd = findViewById(R.id.btnAdd);
        mBtnPhoto = findViewById(R.id.btn_photo);
        mBtnUpload = findViewById(R.id.btn_upload);
        botLine = findViewById(R.id.bot_line);
        //电子签收
        electSignAction = findViewById(R.id.electSignAction);
    }

    /**
     * Builds one ExpressSignIn per pending row from its waybill number, scan time and image URL
     * plus the chosen name, passing name and URL through checkIsEmpty, then starts the upload.
     */
    @SuppressLint("CheckResult")
    private void insertDB(RespSignPersonBean bean) {
        if (mBottomList == null || mBottomList.isEmpty()) {
            MyToastUtils.showWarnToast("没有上传的数据");
            return;
        }
        mSignInList = new ArrayList<>();
        for (ScanDataTemp temp : mBottomList) {
            ExpressSignIn signIn = ScanDataInsertHelper.getExpressSignIn(getApplicationContext(),
                    temp.getWaybillNo(),
                    temp.getScanTime(),
                    CommonUtils.checkIsEmpty(bean.getName()),
                    CommonUtils.checkIsEmpty(temp.getImgUrl()),
                    "", "");
            mSignInList.add(signIn);
        }
        uploadData();
    }

    /**
     * @param layoutMedthod 下面3个控件的显示与不显示
     * @param addProperty   添加按钮是否显示
     */
    private void isSignListVisible(int layoutMedthod, int addProperty) {
        // The upload and electronic sign buttons follow the first argument; the divider shows only
        // when those buttons are visible and the photo button is visible too.
        mBtnUpload.setVisibility(layoutMedthod);
        electSignAction.setVisibility(layoutMedthod);
        if (layoutMedthod == View.VISIBLE && mBtnPhoto.getVisibility() == View.VISIBLE) {
            botLine.setVisibility(View.VISIBLE);
        } else {
            botLine.setVisibility(View.GONE);
        }
        mBtnAdd.setVisibility(addProperty);
    }

    /**
     * 读签收人信息
     */
    private void readSignPersonData() {
        // Gson needs this TypeToken to rebuild the generic List element type from the cached JSON.
        Type type = new TypeToken<List<RespSignPersonBean>>() {
        }.getType();
        // A user with no id reads and writes the cache under an empty key.
        String mUserId = TextUtils.isEmpty(mUser.getId()) ? "" : mUser.getId();
        List<RespSignPersonBean> beans = ScanLocalCache.getInstance().getList
                (mUserId, "SignPersonData", type);
        // A non-empty cache is shown without a network call; an empty or missing cache falls back
        // to the server fetch.
        if (beans != null && beans.size() > 0) {
            signList.clear();
            signList.addAll(beans);
            //刷新列表区域
            mAdapter.notifyDataSetChanged();
        } else {
            //从网站获取
            getSignPerson();
        }
    }

    /**
     * 刷新UI
     */
    private void refrshUIAndSkip() {
        // Clears the pending rows, returns RESULT_OK, asks the delivery fragment to refresh and
        // closes the screen.
        if (mBottomList != null) {
            mBottomList.clear();
        }
        setResult(RESULT_OK, new Intent());
        EventBus.getDefault().post(new MessageEvent(EventConstant.REFRESH_DELIVERY_FRAGMENT));
        finish();
    }

    private void setRV() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ScanSignPersonActivity.this));
        mAdapter = new BaseQuickAdapter<RespSignPersonBean, BaseViewHolder>(R.layout.scan_recycle_item_sign_person_customer, signList) {
            @Override
            protected void convert(final BaseViewHolder helper, final RespSignPersonBean item) {
                helper.setText(R.id.tv_signname, item.getName());
                // The number column shows the entry's code, or its layout position when the code
                // is empty.
                helper.setText(R.id.tv_num, TextUtils.isEmpty(item.getCode()) ? helper.getLayoutPosition() + "" : item.getCode());
                // Only entries with a server id show the edit and delete icons, because update and
                // delete both need that id.
                if (!TextUtils.isEmpty(item.getId())) {
                    helper.setVisible(R.id.iv_del_signname, true);
                    helper.setVisible(R.id.iv_edit, true);
                } else {
                    helper.setVisible(R.id.iv_del_signname, false);
                    helper.setVisible(R.id.iv_edit, false);
                }

                // A row is highlighted if it was the last one tapped, or if its code and name both
                // equal the chosen person's; this lets a person passed in through the intent be
                // highlighted before any tap.
                if (helper.getLayoutPosition() == mCurPosition || (mRespSignPersonBean != null
                        && TextUtils.equals(mRespSignPersonBean.getCode(), item.getCode())
                        && TextUtils.equals(mRespSignPersonBean.getName(), item.getName())
                )) {
                    helper.setBackgroundColor(R.id.rl_item_sign_person, getResources().getColor(R.color.color_ededed));
                } else {
                    helper.setBackgroundColor(R.id.rl_item_sign_person, getResources().getColor(R.color.bg_color));
                }
                // Click listeners are set again on every bind, so each one uses the item currently
                // bound to this holder.
                helper.getView(R.id.iv_edit).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.getId())) {
                            return;
                        }
                        showUpdateDialog(item);
                    }
                });
                helper.getView(R.id.iv_del_signname).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.getId())) {
                            return;
                        }
                        // The flag is set before the confirmation dialog, so it stays set even
                        // when the user cancels.
                        isRefresh = true;
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(),
                                "提醒", "确认删除该签收人吗？", false,
                                "取消", new ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                }, "确定", new ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        delSignPerson(item.getId());
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
                helper.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurPosition = helper.getLayoutPosition();
                        // Rebinds every row so the old highlight clears and the new one shows.
                        mAdapter.notifyDataSetChanged();
                        // The store row keeps a reference to this same list item; when the store
                        // picker returns, that item's name is overwritten with the store name, so
                        // the row then shows the store.
                        if ("门店代签".equals(item.getName())) {// 门店代签
                            mRespSignPersonBean = item;
                            Router.getInstance().build("/scan/sign/shop").route(getContext(), SIGN_STORE_CHOOSE, null);
                        } else {
                            // In list mode a tap only selects the person and clears the typed
                            // name, which would otherwise override the selection in
                            // checkIsDeliveryList.
                            if (mSignStatus != -1 && SIGN_LIST == mSignStatus) {
                                mRespSignPersonBean = item;
                                mEtSignName.setText("");
                            } else {
                                // In the other mode the tapped person goes back to the caller as
                                // "RespSignPersonBean".
                                Intent intent = new Intent();
                                intent.putExtra("RespSignPersonBean", item);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setVisiblePhotoSign() {
        // Photo signing is offered only for a single delivery.
        if (deliveryList.size() == 1) {
            mBtnPhoto.setVisibility(View.VISIBLE);
        } else {
            mBtnPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * A null bean opens the dialog for adding. The update listener is replaced on each call, and
     * the bean the dialog returns is added when it has no id and updated when it has one.
     */
    private void showUpdateDialog(final RespSignPersonBean signPersonBean) {
        if (mScanAddSignPersonDialog == null) {
            mScanAddSignPersonDialog = new ScanAddSignPersonDialog(getContext());
        }
        mScanAddSignPersonDialog.show();
        mScanAddSignPersonDialog.setEditReceivedBy(signPersonBean);
        mScanAddSignPersonDialog.setOnUpdateListener(new ScanAddSignPersonDialog.OnUpdateListener() {
            @Override
            public void onUpdate(RespSignPersonBean receivedByBean) {

                if (receivedByBean == null) {
                    return;
                }
                isRefresh = true;
                if (TextUtils.isEmpty(receivedByBean.getId())) {
                    addSignPerson(receivedByBean);
                } else {
                    updateSignPerson(receivedByBean);
                }
            }
        });


    }

    /**
     * Removes each passed-in delivery from the local table of records waiting to be sent back.
     */
    private void updateDelivery() {
        if (deliveryList == null || deliveryList.isEmpty()) {
            return;
        }
        //删除本地待上传表中已回传的记录
        DeliveryDbEngine deliveryDbEngine = DeliveryDbEngine.getInstance(getApplicationContext());
        for (Delivery order : deliveryList) {
            deliveryDbEngine.delete(order);
        }
    }

    /**
     * Sends the update only when the bean has a server id; a missing name or code is sent as an
     * empty string. On success it reloads the list and broadcasts the edited person.
     */
    private void updateSignPerson(final RespSignPersonBean signPersonBean) {
        if (signPersonBean == null) {
            return;
        }
        String id = signPersonBean.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String name = TextUtils.isEmpty(signPersonBean.getName()) ? "" : signPersonBean.getName();
        String code = TextUtils.isEmpty(signPersonBean.getCode()) ? "" : signPersonBean.getCode();
        Call call = ApiFactory.getApiService(BusinessApi.class).updateSign(id, name, code);
        HttpManager.getInstance()
                .execute(call, this.getRequestId(), new StoResultCallBack<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object o) {
                        getSignPerson();
                        EventBus.getDefault().post(new MessageEvent(EventConstant.REFRESH_SIGN_PERSON_DATA, signPersonBean));
                    }
                });
    }

    /**
     * Uploads the records through CommonScanDataUpload with the ExpressSignIn engine; an empty or
     * null record list starts nothing.
     */
    private void uploadData() {
        if (mSignInList == null || mSignInList.isEmpty()) {
            return;
        }
        final CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext(), "上传中");
        new CommonScanDataUpload(getApplicationContext(), mUser, DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class),
                mSignInList).uploadAsync(new UploadCallBack() {
            @Override
            public void finish() {
                // finish dismisses the loading dialog and closes the screen with RESULT_OK.
                if (commonLoadingDialog != null) {
                    commonLoadingDialog.dismiss();
                }
                refrshUIAndSkip();
            }

            @Override
            public void failed(String msg) {
                MyToastUtils.showErrorToast(msg);
            }

            @Override
            public void noData() {
                if (commonLoadingDialog != null) {
                    commonLoadingDialog.dismiss();
                }
            }

            @Override
            public void noNet() {
                if (commonLoadingDialog != null) {
                    commonLoadingDialog.dismiss();
                }
                updateDelivery();
            }

            @Override
            public void success(int success, int fail) {
                if (fail == 0) {
                    MyToastUtils.showSuccessToast("上传成功");
                } else {
                    MyToastUtils.showWarnToast("有" + fail + "条记录上传失败");
                }
                updateDelivery();
            }
        });
    }

    @Override
    public void eventMain(MessageEvent event) {
        // Closes this screen when another screen posts REFRESH_SING_DATA.
        if (event != null && event.requestCode == EventConstant.REFRESH_SING_DATA) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_sign_person;
    }

    /**
     * An empty or null response is ignored, so the current list stays. checkCode runs before the
     * refresh and the cache write, so both the rows shown and the cached copy carry the generated
     * codes.
     */
    public void getSignPerson() {
        Call call = ApiFactory.getApiService(BusinessApi.class).getSign();
        HttpManager.getInstance().execute(call, this.getRequestId(), new StoResultCallBack<List<RespSignPersonBean>>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(List<RespSignPersonBean> respSignPersonBeans) {
                if (respSignPersonBeans == null || respSignPersonBeans.isEmpty()) {
                    return;
                }
                signList.clear();
                signList.addAll(respSignPersonBeans);
                checkCode();
                //刷新列表区域
                mAdapter.notifyDataSetChanged();
                if (signList != null && signList.size() > 0) {
                    // Stored under the user id and "SignPersonData", the same key
                    // readSignPersonData reads.
                    String mUserId = TextUtils.isEmpty(mUser.getId()) ? "" : mUser.getId();
                    ScanLocalCache.getInstance().putJsonData(
                            mUserId, "SignPersonData", GsonUtils.toJson(signList));
                }
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Views must be found first; setRV must run before readSignPersonData, which calls
        // mAdapter.notifyDataSetChanged.
        initViews();
        mRespSignPersonBean = new BundleWarp(getIntent()).getParcelable("mRespSignPersonBean");
        mScanAddSignPersonDialog = new ScanAddSignPersonDialog(this);
        //控制自定义签收人输入框的最大长度
        EditTextFilterUtils.setEtFilter(mEtSignName, 25);
        setRV();
        //读签收人信息
        readSignPersonData();
        Intent intent = getIntent();
        mSignStatus = intent.getIntExtra("sign_status", -1);
        // List mode shows the custom-name input and the submit buttons and hides the add button;
        // any other value does the reverse.
        if (mSignStatus != -1 && SIGN_LIST == mSignStatus) {//界面显示
            mLlSignPerson.setVisibility(View.VISIBLE);
            isSignListVisible(View.VISIBLE, View.GONE);
            deliveryList = intent.getParcelableArrayListExtra("list_data");
            if (deliveryList != null && deliveryList.size() > 0) {
                setVisiblePhotoSign();
                // Every pending row gets the ExpressSignIn engine's op code and the server-synced
                // time as its scan time.
                String opCode = DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class).getOpCode();
                for (Delivery delivery : deliveryList) {
                    ScanDataTemp temp = new ScanDataTemp();
                    temp.setWaybillNo(delivery.getWaybillNo());
                    temp.setOpCode(opCode);
                    temp.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
                    mBottomList.add(temp);
                }
            }
        } else {
            mLlSignPerson.setVisibility(View.GONE);
            isSignListVisible(View.GONE, View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SIGN_STORE_CHOOSE:
                //获取网点
                Store store = data.getParcelableExtra("Store");
                if (store != null) {
                    // A store result applies only when the store row was tapped first, which sets
                    // mRespSignPersonBean.
                    if (mRespSignPersonBean == null) {
                        return;
                    }
                    mRespSignPersonBean.setName(CommonUtils.checkIsEmpty(store.getStoreName()));
                    // In list mode the renamed person stays selected and the rows are redrawn;
                    // otherwise it goes straight back to the caller.
                    if (mSignStatus != -1 && SIGN_LIST == mSignStatus) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("RespSignPersonBean", mRespSignPersonBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case REQUEST_CODE_SIGNIMG:
                // The list is cleared and the screen closed only when the photo screen reports a
                // successful signing.
                boolean success = data.getBooleanExtra("sign_photo_success_key", false);
                if (success) {
                    refrshUIAndSkip();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //向上个界面传递是否有更新
        if (isRefresh) {
            // Tells the previous screen the list changed and closes, skipping the default back
            // handling.
            EventBus.getDefault().post(new MessageEvent(EventConstant.REFRESH_SIGN_PERSON_DATA, null));
            finish(); //发生更新的话自动关闭回到上一页
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setListener() {
        // Uses views found in initViews, so those lookups must already have run.
        super.setListener();
        mBtnAdd.setOnClickListener(onClickListener);
        mBtnPhoto.setOnClickListener(onClickListener);
        mBtnUpload.setOnClickListener(onClickListener);
        mTvAddCustomName.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);
        electSignAction.setOnClickListener(onClickListener);
        // The search icon in the title bar opens search mode.
        tl.setRightIv(R.mipmap.nav_search_gray, new OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticUtils.clickStatistic("btn_x_search");
                doSearch();
            }
        });
        mEtSearch.addTextChangedListener(textWatcher);// 为搜索输入框添加文字监听
    }

    /**
     * Filters signList live as the search text changes, with a case-sensitive substring match on
     * code or name. Example: "1" matches code "12" and name "王1". Empty text shows the full list
     * again.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            String strSearch = s.toString();
            if (TextUtils.isEmpty(strSearch)) {
                // 清空搜索结果
                mFilterList.clear();
                if (mAdapter != null) {
                    mAdapter.setNewData(signList);
                }
                return;
            }

            // With no names loaded the current rows are left unchanged.
            if (signList == null || signList.size() <= 0) {
                return;
            }

            mFilterList.clear();
            for (RespSignPersonBean bean : signList) {
                String code = bean.getCode();
                String name = bean.getName();
                if ((!TextUtils.isEmpty(code) && code.contains(strSearch))
                        || (!TextUtils.isEmpty(name) && name.contains(strSearch))) {
                    mFilterList.add(bean);
                }
            }

            if (mAdapter != null) {
                // The adapter now holds mFilterList, so the next search fills that same list again
                // before showing it.
                mAdapter.setNewData(mFilterList);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
