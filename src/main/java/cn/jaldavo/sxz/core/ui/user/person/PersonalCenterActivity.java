/*
 * Shows the logged-in user's personal center: a profile header (real-name status, name, staff
 * number, company, avatar), today's income, expense and cash totals, and rows that route to other
 * screens. init binds the views, takes the cached user from LoginUserManager and renders it, then
 * starts two requests. One fills today's totals; the other refreshes the profile, merges it into
 * the cached user, stores it back in LoginUserManager and renders again. The shared user field
 * also gates six of the rows: they route only in dev mode, when no init config exists, or when the
 * user's real-name status is "1"; otherwise a dialog offers real-name authentication.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;
import cn.jaldavo.sxz.core.utils.DateUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * ARouter annotation that registers this activity under the path other screens build routes to.
 */
@Route(path = "/sto/user_center")
public class PersonalCenterActivity extends SxzCoreThemeActivity {

    private TextView tvPersonName;
    private TextView tvDoReal;
    private TextView tvPersonNum;
    private TextView tvSiteName;
    private TextView tvDayIncome;
    private TextView tvDayExpand;
    private TextView tvCash;

    private QMUIRadiusImageView mineAction;
    private RelativeLayout showCodeAction;
    private LinearLayout todayIncomeAction;
    private LinearLayout toDayExpandAction;
    private HCommonLinearLayout walletAction;
    private HCommonLinearLayout billAction;
    private HCommonLinearLayout smartOrderAction;
    private HCommonLinearLayout helpAction;
    private HCommonLinearLayout settingAction;
    /**
     * Cached login user, read in init; when null, rendering, the bill request and the profile
     * merge all do nothing.
     */
    User user;
    /**
     * Rebuilt on each billOfToday call and holds only the userId for the request body.
     */
    WeakHashMap<String, Object> params;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_personal_center;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                window.setStatusBarColor(0xfffe7621);
            }
        }
        super.init(savedInstanceState);
        initView();
        // Read after initView because updateViewData and both request callbacks write into the
        // views bound there.
        this.user = LoginUserManager.getInstance().getUser();
        //更新个人信息
        updateViewData();
        //当日账单数据获取
        billOfToday();
        //获取我的个人信息
        updatePersonData();
    }

    @Override
    public boolean isNeedSettingStatusBar() {
        return true;
    }

    /**
     * Posts {"userId": id} wrapped by ReqBodyWrapper. On success, each missing key falls back to a
     * default: income and expense to "0", cash to "0.00". For example,
     * {"income":"12.5","cashIncome":"1234.5"} shows income 12.5, expense 0, and the cash label
     * with formatMicrometer's output for 1234.5. A null map leaves the views as laid out.
     */
    private void billOfToday() {
        if (user == null) {
            return;
        }
        params = new WeakHashMap<>();
        params.put("userId", user.getId());
        Call call = ApiFactory.getApiService(UserApi.class).billOfToday(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Map<String, String>>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void success(Map<String, String> map) {
                if (map != null) {
                    tvDayIncome.setText(map.containsKey("income") ? map.get("income") : "0");
                    tvDayExpand.setText(map.containsKey("expend") ? map.get("expend") : "0");
                    tvCash.setText("现金收入 " + (map.containsKey("cashIncome") ? BigDecimalUtils.formatMicrometer(map.get("cashIncome")) : "0.00"));
                }
            }
        });
    }

    /**
     * Ids must exist in the layout from getLayoutId; setListener dereferences these fields without
     * null checks.
     */
    private void initView() {
        tvPersonName = findViewById(R.id.tv_personName);
        tvDoReal = findViewById(R.id.tv_doReal);
        tvPersonNum = findViewById(R.id.tv_personNum);
        tvSiteName = findViewById(R.id.tv_siteName);
        tvDayIncome = findViewById(R.id.tv_dayIncome);
        tvCash = findViewById(R.id.tv_cash);
        tvDayExpand = findViewById(R.id.tv_dayExpand);

        mineAction = findViewById(R.id.mineAction);
        showCodeAction = findViewById(R.id.showCodeAction);
        todayIncomeAction = findViewById(R.id.todayIncomeAction);
        toDayExpandAction = findViewById(R.id.toDayExpandAction);
        walletAction = findViewById(R.id.walletAction);
        billAction = findViewById(R.id.billAction);
        smartOrderAction = findViewById(R.id.smartOrderAction);
        helpAction = findViewById(R.id.helpAction);
        settingAction = findViewById(R.id.settingAction);
    }

    /**
     * The six profile and money rows share the real-name gate; the assistant, feedback and
     * settings rows route directly without it.
     */
    @Override
    public void setListener() {
        mineAction.setOnClickListener(realNameCheck);
        showCodeAction.setOnClickListener(realNameCheck);
        todayIncomeAction.setOnClickListener(realNameCheck);
        toDayExpandAction.setOnClickListener(realNameCheck);
        walletAction.setOnClickListener(realNameCheck);
        billAction.setOnClickListener(realNameCheck);
        smartOrderAction.setOnClickListener(v -> {
            //智能助手
            Router.getInstance().build("/sto/setting/smart_assistant").route();
        });
        helpAction.setOnClickListener(v -> {
            //意见反馈
            Router.getInstance().build("/sto/setting/feedback").route();
        });
        settingAction.setOnClickListener(v -> {
            //设置
            Router.getInstance().build("/sto/setting").route();
        });
    }

    //实名认证检查
    private View.OnClickListener realNameCheck = v -> {
        // The click passes through when the init config is null, dev mode is on, or the user's
        // real-name status equals "1". Example: a user with status "0" outside dev mode gets the
        // dialog; a null user outside dev mode gets it too.
        if (ServiceUtil.getInitConfig() == null || (ServiceUtil.getInitConfig().mDevMode || (user != null && "1".equals(user.getRealNameStatus())))) {
            //开发模式或已经实名
            onRealNameCheckClick(this, v);
        } else {
            showRealNameDialog();
        }
    };

    /**
     * Dispatches on the clicked view's id; ids not matched here do nothing. The income and expense
     * rows open the bill screen with filter_type allIn or allOut and today's date formatted
     * yyyy-MM-dd, while the bill row opens the same screen with no filters.
     */
    public static void onRealNameCheckClick(PersonalCenterActivity activity, View view) {
        int viewId = view.getId();
        if (viewId == R.id.mineAction) {
            //个人信息
            Router.getInstance().build("/sto/mine/personal_info").route();
            return;
        } else if (viewId == R.id.showCodeAction) {
            //个人二维码
            Router.getInstance().build("/sto/mine/qrcode").route();
            return;
        } else if (viewId == R.id.todayIncomeAction) {
            //当日收入
            Router.getInstance().build("/sto/mine/bill/main")
                    .paramString("filter_type", "allIn")
                    .paramString("filter_date", DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd"))
                    .route();
            return;
        } else if (viewId == R.id.todayIncomeAction) {
            //当日收入
            Router.getInstance().build("/sto/mine/bill/main")
                    .paramString("filter_type", "allIn")
                    .paramString("filter_date", DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd"))
                    .route();
            return;
        } else if (viewId == R.id.toDayExpandAction) {

            //当日支出
            Router.getInstance().build("/sto/mine/bill/main")
                    .paramString("filter_type", "allOut")
                    .paramString("filter_date", DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd"))
                    .route();
            return;
        } else if (viewId == R.id.walletAction) {

            //钱包
            Router.getInstance().build("/sto/mine/wallet")
                    .route();
            return;
        } else if (viewId == R.id.billAction) {
            //历史账单
            Router.getInstance().build("/sto/mine/bill/main")
                    .route();
        }
    }

    /**
     * Two-button dialog; the handlers are static method references, so they capture no activity
     * state.
     */
    private void showRealNameDialog() {
        CommonAlertDialogUtils.showCommonAlertDialog(this, "温馨提示",
                "未实名认证前，不能使用该功能请在实名认证后使用。", true, "取消", PersonalCenterActivity::cancelDialogClick,
                "实名认证", PersonalCenterActivity::realNameAuthClick);
    }

    //取消
    static void cancelDialogClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    //实名认证
    static void realNameAuthClick(QMUIDialog dialog, int index) {
        // Dismissed before routing, so the dialog is gone when the user returns from the auth
        // screen.
        dialog.dismiss();
        Router.getInstance().build("/sto/setting/account_security/real_name_auth")
                .route();
    }

    /**
     * Fetches the profile without parameters. On success it copies the listed fields into the
     * existing cached user instead of replacing it, so fields not copied here, such as id and code
     * (used by the bill request and the staff number label), keep their local values. The merged
     * user is stored back in LoginUserManager and rendered. If either user is null, nothing
     * changes.
     */
    private void updatePersonData() {
        Call call = ApiFactory.getApiService(UserApi.class).getPersonData();
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<User>() {
            @Override
            public void success(User user) {
                // The callback parameter shadows the field; the qualified this.user is the cached
                // copy being updated.
                if (user != null && PersonalCenterActivity.this.user != null) {
                    PersonalCenterActivity.this.user.setNickname(user.getNickname());
                    PersonalCenterActivity.this.user.setRealName(user.getRealName());
                    PersonalCenterActivity.this.user.setIdcard(user.getIdcard());
                    PersonalCenterActivity.this.user.setCity(user.getCity());
                    PersonalCenterActivity.this.user.setAvatar(user.getAvatar());
                    PersonalCenterActivity.this.user.setGender(user.getGender());
                    PersonalCenterActivity.this.user.setDuty(user.getDuty());
                    PersonalCenterActivity.this.user.setIsAir(user.getIsAir());
                    PersonalCenterActivity.this.user.setCompanyName(user.getCompanyName());
                    PersonalCenterActivity.this.user.setCompanyCode(user.getCompanyCode());
                    PersonalCenterActivity.this.user.setCompanyId(user.getCompanyId());
                    PersonalCenterActivity.this.user.setCompanyCategoryCode(user.getCompanyCategoryCode());
                    PersonalCenterActivity.this.user.setScanRole(user.getScanRole());
                    PersonalCenterActivity.this.user.setMobile(user.getMobile());
                    PersonalCenterActivity.this.user.setMobileValiated(user.getMobileValiated());
                    PersonalCenterActivity.this.user.setRealNameStatus(user.getRealNameStatus());
                    LoginUserManager.getInstance().setUser(PersonalCenterActivity.this.user);
                    updateViewData();
                }
            }

            // Only delegates to the base callback's failure handling.
            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Any real-name status other than "1", including null, shows the not-verified label in red. An
     * empty avatar falls back to the bundled logo. Otherwise Glide loads the URL built by
     * CoreSpUtils with both caches off, so an avatar changed at the same path appears after the
     * refresh.
     */
    @SuppressLint("SetTextI18n")
    private void updateViewData() {
        if (user != null) {
            if (!"1".equals(user.getRealNameStatus())) {
                tvDoReal.setText("未实名");
                tvDoReal.setTextColor(Color.parseColor("#FF6868"));
            } else {
                tvDoReal.setText("已实名");
                tvDoReal.setTextColor(Color.BLACK);
            }
            tvPersonName.setText(user.getRealName());
            tvPersonNum.setText("工号：" + user.getCode());
            tvSiteName.setText(user.getCompanyName());
            if (TextUtils.isEmpty(user.getAvatar())) {
                mineAction.setImageResource(R.mipmap.user_sto_logo);
            } else {
                Glide.with(this)
                        .load(CoreSpUtils.getStoImageUrl(this, user.getAvatar()))
                        .placeholder(R.mipmap.user_sto_logo)
                        .error(R.mipmap.user_sto_logo)
                        .skipMemoryCache(true)//不做内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                        .dontAnimate()
                        .into(mineAction);
            }
        }
    }
}
