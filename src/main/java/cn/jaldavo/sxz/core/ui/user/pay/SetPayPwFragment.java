/*
 * Collects a six-digit pay password on a custom keyboard and runs the set, reset and update flows
 * by stacking new instances of itself. A first-entry screen, where lastPw is empty, checks the
 * entry against the sequence and repetition rules. It then opens a second instance that carries
 * the entry as lastPw, and that instance compares the repeat and submits it through setPayPW. In
 * the update flow the current password goes to validatePayPW first, and its success opens a new
 * instance titled with the masked mobile number. The keyboard's confirm key or the input's
 * completion listener calls doSetPayPW, and againSet stops the listener from submitting twice.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.ui.user.ConfigSuccessFragment;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.PayPasswordInput;
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoard;
import cn.jaldavo.sxz.core.view.keyboard.KeyBoardHelper;
import cn.jaldavo.sxz.core.view.keyboard.OnKeyClickListener;

import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SetPayPwFragment extends BaseFragmentBridge {

    public static final String SET_PAY_PW = "set_pay_pw";
    public static final String UPDATE_PAY_PW = "update_pay_pw";
    public static final String RESET_PAY_PW = "reset_pay_pw";

    String title;
    /**
     * Password from the previous screen; its emptiness decides whether doSetPayPW checks a new
     * entry or compares a repeat.
     */
    String lastPw = "";
    /**
     * Last completed entry seen by the input listener, also handed to the input as the value to
     * compare against.
     */
    String aginPw = "";
    String startType = SET_PAY_PW;

    TextView tvTip;
    PayPasswordInput payInput;
    TextView tvDescription;

    /**
     * True while the listener may submit the next completed entry; cleared on submission and set
     * again after a rejected entry or a changed input.
     */
    boolean againSet = true;
    InputKeyBoard keyBoardView;
    User user;

    WeakHashMap<String, Object> params;
    public static SetPayPwFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        SetPayPwFragment fragment = new SetPayPwFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for the repeat screen and the update flow; lastPw and type travel in the arguments so
     * the next instance knows its step.
     */
    public static SetPayPwFragment newInstance(String title, String lastPw,String type) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("lastPw", lastPw);
        args.putString("type", type);
        SetPayPwFragment fragment = new SetPayPwFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_pay_pw;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // Arguments from the one-argument newInstance carry no lastPw or type, so lastPw is null
        // there and startType falls back to SET_PAY_PW.
        title = bundle.getString("title");
        lastPw = bundle.getString("lastPw");
        startType = bundle.getString("type", SET_PAY_PW);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A title containing the digit 1, such as the masked mobile number from validatePayPW, is
        // set inside a fixed prompt with the number enlarged to 18dp and coloured; any other title
        // is shown as is.
        if (null != title && title.contains("1")) {
            String phone = title;
            SpannableStringBuilder builder = new SpannableStringBuilder("请为账号 " + phone + "，\n设置 6位数字支付密码");
            AbsoluteSizeSpan high = new AbsoluteSizeSpan(18, true);
            // The span covers exactly the title's characters, e.g. with a 5-character prefix and a
            // 13-character title it runs from 5 to 18.
            builder.setSpan(high, "请为账号 ".length(), ("请为账号 " + phone).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF0077FF"));
            builder.setSpan(colorSpan, "请为账号 ".length(), ("请为账号 " + phone).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTip.setText(builder);
        } else {
            tvTip.setText(title);
        }

        user = LoginUserManager.getInstance().getUser();

        KeyBoardHelper helper = new KeyBoardHelper(keyBoardView, payInput);
        helper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String password) {
                if (!ViewClickUtils.isFastClick()) {
                    doSetPayPW();
                }
            }
        });
        // The auto-submit listener is installed only on first-entry screens of the set and reset
        // flows or screens whose title contains 1; other screens rely on the confirm key.
        if (SET_PAY_PW.equals(startType) || RESET_PAY_PW.equals(startType) || title.contains("1")) {
            if (TextUtils.isEmpty(lastPw)) {
                payInput.setComparePassword(aginPw, new PayPasswordInput.onPasswordListener() {
                    @Override
                    public void onEqual(String psw) {
                    }

                    @Override
                    public void onDifference(String oldPsw, String newPsw) {
                        // After a submission, a changed input re-arms submission and, once six
                        // digits are present, submits them at once.
                        if (!againSet) {
                            payInput.setComparePassword("");
                            againSet = true;
                            if (newPsw.length() == 6) {
                                inputFinished(newPsw);
                            }
                        }
                    }

                    @Override
                    public void inputFinished(String psw) {
                        // Only the first completion after arming submits; later ones wait until
                        // onDifference or a rejection sets againSet again.
                        if (againSet) {
                            againSet = false;
                            aginPw = psw;
                            doSetPayPW();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvTip = (TextView) view.findViewById(R.id.tv_tip);
        payInput = (PayPasswordInput) view.findViewById(R.id.payInput);
        tvDescription = (TextView) view.findViewById(R.id.tv_description);
        keyBoardView = (InputKeyBoard) view.findViewById(R.id.keyboard_view);
    }

    private void doSetPayPW() {
        String password = payInput.getPasswordString();
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            MyToastUtils.showErrorToast("请输入6位支付密码");
            return;
        }
        // Set and reset screens, titles with 1 and any screen whose lastPw is not the empty string
        // take the create path; only the first update screen reaches validatePayPW.
        if (SET_PAY_PW.equals(startType) || RESET_PAY_PW.equals(startType) || title.contains("1") || !"".equals(lastPw)) {
            if (TextUtils.isEmpty(lastPw)) {
                // first input: reject ascending or descending sequences
                if ("01234567890".contains(password) || "09876543210".contains(password)) {
                    MyToastUtils.showErrorToast("不能是连续的数字");
                    payInput.setText("");
                    againSet = true;
                    return;
                }
                // reject six identical characters
                if (password.matches("(\\d)*(\\w)\\2{5}")) {
                    MyToastUtils.showErrorToast("不能是重复的数字。");
                    payInput.setText("");
                    againSet = true;
                    return;
                }
                // A valid first entry opens the repeat screen with this entry as lastPw and the
                // same startType.
                showFragment(newInstance("再次输入支付密码", password, startType));
                return;
            }
            // second input must match the first one
            if (!password.equals(lastPw)) {
                // On mismatch the input is cleared but this screen stays, so the retry is compared
                // with the same lastPw.
                MyToastUtils.showErrorToast("两次输入密码不一致，请重新输入");
                payInput.setText("");
                return;
            }
            params = new WeakHashMap<>();
            params.put("userType", "EMPLOYEE");
            params.put("userId", user.getId());
            params.put("password", password);
            setPayPW(params);
        } else if (UPDATE_PAY_PW.equals(startType)) {
            params = new WeakHashMap<>();
            params.put("userType", "EMPLOYEE");
            params.put("userId", user.getId());
            params.put("password", password);
            validatePayPW(params);
        }
    }

    public void setPayPW(Map<String, Object> map) {
        Call call = ApiFactory.getApiService(PayApi.class).setPayPW(ReqBodyWrapper.getReqBody(map));
        HttpManager.getInstance().execute(call, new StoResultCallBack<String>() {
            @Override
            public void success(String data) {
                // Event code 0 equals SUCCESS_CODE in UpdatePayPWActivity, which switches its
                // title bar to the done state.
                EventBus.getDefault().post(new MessageEvent<>(0));
                // The success text follows startType; in the update flow UPDATE_PAY_PW is carried
                // over from validatePayPW.
                if (SET_PAY_PW.equals(startType)) {
                    replFragment(ConfigSuccessFragment.newInstance("支付密码设置成功", ""));
                } else if (UPDATE_PAY_PW.equals(startType)) {
                    replFragment(ConfigSuccessFragment.newInstance("支付密码修改成功", ""));
                } else if (RESET_PAY_PW.equals(startType)) {
                    replFragment(ConfigSuccessFragment.newInstance("重置支付密码成功", ""));
                }
            }
        });
    }

    public void validatePayPW(Map<String, Object> map) {
        Call call = ApiFactory.getApiService(PayApi.class).validatePayPW(ReqBodyWrapper.getReqBody(map));
        HttpManager.getInstance().execute(call, new StoResultCallBack<String>() {
            @Override
            public void success(String data) {
                // Once the current password is accepted, a new update screen titled with the
                // masked mobile number collects the new one; when that title contains 1 it takes
                // the create checks and ends in setPayPW.
                showFragment(newInstance(CommonUtils.getPhoneFormartNum(user.getMobile(), "$1 **** $2"), "", UPDATE_PAY_PW));
            }
        });
    }
}
