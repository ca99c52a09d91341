/*
 * Collects a parcel's goods type, weight, payment mode, monthly account number, freight, discount
 * and cash-on-delivery amount, prefilling them from a receiver address book passed in the intent.
 * init reads both address books, binds the views, calls the superclass init and then copies the
 * receiver book's stored values into the fields. The freight query override builds a request from
 * the sender and receiver regions and the entered weight, then refills the freight field, keeping
 * a manually edited freight when the book marks one. On the confirm button, validate gates
 * finishSkip, which writes every entry back into the receiver book, posts it on EventBus with code
 * 0x0002 and closes the screen.
 */
package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.android.base.http.HttpResult;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.AddressBookReq;
import cn.jaldavo.sxz.core.bean.LabelType;
import cn.jaldavo.sxz.core.bean.ReqFreightListBean;
import cn.jaldavo.sxz.core.bean.RespFreightListBean;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.MaxHeightRecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 物品类型
 */
@Route(path = "/business/order/GoodsTypeForecastWeight")
public class GoodsTypeForecastWeightActivity extends OrderBusinessActivity {

    /**
     * Source of the prefilled values and also the object that is filled and posted on confirm;
     * null when no book was passed, in which case finishSkip creates one.
     */
    public AddressBookReq receiverBook = null;
    /**
     * Only supplies the origin region for the freight query; when it is null that query is
     * skipped.
     */
    public AddressBookReq senderBook = null;
    /**
     * Its checked state maps to the product type "生鲜" in both directions: it is set on init and
     * written back in finishSkip.
     */
    CheckBox check_fresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_type_forecast_weight;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Both address books are read from the intent extras before any view work, so the prefill
        // block below can use them.
        BundleWarp warp = new BundleWarp(getIntent());
        receiverBook = (AddressBookReq) warp.getParcelable("receiverBook");
        senderBook = (AddressBookReq) warp.getParcelable("senderBook");

        tv_goodstype = (TextView) findViewById(R.id.tv_goodstype);
        iconPaidByShipper = (ImageView) findViewById(R.id.iconPaidByShipper);
        title = (TitleLayout) findViewById(R.id.title);
        mScrollView = (NestedScrollView) findViewById(R.id.mScrollView);
        imageArrowRight = (ImageView) findViewById(R.id.image_arrow_right);
        llGoodstype = (LinearLayout) findViewById(R.id.ll_goodstype);
        tvPayment = (TextView) findViewById(R.id.tv_payment);
        textPaidByShipper = (TextView) findViewById(R.id.textPaidByShipper);
        rlPaidByShipper = (RelativeLayout) findViewById(R.id.rlPaidByShipper);
        iconMonthlyStatement = (ImageView) findViewById(R.id.iconMonthlyStatement);
        textMonthlyStatement = (TextView) findViewById(R.id.textMonthlyStatement);
        rlMonthlyStatement = (RelativeLayout) findViewById(R.id.rlMonthlyStatement);
        iconFreightCollect = (ImageView) findViewById(R.id.iconFreightCollect);
        textFreightCollect = (TextView) findViewById(R.id.textFreightCollect);
        rlFreightCollect = (RelativeLayout) findViewById(R.id.rlFreightCollect);
        llPayment = (LinearLayout) findViewById(R.id.ll_payment);
        tvMonthNumber = (TextView) findViewById(R.id.tv_month_number);
        mEtMonthNumber = (EditText) findViewById(R.id.et_month_number);
        tvMonthCustomer = (TextView) findViewById(R.id.tv_month_customer);
        llMonth = (LinearLayout) findViewById(R.id.ll_month);
        tv_realname_status = (TextView) findViewById(R.id.tv_realname_status);
        ll_realname_auth = (LinearLayout) findViewById(R.id.ll_realname_auth);
        lineSpace1 = findViewById(R.id.lineSpace1);
        iv_weight_minus = (ImageView) findViewById(R.id.iv_weight_minus);
        etWeight = (EditText) findViewById(R.id.etWeight);
        iv_weight_add = (ImageView) findViewById(R.id.iv_weight_add);
        rl_weight = (RelativeLayout) findViewById(R.id.rl_weight);
        lineSpace2 = findViewById(R.id.lineSpace2);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        rlAddValueServices = (RelativeLayout) findViewById(R.id.rlAddValueServices);
        codLine = findViewById(R.id.codLine);
        tvCOD = (TextView) findViewById(R.id.tvCOD);
        etCOD = (EditText) findViewById(R.id.etCOD);
        rlCOD = (LinearLayout) findViewById(R.id.rlCOD);
        iv_money_minus = (ImageView) findViewById(R.id.iv_money_minus);
        etMoney = (EditText) findViewById(R.id.etMoney);
        iv_money_add = (ImageView) findViewById(R.id.iv_money_add);
        ll_create_order_itemtype = (LinearLayout) findViewById(R.id.ll_create_order_itemtype);
        tvWebsitePrice = (TextView) findViewById(R.id.tvWebsitePrice);
        rl_websitePrice = (RelativeLayout) findViewById(R.id.rl_websitePrice);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        monthRcv = (MaxHeightRecyclerView) findViewById(R.id.monthRcv);
        tvClose = (TextView) findViewById(R.id.tv_close);
        ll_close_rcv = (LinearLayout) findViewById(R.id.ll_close_rcv);
        tv1 = (TextView) findViewById(R.id.tv1);
        et_freight = (EditText) findViewById(R.id.et_freight);
        ivEditFreight = (ImageView) findViewById(R.id.ivEditFreight);
        edit_freight_ll = (LinearLayout) findViewById(R.id.edit_freight_ll);
        textButton = (TextView) findViewById(R.id.textButton);
        ll_place_order = (LinearLayout) findViewById(R.id.ll_place_order);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mScrollView = (NestedScrollView) findViewById(R.id.mScrollView);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        check_fresh = (CheckBox) findViewById(R.id.check_fresh);

