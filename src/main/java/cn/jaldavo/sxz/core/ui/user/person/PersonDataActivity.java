/*
 * Shows the logged-in user's profile from the cached User in LoginUserManager and lets the user
 * change the avatar, open real-name authentication, read why phone changes are blocked, or open
 * the QR code screen. init binds the views and then fills them from the cached User. setListener
 * wires the click handlers and relies on initView having already assigned the fields. An avatar
 * change uploads the picked file, shows the returned thumbnail link at once, and sends it to the
 * server. Only when the server replies with data is the cached User's avatar updated.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.PostParam;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.PictureBean;
import cn.jaldavo.sxz.core.engine.CommonEngine;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import retrofit2.Call;

/**
 * 描述：个人资料界面
 */
@Route(path = "/sto/mine/personal_info")
public class PersonDataActivity extends SxzCoreThemeActivity {

    private HCommonLinearLayout tvPersonName;
    private HCommonLinearLayout tvPersonNum;
    private HCommonLinearLayout tvCity;
    private HCommonLinearLayout tvWebsiteName;

    private QMUIRadiusImageView ivHeader;
    private RelativeLayout changeHeadAction;
    private HCommonLinearLayout realNameAction;
    private HCommonLinearLayout changePhoneAction;
    private HCommonLinearLayout personCodeAction;

    /**
     * A null file from the photo dialog skips the upload. Uploading shows a loading dialog, and a
     * non-null PictureBean's thumbnail link is used twice: it replaces the header image locally
     * and is posted as the new avatar. The header therefore changes before the server confirms.
     */
    private void changeHeadFunction() {
        showDefaultPhotoDialog(imgFile -> {
            if (imgFile != null) {
                CommonEngine.uploadFile(true, getRequestId(), imgFile, new StoResultCallBack<PictureBean>(new CommonLoadingDialog(this)) {
                    @Override
                    public void success(PictureBean picBean) {
                        if (picBean != null) {
                            replaceHeaderImg(picBean.getFileThumbnailLink());
                            updateUserAvatar(picBean.getFileThumbnailLink());
                        }
                    }
                });
            }
        });
    }

    /**
     * Every field used by updateViewData and setListener is assigned here, so this must run before
     * either of them.
     */
    private void initView() {
        ivHeader = findViewById(R.id.ivHeader);
        tvPersonName = findViewById(R.id.tv_personName);
        tvPersonNum = findViewById(R.id.tv_personNum);
        tvCity = findViewById(R.id.tv_city);
        tvWebsiteName = findViewById(R.id.tv_websiteName);

        changeHeadAction = findViewById(R.id.changeHeadAction);
        realNameAction = findViewById(R.id.realNameAction);
        changePhoneAction = findViewById(R.id.changePhoneAction);
        personCodeAction = findViewById(R.id.personCodeAction);
    }

    /**
     * Builds the full URL from the relative link, and uses the default logo as both the
     * placeholder and the error image.
     */
    final void replaceHeaderImg(String thumbnailLink) {
        ImageLoadUtil.loadImage(this, CoreSpUtils.getStoImageUrl(this, thumbnailLink), R.mipmap.user_sto_logo, R.mipmap.user_sto_logo, ivHeader);
    }

    private void showChangePhoneTip() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提醒")
                .setMessage("手机号修改功能已停用，请联系网点管理员进行修改")
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    private void showRealNameDialog() {
        CommonAlertDialogUtils.showCommonAlertDialog(this, "温馨提示", "未实名认证前，不能使用该功能请在实名认证后使用。", true,
                "取消", (dialog, which) -> dialog.dismiss(),
                "实名认证", (dialog, which) -> {
                    dialog.dismiss();
                    Router.getInstance().build("/sto/setting/account_security/real_name_auth").route();
                });
    }

    /**
     * Posts the link as the form parameter "avatar". On success it writes the link into the cached
     * User and stores it back, so later reads of LoginUserManager see the new avatar. If the call
     * fails, the cache keeps the old avatar even though the header already shows the new one.
     */
    final void updateUserAvatar(String avatar) {
        Call<HttpResult<String>> call = ApiFactory.getApiService(UserApi.class).updateUserAvatar
                (ReqBodyWrapper.getReqBody(
                        new PostParam[]{
                                new PostParam("avatar", avatar),
                        }
                ));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String data) {
                // A null response body leaves the cached User unchanged.
                if (data != null) {
                    User user = LoginUserManager.getInstance().getUser();
                    if (user != null) {
                        user.setAvatar(avatar);
                        LoginUserManager.getInstance().setUser(user);
                    }
                }
            }
        });
    }

    /**
     * With no cached user, every view keeps its layout default.
     */
    private void updateViewData() {
        User user = LoginUserManager.getInstance().getUser();
        if (user != null) {
            // Only the exact string "1" counts as authenticated. "0", an empty string or null all
            // show 未认证.
            realNameAction.setContentText("1".equals(user.getRealNameStatus()) ? "已认证" : "未认证");
            tvPersonName.setContentText(user.getRealName());
            tvPersonNum.setContentText(user.getCode());
            // The replacement pattern keeps two captured parts of the number and puts " **** "
            // between them, masking the middle digits.
            changePhoneAction.setContentText(CommonUtils.getPhoneFormartNum(user.getMobile(), "$1 **** $2"));
            tvCity.setContentText(user.getCity());
            tvWebsiteName.setContentText(user.getCompanyName());

            // An empty or null avatar shows the bundled logo without making a network load.
            if (TextUtils.isEmpty(user.getAvatar())) {
                ivHeader.setImageResource(R.mipmap.user_sto_logo);
            } else {
                // Memory and disk caching are both off, so a new avatar at an unchanged URL is
                // fetched again instead of showing a stale copy.
                Glide.with(this).load(CoreSpUtils.getStoImageUrl(this, user.getAvatar()))
                        .placeholder(R.mipmap.user_sto_logo).error(R.mipmap.user_sto_logo)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(ivHeader);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_data;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();

        updateViewData();
    }

    @Override
    public void setListener() {
        changeHeadAction.setOnClickListener(v -> changeHeadFunction());
        // Repeats the "1" check from updateViewData against the current cache. Authenticated users
        // go to the result page, and everyone else gets the prompt that offers the authentication
        // route.
        realNameAction.setOnClickListener(v -> {
            User user = LoginUserManager.getInstance().getUser();
            if (user != null && "1".equals(user.getRealNameStatus())) {
                //跳转到认证结果页面
                Router.getInstance().build("/user/RealNameSuc").route();
            } else {
                showRealNameDialog();
            }
        });
        // Phone editing is disabled here, so this row only shows the tip dialog.
        changePhoneAction.setOnClickListener(v -> showChangePhoneTip());
        personCodeAction.setOnClickListener(v -> {
            startActivity(new Intent(this, PersonQRCodeActivity.class));
        });
    }
}
