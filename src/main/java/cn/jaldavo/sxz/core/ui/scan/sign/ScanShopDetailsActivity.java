/*
 * Lets the user pick a store and hands it back to the screen that opened this one. Tapping the
 * store row routes to "/scan/shop/select" for a result. onActivityResult keeps the returned Store
 * and fills the name, address and phone views from it. The confirm button sends the held Store
 * back with RESULT_OK and closes. setListener attaches clicks to views that init looks up, so it
 * depends on init having found them.
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.db.table.basedata.Store;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;

@Route(path = "/scan/sign/shop")
public class ScanShopDetailsActivity extends SxzCoreThemeActivity {


    private TextView mTvChooseShop, mTvShopAddress, mTvShopTel;
    private RelativeLayout mRlChooseShop;
    private Button mBtnConfirm;

    /**
     * onActivityResult matches this code to recognise the store list's reply.
     */
    public static final int REQUEST_CODE_STORE_CHOOSE = 47;

    //店点对象
    private Store mStore = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_shop_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTvChooseShop = (TextView) findViewById(R.id.tvChooseShop);
        mRlChooseShop = (RelativeLayout) findViewById(R.id.rlChooseShop);
        mTvShopAddress = (TextView) findViewById(R.id.tvShopAddress);
        mTvShopTel = (TextView) findViewById(R.id.tvShopTel);
        mBtnConfirm=(Button)findViewById(R.id.btn_confirm);
    }

    @Override
    public void setListener() {
        super.setListener();
        mRlChooseShop.setOnClickListener(onClickListener);
        mBtnConfirm.setOnClickListener(onClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_STORE_CHOOSE:
                   // The key is shared with ScanShopSelectActivity. If no Store comes back, mStore
                   // becomes null, but the views keep their earlier text.
                   mStore = data.getParcelableExtra(ScanShopSelectActivity.STORE_KEY);
                    if (mStore != null) {
                        mTvChooseShop.setText(CommonUtils.checkIsEmpty(mStore.getStoreName()));
                        mTvShopAddress.setText(CommonUtils.checkIsEmpty(mStore.getAddress()));
                        mTvShopTel.setText(CommonUtils.checkIsEmpty(mStore.getTel()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int i = v.getId();

            if (i == R.id.btn_confirm) {
                Intent intent=new Intent();
                // If no store was ever chosen, mStore is still null here, and the caller gets
                // RESULT_OK with a null extra.
                intent.putExtra(ScanShopSelectActivity.STORE_KEY,mStore);
                setResult(RESULT_OK,intent);
                finish();

            } else if (i == R.id.rlChooseShop) {
                // Using REQUEST_CODE_STORE_CHOOSE sends the picked store back to onActivityResult
                // above.
                Router.getInstance().build("/scan/shop/select").route(getContext(), REQUEST_CODE_STORE_CHOOSE, null);
            }
        }
    };



}
