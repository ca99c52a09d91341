/*
 * Shows a paid amount taken from the realPrice extra. It posts MessageEvent code 24 on EventBus
 * whichever way the screen is left, through the system back key or the right-hand title action.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/scan/SUCCESS_RECEIPTS")
public class SuccessReceiptsActivity extends SxzCoreThemeActivity {

    private TextView    tvMoney;
    private TitleLayout title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_success_receipts;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        title = (TitleLayout) findViewById(R.id.title);
        // The title's back arrow is hidden, leaving the system back key and the right-hand action
        // as the ways out.
        title.getBackImageView().setVisibility(View.GONE);
        String realPrice = getIntent().getStringExtra("realPrice");
        // A missing or empty realPrice shows as ￥0.00; any other text is shown as given, e.g.
        // "12.5" becomes ￥12.5.
        tvMoney.setText("￥" + (TextUtils.isEmpty(realPrice)?"0.00":realPrice));

    }

    @Override
    public void onBackPressed() {
        // Back leaves without calling setResult, so the caller gets the default cancelled result,
        // unlike the done action.
        EventBus.getDefault().post(new MessageEvent<String>(24));
        super.onBackPressed();
    }

    @Override
    public void setListener() {
        title.setRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Reports RESULT_OK with an empty intent before posting the same event that back
                // posts.
                setResult(Activity.RESULT_OK,intent);
                EventBus.getDefault().post(new MessageEvent<String>(24));
                finish();
            }
        });
    }
}
