/*
 * Shows the outcome of a completed real-name verification as a read-only screen. init binds three
 * text views, then asks UserApi for the user's verification record and fills in the name, ID
 * number and mobile from the response. The views must be bound before the request is sent, because
 * the success callback writes straight into them. A null response leaves the screen blank.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RealAuthInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import retrofit2.Call;

/**
 * 实名认证成功
 */
@Route(path = "/user/RealNameSuc")
public class RealNameSucActivity extends SxzCoreThemeActivity {




    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_suc;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Runs before getRealAuthInfo so that the TextView fields are set by the time the callback
        // uses them.
        initView();
        getRealAuthInfo();
    }

    TextView tvRealName;
    TextView tvIdNo;
    TextView tvMobile;
    private void getRealAuthInfo(){
        Call  call = ApiFactory.getApiService(UserApi.class).getRealAuthInfo();
        // The callback is given a CommonLoadingDialog built on this activity's context. The call
        // is registered under getRequestId().
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<RealAuthInfo>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(RealAuthInfo response) {
                if (response==null){
                    return;
                }
                // A null or empty name is shown as an empty string.
                tvRealName.setText(TextUtils.isEmpty(response.getName())?"":response.getName());
                tvIdNo.setText(CommonUtils.getIdChartFormartNum(response.getIdNo()));
                // The replacement "$1****$2" keeps the two captured parts of the number and puts
                // four asterisks in place of the middle.
                tvMobile.setText(CommonUtils.getPhoneFormartNum(response.getMobile(),"$1****$2"));
            }
        });
    }
    private void initView() {
        tvRealName = (TextView) findViewById(R.id.tv_realName);
        tvIdNo = (TextView) findViewById(R.id.tv_idNo);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
    }
}
