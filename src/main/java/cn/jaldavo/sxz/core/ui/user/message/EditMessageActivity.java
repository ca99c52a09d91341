/*
 * Runs a screen where the logged-in user leaves a message about one waybill. The waybill number
 * can come from a launch extra, from typing or from a scan, and a trace lookup on it fills in the
 * target site. The site can also be searched by keyword in an inline list. The message type and
 * then its theme are picked from two server lists. On submit, the form is checked, an optional
 * single photo is Base64-encoded off the main thread, the request is sent, and the screen closes
 * after posting an event. Three pieces of shared state tie the steps together: messageTypeId gates
 * the theme picker, mSelOrgSite is the only site object submission uses, and isShowNetPop with
 * hasNetFocus decides when the site list searches or hides as focus and the keyboard change.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ExpressDetail;
import cn.jaldavo.sxz.core.bean.MsgInputBean;
import cn.jaldavo.sxz.core.bean.MsgThemeBean;
import cn.jaldavo.sxz.core.bean.MsgTypeBean;
import cn.jaldavo.sxz.core.bean.Organize;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.user.adapter.GridAndImgAdapter;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.KeyboardUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 留言界面
 */
@Route(path = "/sto/leave_message/add")
public class EditMessageActivity extends SxzCoreThemeActivity {

    /**
     * Intent extra key for a waybill number to prefill; init reads it with an empty-string
     * default, so a missing extra skips the prefill.
     */
    public static final String WAYBILL_NO = "waybill_no";
    String         waybillNo;
    EditText       etNetPoint;
    EditText       etWords;
    EditText       etBillNo;
    private TitleLayout        titleLayout;
    private RelativeLayout     scanAction;
    private EditText           etWordsTheme;      // 留言主题
    private TextView           tvLeaveNum;        // 输入字数
    private LinearLayout       rlSelNetPoint;     // 显示网点Layout
    private RecyclerView       subRecycView;      // 网点数据展示
    BaseQuickAdapter<Organize, BaseViewHolder> subAdapter;
    private HCommonLinearLayout wordsTypeAction;
    private HCommonLinearLayout wordsThemeAction;


    private List<MsgTypeBean>  mTypeData;
    private List<MsgThemeBean> mThemeData;
    private List<String>       mTypeStr;
    private List<String>       mThemeStr;
    /**
     * Built lazily on first use and then reused; each time it is shown it is refreshed with the
     * current type names.
     */
    private OptionsPickerView  typeOptions  = null;
    /**
     * Remembers the last chosen type index so the picker reopens on it.
     */
    private int selTypePosition   = 0;
    private int selMessagePosition = 0;
    private OptionsPickerView  themeOptions = null;
    /**
     * Stays null until a type is picked; the theme picker and submission both refuse to proceed
     * while it is empty.
     */
    private String messageTypeId;   // 选中的留言类型ID
    private String messageTypeStr;  // 选中的留言类型描述
    private String themeId;         // 选中的留言主题ID