        // The view fields assigned above are inherited, so they are already set when the
        // superclass init runs.
        super.init(savedInstanceState);

        setVisibleView();
        // Pay mode defaults to "1" and is replaced only by a non-empty pay mode from the receiver
        // book.
        mPayMode = "1";
        if (null != receiverBook) {   // 地址簿默认数据
            // The goods type is restored only when both name and code are present; otherwise
            // mLabelType is left untouched, and validate then asks the user to pick a type if it
            // is still null.
            if (!TextUtils.isEmpty(receiverBook.getGoodsTypeName()) && !TextUtils.isEmpty(receiverBook.getGoodsTypeCode())) {
                mLabelType = new LabelType();
                tv_goodstype.setText(CommonUtils.checkIsEmpty(receiverBook.getGoodsTypeName()));
                mLabelType.setTypeName(CommonUtils.checkIsEmpty(receiverBook.getGoodsTypeName()));
                mLabelType.setTypeCode(CommonUtils.checkIsEmpty(receiverBook.getGoodsTypeCode()));
                mLabelType.setSelect(true);
            }
            mPayMode = TextUtils.isEmpty(receiverBook.getPayMode()) ? "1" : receiverBook.getPayMode();
            String customerCode = receiverBook.getCustomerCode();
            mEtMonthNumber.setText(CommonUtils.checkIsEmpty(customerCode));

            if (null != receiverBook.getWeight()) {
                etWeight.setText(receiverBook.getWeight());
                // Moves the cursor to the end of the restored text; the same pattern follows the
                // freight and discount fields.
                etWeight.setSelection(etWeight.getText().length());
                showToastWeight();
            }

            String _receiverFreight = receiverBook.getFreight();
            if (!TextUtils.isEmpty(_receiverFreight)) {
                // mFreight keeps the book freight, formatted; it is the baseline for the discount
                // check, the edited-freight comparison and the fallback when the freight query
                // fails.
                mFreight = CommonUtils.getFormatterNum(Double.parseDouble(_receiverFreight));
                et_freight.setText(mFreight);
                et_freight.setSelection(et_freight.getText().length());
            }

            if (null != receiverBook.getPrice()) {
                etMoney.setText(receiverBook.getPrice());
                etMoney.setSelection(etMoney.getText().length());
                showToastMoney();
            }

            String receiverGoodsPrice = receiverBook.getPayForGoodsPrice();
            // The COD row is shown, with the arrow turned up, only for a positive amount; "0" or
            // an empty value leaves it as the layout set it.
            if (!TextUtils.isEmpty(receiverGoodsPrice) && Double.parseDouble(receiverGoodsPrice) > 0) {
                rlCOD.setVisibility(View.VISIBLE);
                codLine.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.mipmap.skip_track_up);
                etCOD.setText(receiverGoodsPrice);
            }
            if (TextUtils.equals("生鲜", receiverBook.getProductType())) {
                check_fresh.setChecked(true);
            }else {
                check_fresh.setChecked(false);
            }
        }
        // Runs after mPayMode has its final value so the payment selection reflects the restored
        // mode.
        setRadioButtonChecked();
    }

    @Override
    public void setListener() {
        super.setListener();
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSkip();
            }
        });
    }

    /**
     * Stops at the first validation failure; otherwise fills the receiver book, records the
     * account number, sets the product type, posts the book and closes.
     */
    private void finishSkip() {
        // 提交前校验
        if (!validate()) {
            return;
        }
        // Opened without a receiver book, the entries go into a new one.
        if (receiverBook == null) {
            // Created here so the setters below, including the edit flag in
            // updateEditFreightStatus, always have a target.
            receiverBook = new AddressBookReq();
        }
        receiverBook.setGoodsTypeCode(String.valueOf(mLabelType.getTypeCode()));
        receiverBook.setGoodsTypeName(String.valueOf(mLabelType.getTypeName()));
        receiverBook.setPayMode(mPayMode);
        receiverBook.setCustomerCode(CommonUtils.checkIsEmpty(mEtMonthNumber.getText().toString().trim()));
        receiverBook.setWeight(CommonUtils.checkIsEmpty(etWeight.getText().toString().trim()));

        // Must run while receiverBook is non-null and before the freight is stored, because it
        // compares the freight field with mFreight to set the book's edit flag.
        updateEditFreightStatus();
        receiverBook.setFreight(CommonUtils.checkIsEmpty(et_freight.getText().toString().trim()));    //预估运费
        receiverBook.setPrice(CommonUtils.checkIsEmpty(etMoney.getText().toString()));
        if (isCODBoolean()) {
            receiverBook.setPayForGoodsPrice(CommonUtils.checkIsEmpty(etCOD.getText().toString().trim()));
        } else {
            // An empty string replaces any earlier COD amount when COD is not active.
            receiverBook.setPayForGoodsPrice("");
        }
        Logger.i("添加包裹信息：" + GsonUtils.toJson(receiverBook));
        //保存输入的月结卡号记录
        saveInputHistoryRecord(mEtMonthNumber.getText().toString());
        // 生鲜
        if (check_fresh.isChecked()) {
            receiverBook.setProductType("生鲜");
        } else if (TextUtils.equals("生鲜", receiverBook.getProductType())) {
            receiverBook.setProductType(null);
        }
        // The same book instance is posted under code 0x0002 for whichever subscriber handles that
        // code, and then the screen closes.
        EventBus.getDefault().post(new MessageEvent<AddressBookReq>(0x0002, receiverBook));
        finish();
    }

    private void setVisibleView() {
        ll_realname_auth.setVisibility(View.GONE);
    }

    @Override
    protected void getFreightLimitation(boolean isDialogShow) {
        // A query needs both origin and destination regions; without either book it returns
        // without touching the freight field.
        if (senderBook == null) {
            return;
        }
        if (receiverBook == null) {
            return;
        }

        ReqFreightListBean body = new ReqFreightListBean();
        body.setOriginProvince(CommonUtils.checkIsEmpty(senderBook.getProv()));
        body.setOriginCity(CommonUtils.checkIsEmpty(senderBook.getCity()));
        body.setOriginDistrict(CommonUtils.checkIsEmpty(senderBook.getArea()));
        List<ReqFreightListBean.ListBean> _list = body.getList();
        ReqFreightListBean.ListBean _bean = new ReqFreightListBean.ListBean();
        _bean.setDestinationProvince(CommonUtils.checkIsEmpty(receiverBook.getProv()));
        _bean.setDestinationCity(CommonUtils.checkIsEmpty(receiverBook.getCity()));
        _bean.setDestinationDistrict(CommonUtils.checkIsEmpty(receiverBook.getArea()));
        String _ykg = etWeight.getText().toString();
        // An empty weight is sent as an empty string rather than a number.
        _bean.setYkg(TextUtils.isEmpty(_ykg) ? "" : _ykg);
        _list.add(_bean);
        body.setList(_list);

        // The loading indicator is shown only on request, but both callbacks hide it either way.
        if (isDialogShow) {
            showLoading();
        }

        Call<HttpResult<RespFreightListBean>> freightLimitationList = ApiFactory.getApiService(BusinessApi.class).freightLimitationList(ReqBodyWrapper.getReqBody(body));
        HttpManager.getInstance().execute(freightLimitationList, getRequestId(), new StoResultCallBack<RespFreightListBean>() {
            @Override
            public void onFailure(final String errcode, final String errmsg) {
                hideLoading();
                // On failure the field falls back to the book freight, or "0.00" when there is
                // none; setWebsitePrice still receives mFreight as it is.
                et_freight.setText(TextUtils.isEmpty(mFreight) ? "0.00" : mFreight);
                setWebsitePrice(mFreight);
            }

            @Override
            public void success(RespFreightListBean data) {
                hideLoading();
                if (data == null) {
                    return;
                }
                // The website price is handled first, then the freight field is set from the book
                // values by settingRealityFreight.
                handlerWebsitePrice(data);
                settingRealityFreight();
            }
        });
    }

    /**
     * 设置实际运费
     */
    private void settingRealityFreight() {
        // Example: mFreight "10", book marked as edited with freight "8" gives 8 formatted; a book
        // freight of "0" or an unedited book gives 10 formatted.
        double bookFreight = 0;            // 地址簿运费
        double tempFreight = 0;            // 临时运费
        if (!TextUtils.isEmpty(mFreight)) {
            bookFreight = Double.parseDouble(mFreight);
        }
        if (null != receiverBook && receiverBook.isEditFreight()) {
            String reFreight = receiverBook.getFreight();
            if (!TextUtils.isEmpty(reFreight)) {
                tempFreight = Double.parseDouble(reFreight);
            }
            et_freight.setText(tempFreight > 0 ? CommonUtils.getFormatterNum(tempFreight) : CommonUtils.getFormatterNum(bookFreight));
        } else {
            et_freight.setText(CommonUtils.getFormatterNum(bookFreight));
        }
        // Puts the cursor at the end of the newly set freight text.
        et_freight.setSelection(et_freight.getText().toString().length());
    }

    /**
     * 更新是否编辑过运费状态
     * 如果手动编辑过运费为true
     */
    private void updateEditFreightStatus() {
        double tempFreight = 0.00;
        double bookFreight = 0.00;
        String freightStr = et_freight.getText().toString().trim();
        if (!TextUtils.isEmpty(freightStr)) {
            tempFreight = Double.parseDouble(freightStr);
        }
        if (!TextUtils.isEmpty(mFreight)) {
            bookFreight = Double.parseDouble(mFreight);
        }
        // Example: field 12 with mFreight 10 sets the flag; a field of 10 clears it; an empty
        // mFreight counts as 0 and clears it even when the field reads 12.
        if (tempFreight > 0 && bookFreight > 0 && tempFreight != bookFreight) {
            receiverBook.setEditFreight(true);
        } else {
            receiverBook.setEditFreight(false);
        }
    }

    /**
     * 保存时校验
     */
    private boolean validate() {
        //物品类型
        if (null == mLabelType) {
            // Checks run in a fixed order and stop at the first failure, showing a warning toast
            // for that field only.
            MyToastUtils.showWarnToast("请选择物品类型");
            return false;
        }
        //重量
        String _kg = etWeight.getText().toString();
        if (TextUtils.isEmpty(_kg)) {
            MyToastUtils.showWarnToast("请输入重量");
            return false;
        }
        // A weight of "0" or "0.0" gets the same message as an empty one.
        if (Double.parseDouble(_kg) <= 0.00) {
            MyToastUtils.showWarnToast("请输入重量");
            return false;
        }
        //优惠金额
        double moneyDouble = 0;
        String _money = etMoney.getText().toString().trim();
        double freightDouble = 0;
        if (!TextUtils.isEmpty(_money)) {
            moneyDouble = Double.parseDouble(_money);
        }
        if (!TextUtils.isEmpty(mFreight)) {
            freightDouble = Double.parseDouble(mFreight);
        }

        // The discount is compared with the book freight in mFreight, not the freight field; with
        // no book freight the limit is 0, so any positive discount is rejected.
        if (moneyDouble > freightDouble) {
            MyToastUtils.showWarnToast("优惠金额不能大于运费金额");
            return false;
        }
        // COD rules come from validateCOD; this method only stops when that returns false.
        if (!validateCOD()) {
            return false;
        }
        if (TextUtils.isEmpty(mPayMode)) {
            MyToastUtils.showWarnToast("请选择付费方式");
            return false;
        }
        // Pay mode "2" is the only mode that requires an account number.
        if ("2".equals(mPayMode) && TextUtils.isEmpty(mEtMonthNumber.getText().toString())) {
            MyToastUtils.showWarnToast("请输入月结卡号");
            return false;
        }
        return true;
    }

    @Override
    protected void scrollToBottom() {
        if (mScrollView == null) return;
        // off is the window height minus the content height: positive when the content is shorter
        // than the window.
        int off = mScrollView.getRootView().getHeight() - ll_content.getHeight();
        if (off > 0) {
            // Example: root 1920 and content 1500 give off 420, so the view scrolls to its own
            // height; content 2400 gives off -480, so it scrolls 480 further than its own height.
            mScrollView.scrollTo(0, mScrollView.getHeight());
        } else {
            mScrollView.scrollTo(0, mScrollView.getHeight() - off);
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }
}
