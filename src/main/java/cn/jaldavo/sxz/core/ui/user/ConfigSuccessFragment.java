/*
 * Success screen that shows two lines of text passed through newInstance. The factory stores the
 * strings as arguments, and the base init hands them to handleArguments, which copies them into
 * fields. init then writes them into the text views, so it relies on initView having found those
 * views before it runs.
 */
package cn.jaldavo.sxz.core.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;

public class ConfigSuccessFragment extends BaseFragmentBridge {
    ImageView ivSuccess;
    TextView tvSuccess, tvSuccessSecond;
    String successStr, successSecond;

    /**
     * Either string may be null; init shows an empty label in that case.
     */
    public static ConfigSuccessFragment newInstance(String success, String successSecond) {
        Bundle bundle = new Bundle();
        bundle.putString("success", success);
        bundle.putString("successSecond", successSecond);
        ConfigSuccessFragment configSuccessFragment = new ConfigSuccessFragment();
        configSuccessFragment.setArguments(bundle);
        return configSuccessFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_success_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // super.init must come first because it fills successStr and successSecond through
        // handleArguments.
        super.init(savedInstanceState);
        // A null or empty value sets "" explicitly, which replaces any placeholder text from the
        // layout.
        if (!TextUtils.isEmpty(successStr)) {
            tvSuccess.setText(successStr);
        } else {
            tvSuccess.setText("");
        }

        if (!TextUtils.isEmpty(successSecond)) {
            tvSuccessSecond.setText(successSecond);
        } else {
            tvSuccessSecond.setText("");
        }
    }

    @Override
    public void initView(View rootView) {
        ivSuccess = rootView.findViewById(R.id.iv_success);
        tvSuccess = rootView.findViewById(R.id.tv_success);
        tvSuccessSecond = rootView.findViewById(R.id.tv_success_second);
    }

    @Override
    public void handleArguments(Bundle bundle) {
        successStr = bundle.getString("success");
        successSecond = bundle.getString("successSecond");
    }
}