    private GridView photoGrid;
    /**
     * Backs the photo grid adapter directly, so adding here and notifying the adapter is what
     * shows a photo; the adapter caps it at one image.
     */
    private List<File> mImgs;
    private GridAndImgAdapter<File> mAdapter;
    User mUser;
    private TextView tvPersonName;
    /**
     * The site actually submitted; it is set either from the trace lookup or from a click in the
     * search list, and text typed into the site field alone never sets it.
     */
    private Organize mSelOrgSite;
    /**
     * When true, typing at least 2 characters in the site field starts a keyword search. It is
     * cleared after a trace lookup fills the site or the keyboard hides, and set again on focus or
     * when the keyboard reappears.
     */
    private boolean isShowNetPop = true;
    /**
     * 1 while the site field has focus, -1 otherwise; the keyboard listener only acts when it is
     * 1.
     */
    private int hasNetFocus = -1;
    /**
     * Recreated on every submit attempt, so attachments from an earlier attempt do not carry over.
     */
    MsgInputBean inputParams;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_message;
    }

    /**
     * The waybill extra must be read before initView, because initView uses it to prefill and look
     * up the site. The watchers in setNetPoint are registered after that prefill, so the prefill
     * triggers only the explicit lookup and not a second one from the bill watcher.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        waybillNo = new BundleWarp(getIntent()).getString(WAYBILL_NO, "");
        initView();
        //初始化用户信息
        mUser = LoginUserManager.getInstance().getUser();
        mTypeData = new ArrayList<>();
        mThemeData = new ArrayList<>();
        mTypeStr = new ArrayList<>();
        mThemeStr = new ArrayList<>();
        mImgs = new ArrayList<>();
        tvPersonName.setText(mUser.getRealName());
        initPhotoSel();
        setNetPoint();
        // 获取留言类型
        getTypeData();
        initNetPop();
    }

    private void initView() {
        etNetPoint = (EditText) findViewById(R.id.et_netPoint);
        etWords = (EditText) findViewById(R.id.et_words);
        etBillNo = (EditText) findViewById(R.id.et_billNo);
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        scanAction = (RelativeLayout) findViewById(R.id.scanAction);
        etWordsTheme = (EditText) findViewById(R.id.et_wordsTheme);
        tvLeaveNum = (TextView) findViewById(R.id.tv_LeaveNum);
        photoGrid = (GridView) findViewById(R.id.photoGrid);
        rlSelNetPoint = (LinearLayout) findViewById(R.id.rl_selNetPoint);
        subRecycView = (RecyclerView) findViewById(R.id.subRecycView);
        tvPersonName = (TextView) findViewById(R.id.tv_personName);
        wordsTypeAction = (HCommonLinearLayout) findViewById(R.id.wordsTypeAction);
        wordsThemeAction = (HCommonLinearLayout) findViewById(R.id.wordsThemeAction);

        // Prefilled number: look up its trace right away so the site can be filled without user
        // input.
        if (!TextUtils.isEmpty(waybillNo)) {
            etBillNo.setText(waybillNo);
            doSearchBillRecord();
        }
        titleLayout.getRightTextView().setTextSize(14);
        // The submit action sits in the title bar; isFastClick drops rapid repeat taps so one tap
        // starts at most one submission.
        titleLayout.setRightTv("提交", view -> {
            if (!ViewClickUtils.isFastClick()) {
                doSubmitMessage();
            }
        });
    }

    private void initPhotoSel() {
        // The adapter shares mImgs; the dialog callback below appends to it, and a null file
        // (nothing chosen) is ignored.
        mAdapter = new GridAndImgAdapter<>(this, mImgs, Glide.with(this));
        mAdapter.setMaxImages(1);
        mAdapter.setAddImgListener(() -> showDefaultPhotoDialog(file -> {
            if (null != file) {
                mImgs.add(file);
                mAdapter.notifyDataSetChanged();
            }
        }));
        photoGrid.setAdapter(mAdapter);
    }

    /**
     * 获取留言类型
     */
    private void getTypeData() {
        // Loaded once from init. Names are appended in the same order as mTypeData, so the picker
        // index maps straight back to a type bean. A null body leaves both lists as they were.
        Call msgType = ApiFactory.getApiService(UserApi.class)
                .getMsgType("shenxingzheApp");
        HttpManager.getInstance()
                   .execute(msgType, getRequestId(), new StoResultCallBack<List<MsgTypeBean>>() {
                       @Override
                       public void success(List<MsgTypeBean> msgTypeBeans) {
                           if (null != msgTypeBeans) {
                               mTypeData.clear();
                               mTypeData.addAll(msgTypeBeans);
                               for (MsgTypeBean bean : mTypeData) {
                                   mTypeStr.add(bean.getName());
                               }
                           }
                       }

                       @Override
                       public void onFailure(int httpCode, String errorMessage) {
                           MyToastUtils.showErrorToast("获取留言类型失败");
                       }

                       @Override
                       public void onFailure(String errorCode, String msg) {
                           MyToastUtils.showErrorToast("获取留言类型失败");
                       }
                   });
    }


    @Override
    public void setListener() {
        wordsTypeAction.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            // The list stays empty if loading failed, so the same failure message is shown instead
            // of an empty picker.
            if (!mTypeData.isEmpty()) {
                showTypePicker();
            } else {
                MyToastUtils.showErrorToast("获取留言类型失败");
            }
        });

        wordsThemeAction.setOnClickListener(v -> {
            if (TextUtils.isEmpty(messageTypeId)) {
                MyToastUtils.showErrorToast("请选择留言类型");
                return;
            }
            // Themes are empty when the fetch for this type failed or returned nothing; the
            // failure path already showed a toast, so this returns silently.
            if (mThemeData.isEmpty()) {
                return;
            }
            KeyboardUtils.hideSoftInput(this);
            showThemePicker();
        });
        scanAction.setOnClickListener(v -> {
            if (!ViewClickUtils.isFastClick()) {
                StatisticUtils.clickStatistic("btn_x_scan");
                // 打开扫描界面，请求码 1100
                Router.getInstance().build("/sto/input/scan").route(getContext(), 1100, null);
            }
        });

    }

    private void initNetPop() {
        ArrayList<Organize> list = new ArrayList<>();
        subRecycView.setLayoutManager(new LinearLayoutManager(this));
        // Each row uses the platform single-line layout and shows "fullName | code".
        subAdapter = new BaseQuickAdapter<Organize, BaseViewHolder>(android.R.layout.simple_list_item_1, list) {
            @Override
            protected void convert(BaseViewHolder helper, Organize item) {
                TextView tv = (TextView) helper.getView(android.R.id.text1);
                tv.setTextSize(14);
                helper.setTextColor(android.R.id.text1, Color.BLACK);
                helper.setText(android.R.id.text1, item.getFullName() + " | " + item.getCode());
            }
        };
        // A click records the chosen site and writes its name into the field. Writing the name
        // fires the site watcher again, which can start another search with the full name while
        // isShowNetPop is still true.
        subAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelOrgSite = (Organize) adapter.getData().get(position);
            etNetPoint.setText(mSelOrgSite.getFullName());
            KeyboardUtils.hideSoftInput(this);
        });
        subRecycView.setAdapter(subAdapter);
    }

    /**
     * 提交留言
     */
    @SuppressLint("CheckResult")
    private void doSubmitMessage() {
        // Checks run in screen order, and the first one that fails shows its warning and stops.
        // The site check needs both field text and a selected Organize, so a typed name that was
        // never picked from the list is rejected.
        if (TextUtils.isEmpty(etBillNo.getText().toString())) {
            MyToastUtils.showWarnToast("请输入运单号码");
            return;
        }
        if (TextUtils.isEmpty(etNetPoint.getText().toString()) || mSelOrgSite == null) {
            MyToastUtils.showWarnToast("请选择网点");
            return;
        }
        if (TextUtils.isEmpty(messageTypeId)) {
            MyToastUtils.showWarnToast("请先选择留言类型");
            return;
        }
        if (TextUtils.isEmpty(etWordsTheme.getText().toString())) {
            MyToastUtils.showWarnToast("请输入留言主题");
            return;
        }
        // The body is trimmed before its length is checked, so "  abc  " counts as 3 characters
        // and is rejected.
        if (etWords.getText().toString().trim().length() < 5) {
            MyToastUtils.showWarnToast("请输入5个以上的文字，以" + "\n帮助我们更好的沟通。");
            return;
        }
        // Disabled here to block resubmission. It is re-enabled on an encode error or when the
        // request finishes, whether it succeeds or fails.
        titleLayout.getRightTextView().setEnabled(false);
        inputParams = new MsgInputBean();

        // 图片转为Base64附件
        if (!mImgs.isEmpty()) {
            // observeOn(Schedulers.io()) moves the map step, which holds the Base64 encoding, onto
            // an IO thread; the second observeOn brings the result back to the main thread, where
            // submitMessageInfo touches views. Each attachment gets a timestamped name from
            // getPhotoName.
            Flowable.just(mImgs).observeOn(Schedulers.io())
                    .map(files -> {
                        List<MsgInputBean.AttachmentsBean> atts = new ArrayList<>();
                        for (File img : files) {
                            MsgInputBean.AttachmentsBean bean = new MsgInputBean.AttachmentsBean();
                            bean.setContent(CommonUtils.encodeBase64File(img));
                            bean.setFileUrl(getPhotoName());
                            atts.add(bean);
                        }
                        inputParams.setAttachments(atts);
                        return inputParams;
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msgInputBean -> submitMessageInfo(), throwable -> {
                        MyToastUtils.showErrorToast("压缩图片失败，请替换图片重试");
                        titleLayout.getRightTextView().setEnabled(true);
                    });
        } else {
            // No photo: submit directly, leaving attachments unset on the fresh inputParams.
            submitMessageInfo();
        }

    }

    /**
     * 获取图片名称
     */
    private String getPhotoName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is a literal, so the name is IMG_ followed by the date and time digits
        // and .jpg. Two photos encoded in the same second would get the same name.
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.getDefault());
        return format.format(date) + ".jpg";
    }

    /**
     * 选中留言类型
     */
    private void showTypePicker() {
        if (typeOptions == null) {
            // The listener reads mTypeData when a choice is made. Choosing a type resets the theme
            // label to the prompt text and fetches themes for the new type id, which replaces the
            // theme lists.
            typeOptions = new OptionsPickerBuilder(EditMessageActivity.this,
                    (options1, option2, options3, v) -> {
                        //返回的分别是三个级别的选中位置
                        selTypePosition = options1;
                        wordsTypeAction.setContentText(mTypeData.get(selTypePosition).getName());
                        wordsTypeAction.setContentTextColor(Color.BLACK);
                        messageTypeId = mTypeData.get(selTypePosition).getId();
                        messageTypeStr = mTypeData.get(selTypePosition).getName();
                        wordsThemeAction.setContentText("请选择");
                        getMessageTheme();
                    }) .setCancelColor(0xFFFF6868)
                       .setSelectOptions(selTypePosition, selTypePosition, selTypePosition).build();
        }
        // Re-set on every show so a picker built earlier reflects the current names and last
        // position.
        typeOptions.setPicker(mTypeStr);
        typeOptions.setSelectOptions(selTypePosition, selTypePosition, selTypePosition);
        typeOptions.show();
    }

    /**
     * 选中留言主题
     */
    private void showThemePicker() {
        // Rebuilt on every show rather than cached, so it always starts from the theme list loaded
        // for the current type.
        themeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selMessagePosition = options1;
                wordsThemeAction.setContentTextColor(0xFF333333);
                wordsThemeAction.setContentText(mThemeData.get(selMessagePosition).getMessageTheme());
                themeId = mThemeData.get(selMessagePosition).getID();
            }
        }).setCancelColor(CommonUtils.getColor(R.color.color_FF6868)).build();
        themeOptions.setPicker(mThemeStr);
        themeOptions.setSelectOptions(selMessagePosition);
        themeOptions.show();
    }

    /**
     * Fetches themes for messageTypeId behind a loading dialog. On a null body or either failure,
     * both theme lists are cleared so a theme from the previous type can no longer be picked.
     */
    private void getMessageTheme() {
        Call msgType = ApiFactory.getApiService(UserApi.class)
                .getMsgTheme("shenxingzheApp", messageTypeId, "");
        HttpManager.getInstance().execute(msgType, getRequestId(),
                new StoResultCallBack<List<MsgThemeBean>>(new CommonLoadingDialog(this)) {
                    @Override
                    public void success(List<MsgThemeBean> msgTypeBeans) {
                        if (null != msgTypeBeans) {
                            mThemeData.clear();
                            mThemeStr.clear();
                            mThemeData.addAll(msgTypeBeans);
                            for (MsgThemeBean bean : mThemeData) {
                                mThemeStr.add(bean.getMessageTheme());
                            }
                        } else {
                            mThemeData.clear();
                            mThemeStr.clear();
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, String errorMessage) {
                        mThemeData.clear();
                        mThemeStr.clear();
                        MyToastUtils.showErrorToast("获取留言主题失败");
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        mThemeData.clear();
                        mThemeStr.clear();
                        MyToastUtils.showErrorToast("获取留言主题失败");
                    }
                });
    }

    /**
     * 提交留言信息
     */
    private void submitMessageInfo() {
        // Fills the rest of the request from the current screen state at send time. mSelOrgSite is
        // non-null here because doSubmitMessage rejects the form without it, and attachments may
        // already have been set by the encoding step.
        inputParams.setSource("shenxingzheApp");
        inputParams.setBillCode(etBillNo.getText().toString());
        inputParams.setMessageTypeId(messageTypeId);
        inputParams.setMessageType(messageTypeStr);
        inputParams.setTheme(etWordsTheme.getText().toString());
        inputParams.setDescribe(etWords.getText().toString());
        inputParams.setTargetSiteId(mSelOrgSite.getId());

        Call call = ApiFactory.getApiService(UserApi.class)
                .addMessage(ReqBodyWrapper.getReqBody(inputParams));
        HttpManager.getInstance().execute(call, getRequestId(),
                new StoResultCallBack<Object>(new CommonLoadingDialog(this)) {
                    @Override
                    public void success(Object data) {
                        // On success, a MessageEvent with 0 and true is posted on the default
                        // EventBus before the screen closes.
                        EventBus.getDefault().post(new MessageEvent<>(0, true));
                        finish();
                        titleLayout.getRightTextView().setEnabled(true);
                    }

                    @Override
                    public void onFailure(int httpCode, String errorMessage) {
                        // The base class handles the failure first; this override then re-enables
                        // the submit button so the user can retry.
                        super.onFailure(httpCode, errorMessage);
                        titleLayout.getRightTextView().setEnabled(true);
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        titleLayout.getRightTextView().setEnabled(true);
                    }
                });
    }

    /**
     * Uses the last element of the returned trace list as the source of the site, building an
     * Organize from only its upload site name and id. A null or empty list leaves the current site
     * untouched. Failures fall back to the callback's default handling.
     */
    private void doSearchBillRecord() {
        if (TextUtils.isEmpty(etBillNo.getText())) {
            return;
        }
        Call traceListByWaybillNo = ApiFactory.getApiService(HomeApi.class)
                .getTraceListByWaybillNo(etBillNo.getText().toString());
        HttpManager.getInstance().execute(traceListByWaybillNo, getRequestId(),
                new StoResultCallBack<List<ExpressDetail.TraceListBean>>() {

                    @Override
                    public void success(List<ExpressDetail.TraceListBean> beanList) {
                        if (beanList != null && !beanList.isEmpty()) {
                            ExpressDetail.TraceListBean bean = beanList.get(beanList.size() - 1);
                            mSelOrgSite = new Organize();
                            mSelOrgSite.setFullName(bean.getUploadSiteName());
                            mSelOrgSite.setId(bean.getUploadSiteId());
                            // The text is set before isShowNetPop is cleared, so the site watcher
                            // can still start a search. Hiding the list afterwards keeps its rows
                            // out of view.
                            etNetPoint.setText(bean.getUploadSiteName());
                            isShowNetPop = false;
                            rlSelNetPoint.setVisibility(View.GONE);
                        }
                    }

                });
    }

    /**
     * 检索组织列表
     */
    private void searchOrganize(String keywords) {
        // Keyword search for sites; an empty or null result keeps the rows already shown instead
        // of clearing them.
        Call call = ApiFactory.getApiService(UserApi.class)
                .searchBaseOrganize(keywords, "", true);
        HttpManager.getInstance().execute(call, getRequestId(),
                new StoResultCallBack<List<Organize>>() {
                    @Override
                    public void success(List<Organize> dataList) {
                        if (dataList != null && !dataList.isEmpty()) {
                            subAdapter.setNewData(dataList);
                        }
                    }
                });
    }

    private void setNetPoint() {
        etBillNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Auto lookup runs only when the length is exactly 12 or 13. Typing the 12th and
                // then the 13th character therefore queries twice, and longer input queries not at
                // all.
                if (etBillNo.getText().toString().length() == 12 ||
                        etBillNo.getText().toString().length() == 13) {
                    doSearchBillRecord();
                }
            }
        });

        etNetPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end, which matters when the text is replaced in code,
                // for example after a site is selected or restored.
                etNetPoint.setSelection(etNetPoint.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the list. One character does nothing. From 2 characters on,
                // each change searches, but only while isShowNetPop allows it.
                if (TextUtils.isEmpty(etNetPoint.getText())) {
                    if (rlSelNetPoint.getVisibility() == View.VISIBLE) {
                        rlSelNetPoint.setVisibility(View.GONE);
                    }
                } else {
                    if (etNetPoint.getText().toString().length() < 2) {
                        return;
                    }
                    if (isShowNetPop) {
                        showNetPointWindow(etNetPoint.getText().toString());
                    }
                }
            }
        });

        etWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current body length against 200, for example 37/200.
                tvLeaveNum.setText(s.length() + "/200");
            }
        });
        etNetPoint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus always re-enables the search popup, so a site filled by trace lookup can
                // still be changed by typing.
                if (hasFocus) {
                    hasNetFocus = 1;
                    isShowNetPop = true;
                } else {
                    hasNetFocus = -1;
                }
            }
        });

        // A height below 1 is treated as the keyboard being hidden. If that happens while the site
        // field has focus, the list closes and the field reverts to the selected site's name, or
        // is cleared, so unconfirmed typed text does not remain. isShowNetPop is cleared before
        // setText so that the rewrite does not start a new search.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height < 1 && hasNetFocus == 1) {
                if (rlSelNetPoint.getVisibility() == View.VISIBLE) {
                    rlSelNetPoint.setVisibility(View.GONE);
                }
                isShowNetPop = false;
                if (mSelOrgSite != null) {
                    etNetPoint.setText(mSelOrgSite.getFullName());
                } else {
                    etNetPoint.setText("");
                }
            } else if (hasNetFocus == 1) {
                // Keyboard shown again while the site field is focused, so typing may search
                // again.
                isShowNetPop = true;
            }
        });
    }

    private void showNetPointWindow(String keywords) {
        // Both branches search; a hidden list is made visible first so the results have somewhere
        // to appear.
        if (rlSelNetPoint.getVisibility() == View.GONE) {
            rlSelNetPoint.setVisibility(View.VISIBLE);
            searchOrganize(keywords);
        } else {
            searchOrganize(keywords);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1100：扫描运单号的请求码
            if (requestCode == 1100) {
                String result = data.getStringExtra("scan_result_data");
                etBillNo.setText(result);
                // 查询等操作
                doSearchBillRecord();
            }
        }
    }
}
