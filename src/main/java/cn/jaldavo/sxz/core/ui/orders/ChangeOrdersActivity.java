/*
 * Lets a user edit an existing order: the order detail arrives as the "data" extra, fillData
 * copies it into the form, and checkIsNull validates the form and hands the collected
 * UpdateOrderReq to updateOrder, which closes the screen with RESULT_OK on success. Editing sender
 * or receiver regions, weight, picking a common customer or using location each writes the new
 * values into both updateOrderReq and orderDetailRes, then calls getFreightLimitation, which
 * re-quotes the freight from orderDetailRes's region fields and the current weight. The fields
 * price, noPrice and firstReq are shared between that quote callback, the manual price keyboard
 * and the submit step. isSender must be set before the region dialog opens, because setRegions and
 * its follow-up helpers read it when the result comes back.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.RegexUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.AddressBookReq;
import cn.jaldavo.sxz.core.bean.CommonCustomerRes;
import cn.jaldavo.sxz.core.bean.FreightLimitationRes;
import cn.jaldavo.sxz.core.bean.LocationDetail;
import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.core.bean.ProtocolCustomer;
import cn.jaldavo.sxz.core.bean.RespMonthCustomerListBean;
import cn.jaldavo.sxz.core.bean.TempEntity;
import cn.jaldavo.sxz.core.bean.UpdateOrderReq;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.EditTextJudgeNumberWatcher;
import cn.jaldavo.sxz.core.utils.MoneyValueFilter;
import cn.jaldavo.sxz.core.utils.location.LocationUtil;
import cn.jaldavo.sxz.core.view.BottomSheetDialogHelper;
import cn.jaldavo.sxz.core.view.CountView;
import cn.jaldavo.sxz.core.view.RecyclerSpace;
import cn.jaldavo.sxz.core.view.dialog.ChooseMonthNumberDialog;
import cn.jaldavo.sxz.core.view.dialog.RegionChooseDialog;
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoardLayout;
import cn.jaldavo.sxz.core.view.keyboard.KeyBoardHelper;
import cn.jaldavo.sxz.core.view.keyboard.OnKeyClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * Edit-order screen reached through the "/sto/collect/edit" route; it expects an OrderDetailRes
 * parcel under the "data" key and reports success back to its caller with RESULT_OK.
 */
@Route(path = "/sto/collect/edit")
public class ChangeOrdersActivity extends SxzCoreThemeActivity {
    /**
     * Matches "800" followed by two groups of three or four digits, so 6 to 8 more digits; for
     * example 8001234567 has 800 then 123 and 4567. The 400 pattern below has the same shape with
     * a 400 prefix.
     */
    private static String TOLL_800_PATTERN = "^800(\\d{3,4}){2}$";
    private static String TOLL_FREE_PATTERN = "^400(\\d{3,4}){2}$";
    //选择常用客户
    private static final int CHOOSE_CUSTOMER = 100;
    /**
     * Which side the region dialog is editing: true for the sender, false for the receiver. Click
     * listeners set it before showRegionChooseDialog, and setRegions, checkReplenishRegions and
     * setUpdatePcd read it later when the result arrives.
     */
    private boolean isSender = false;
    private CountView countViewWeight;
    private FrameLayout tvHandInput;
    private TextView tvRealPrice;
    /**
     * Last price returned by the freight quote; it is only stored here, while the displayed and
     * submitted value lives in price.
     */
    private Double receivablePrice = 0.0;  //应收
    /**
     * Freight shown in tvRealPrice and sent as realPrice on submit; set from the order in
     * fillData, replaced by later quotes, or typed in through showDialog.
     */
    private double price = 0;
    /**
     * Becomes true once a quote returns a price of zero or below, and is never cleared, so every
     * later getFreightLimitation call only hides the loading dialog and returns.
     */
    private boolean noPrice = false;
    /**
     * True until the first successful quote with a positive price; that first quote keeps the
     * order's own price (getFirstPrice) instead of the quoted one.
     */
    private boolean firstReq = true;
    private KeyBoardHelper keyBoardHelper;
    EditText etSenderAddress;
    private EditText etReceiverAddress, etMonthNumber, etSenderName, etReceiverName, etSenderPhone, etReceiverPhone, etDaiPrice;
    private TextView tvGoodsType;
    /**
     * Index into the R.array.goodsType list of the selected goods type, -1 when nothing matched;
     * the last index stands for the free-text entry typed in the bottom sheet.
     */
    private int goodsTypeFlag = -1;
    private ImageView ivLocation;
    private LinearLayout llPayWay;
    private TextView tvPayWay;
    private TextView tvCustomer;
    private LinearLayout llMonthNumber;
    private Button btn;
    /**
     * Current sender and receiver region selections (province, city, area in that order), handed
     * to RegionChooseDialog as its starting data for the matching side.
     */
    List<Region> mRegionList = new ArrayList<>();
    List<Region> mReciveList = new ArrayList<>();
    private RegionChooseDialog mRegionChooseDialog = null;
    private View line;
    private TextView tvConfirm, tvXieyi;
    private EditText etLeft;
    private LinearLayout llOther, llSample;
    /**
     * Scratch holders for the sender and receiver region names and codes while setRegions and
     * checkReplenishRegions work on them; setUpdatePcd copies them out.
     */
    private AddressBookReq addressBookReq = null;
    private AddressBookReq reciveAddressBookReq = null;
    private RecyclerView recyclerView;
    private LinearLayout llReceiveProvinceCityDistrict, llSenderProvinceCityDistrict;
    TextView tvSenderProvinceCityDistrict;
    private TextView tvReceiveProvinceCityDistrict;
    public static final int REQUEST_CODE_PHOTO = 59;
    private CommonLoadingDialog commonLoadingDialog;
    /**
     * The order being edited; its send and receive province, city and area fields are overwritten
     * as the user edits, because getFreightLimitation builds the quote request from them.
     */
    OrderDetailRes orderDetailRes = null;
    /**
     * Collects every edited value across the screen's lifetime and is sent as the body of
     * updateOrder; fields not touched by a given path keep earlier values.
     */
    UpdateOrderReq updateOrderReq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_orders;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        etSenderName = findViewById(R.id.et_sender_name);
        tvCustomer = findViewById(R.id.tv_customer);
        etSenderPhone = findViewById(R.id.et_sender_phone);
        tvSenderProvinceCityDistrict = findViewById(R.id.tv_sender_provinceCityDistrict);
        llSenderProvinceCityDistrict = findViewById(R.id.ll_sender_provinceCityDistrict);
        etSenderAddress = findViewById(R.id.et_sender_address);
        ivLocation = findViewById(R.id.iv_location);

        etReceiverName = findViewById(R.id.et_receiver_name);
        etReceiverPhone = findViewById(R.id.et_receiver_phone);
        tvReceiveProvinceCityDistrict = findViewById(R.id.tv_receive_provinceCityDistrict);
        llReceiveProvinceCityDistrict = findViewById(R.id.ll_receive_provinceCityDistrict);
        etReceiverAddress = findViewById(R.id.et_receiver_address);

        tvGoodsType = findViewById(R.id.tv_goodsType);
        llSample = findViewById(R.id.ll_sample);
        countViewWeight = findViewById(R.id.countView_weight);
        tvRealPrice = findViewById(R.id.tv_real_price);
        tvHandInput = findViewById(R.id.tv_hand_input);
        tvPayWay = findViewById(R.id.tv_pay_way);
        llPayWay = findViewById(R.id.ll_pay_way);
        line = findViewById(R.id.line);
        etMonthNumber = findViewById(R.id.et_month_number);
        tvXieyi = findViewById(R.id.tv_xieyi);
        llMonthNumber = findViewById(R.id.ll_month_number);
        etDaiPrice = findViewById(R.id.et_dai_price);
        btn = findViewById(R.id.btn);
        // These holders and updateOrderReq must exist before fillData, since its address helpers
        // write into updateOrderReq.
        addressBookReq = new AddressBookReq();
        reciveAddressBookReq = new AddressBookReq();
        BundleWarp bundleWarp = new BundleWarp(getIntent());
        orderDetailRes = (OrderDetailRes) bundleWarp.getParcelable("data");
        updateOrderReq = new UpdateOrderReq();
        // The weight keyboard and weight-change listeners are wired before the form is filled.
        initKeyBoard();

        // Created before fillData because fillData ends with getFreightLimitation, which calls
        // showLoading on this dialog.
        commonLoadingDialog = new CommonLoadingDialog(this);

        // With no order passed in, the form stays empty and getFreightLimitation returns early on
        // its null check.
        if (orderDetailRes != null) {
            fillData(orderDetailRes);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_PHOTO is the return from the protocol customer page opened by tvXieyi;
        // CHOOSE_CUSTOMER is the return from the common customer list opened by tvCustomer.
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Only the customer code is used, copied into the monthly-settlement number
                    // field.
                    ProtocolCustomer protocolCustomer = data.getParcelableExtra("ProtocolCustomer");
                    if (protocolCustomer == null) {
                        return;
                    }
                    String customerCode = protocolCustomer.getCustomerCode();
                    etMonthNumber.setText(CommonUtils.checkIsEmpty(customerCode));
                }
                break;
            case CHOOSE_CUSTOMER:
                // A cancelled pick can come back without data, so it returns before reading the
                // parcel.
                if (data == null) {
                    return;
                }
                if (resultCode == RESULT_OK) {
                    CommonCustomerRes.CommonCustomer customer = data.getParcelableExtra("data");
                    etSenderName.setText(CommonUtils.checkIsEmpty(customer.getName()));
                    etSenderPhone.setText(CommonUtils.checkIsEmpty(customer.getPhone()));
                    // Region fields change only when the chosen customer has a province; otherwise
                    // only the name and phone are replaced and no new quote is requested.
                    if (!TextUtils.isEmpty(customer.getProvince())) {
                        // getSenderAddress also reseeds mRegionList and writes the customer's
                        // names and codes into updateOrderReq's sender fields before returning the
                        // "province city area" text.
                        tvSenderProvinceCityDistrict.setText(CommonUtils.checkIsEmpty(getSenderAddress(customer)));
                        // The quote reads orderDetailRes, so the sender region is copied there
                        // before getFreightLimitation runs.
                        if (orderDetailRes != null) {
                            orderDetailRes.setSendProv(customer.getProvince());
                            orderDetailRes.setSendCity(customer.getCity());
                            orderDetailRes.setSendArea(customer.getArea());
                        }
                        getFreightLimitation();
                    }
                }
                break;
        }

    }

    /**
     * Fills every form field from the order, seeds the region lists and sender and receiver parts
     * of updateOrderReq through the address helpers, sets weight and price, and finally requests a
     * fresh quote.
     */
    private void fillData(OrderDetailRes orderDetailRes) {

        etSenderName.setText(CommonUtils.checkIsEmpty(orderDetailRes.getSendName()));
        etSenderPhone.setText(CommonUtils.checkIsEmpty(orderDetailRes.getSendMobile()));
        tvSenderProvinceCityDistrict.setText(getDetailSenderAddress(orderDetailRes));
        etSenderAddress.setText(CommonUtils.checkIsEmpty(orderDetailRes.getSendAddress()));

        etReceiverName.setText(CommonUtils.checkIsEmpty(orderDetailRes.getRecName()));
        etReceiverPhone.setText(CommonUtils.checkIsEmpty(orderDetailRes.getRecMobile()));
        tvReceiveProvinceCityDistrict.setText(getDetailReceiverAddress(orderDetailRes));
        etReceiverAddress.setText(CommonUtils.checkIsEmpty(orderDetailRes.getRecAddress()));

        tvGoodsType.setText(CommonUtils.getGoodsType(CommonUtils.checkIsEmpty(orderDetailRes.getGoodsType())));
        String[] goodsType = CommonUtils.getStringArray(R.array.goodsType);
        // Finds the index of the order's goods type in the array; the loop does not stop early, so
        // with duplicate names the last matching index wins, and with no match goodsTypeFlag stays
        // -1.
        for (int i = 0; i < goodsType.length; i++) {
            if (CommonUtils.getGoodsType(orderDetailRes.getGoodsType()).equals(goodsType[i])) {
                goodsTypeFlag = i;
            }
        }

        //付款方式
        tvPayWay.setText(CommonUtils.checkIsEmpty(showPayType()));
        // Loads the weight view from the order's volume weight when it is above zero, otherwise
        // from its actual weight.
        setCountViewWeight();

        etDaiPrice.addTextChangedListener(new EditTextJudgeNumberWatcher(etDaiPrice));
        etDaiPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});

        // Initial price from the order's transport fee or estimate; the text is plain
        // double-to-string, for example 12.5 becomes "12.5元", unlike later updates that use
        // formatTwoDecimal.
        price = Double.parseDouble(OrderHelper.getTranFeeOrEstimatePrice(this.orderDetailRes));
        tvRealPrice.setText(String.valueOf(price + "元"));

        if ("到付".equals(this.orderDetailRes.getPayType())) {
            etDaiPrice.setEnabled(false);
        } else {
            etDaiPrice.setEnabled(true);
        }

        // Runs after the 到付 check, so this block decides the final state: the collection-amount
        // field is enabled only when the pay type is empty, 现付 or 代收. For example 到付 or 月结 leave
        // it disabled.
        if (!TextUtils.isEmpty(this.orderDetailRes.getPayType()) && !"现付".equals(this.orderDetailRes.getPayType()) && !"代收".equals(this.orderDetailRes.getPayType())) {
            etDaiPrice.setEnabled(false);
        } else {
            etDaiPrice.setEnabled(true);
        }

        // The stored collection amount is shown only when present and above zero;
        // Double.parseDouble throws if a non-empty value is not numeric.
        if (!TextUtils.isEmpty(orderDetailRes.getGoodsPayMent()) && Double.parseDouble(orderDetailRes.getGoodsPayMent()) > 0) {
            etDaiPrice.setText(orderDetailRes.getGoodsPayMent());
        }
        getFreightLimitation();
    }

    /**
     * 选择运货类型
     *
     * @param mDatas
     */
    public void showGoodsTypeBottom(final List<String> mDatas) {

        // Each entry becomes a TempEntity, checked when its index equals goodsTypeFlag, so the
        // sheet opens with the current type highlighted.
        final List<TempEntity> result = conversionGoodsType(mDatas);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.goods_type_bottom, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        // From here line points at the divider inside this sheet, and the adapter and confirm
        // handler below toggle it together with the free-text row llOther.
        line = view.findViewById(R.id.line);
        etLeft = view.findViewById(R.id.et_left);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        llOther = view.findViewById(R.id.ll_other);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new RecyclerSpace((DensityUtil.dp2px(16))));

        final BaseQuickAdapter adapter = new BaseQuickAdapter<TempEntity, BaseViewHolder>(R.layout.item_goods_type_bottom, result) {
            @Override
            protected void convert(BaseViewHolder helper, TempEntity item) {
                if (item.isChecked()) {
                    // The last entry is the free-text option: when it is checked, the divider and
                    // input row are shown, and if it was already the saved choice the input is
                    // prefilled with the current goods type text.
                    if (helper.getPosition() == result.size() - 1) {
                        line.setVisibility(View.VISIBLE);
                        llOther.setVisibility(View.VISIBLE);
                        if (goodsTypeFlag == result.size() - 1) {
                            etLeft.setText(tvGoodsType.getText().toString().trim());
                        }
                    } else {
                        line.setVisibility(View.GONE);
                        llOther.setVisibility(View.GONE);
                    }
                    helper.setTextColor(R.id.tv, CommonUtils.getColor(R.color.color_FE7621));
                } else {
                    helper.setTextColor(R.id.tv, CommonUtils.getColor(R.color.color_333333));
                }
                helper.setText(R.id.tv, item.getName());
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a regular entry applies it at once and closes the sheet; picking the
                // last entry only marks it checked so the user can type a name and press confirm.
                if (position != result.size() - 1) {
                    tvGoodsType.setText(result.get(position).getName());
                    goodsTypeFlag = position;
                    dialog.dismiss();
                } else {
                    // Clears the previous check by index before checking the new entry so only one
                    // item stays highlighted after notifyDataSetChanged redraws the list.
                    if (goodsTypeFlag != -1) {
                        ((TempEntity) adapter.getItem(goodsTypeFlag)).setChecked(false);
                    }
                    ((TempEntity) adapter.getItem(position)).setChecked(true);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        // Limits the free-text goods name input through CommonUtils.setChinese with a value of 10.
        CommonUtils.setChinese(etLeft, 10);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is rejected with a toast and the sheet stays open; otherwise the
                // free-text entry becomes the selection and goodsTypeFlag moves to the last index.
                String left = etLeft.getText().toString().trim();
                if (TextUtils.isEmpty(left)) {
                    MyToastUtils.showWarnToast("物品名称不能为空");
                    return;
                } else {
                    if (goodsTypeFlag != -1) {
                        ((TempEntity) adapter.getItem(goodsTypeFlag)).setChecked(false);
                    }
                    ((TempEntity) adapter.getItem(result.size() - 1)).setChecked(true);
                    goodsTypeFlag = result.size() - 1;
                    tvGoodsType.setText(left);
                    dialog.dismiss();
                }

            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Builds one TempEntity per name in order, marking only the one at goodsTypeFlag as checked;
     * with -1 none is checked.
     */
    private List<TempEntity> conversionGoodsType(List<String> list) {
        List<TempEntity> results = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TempEntity tempEntity = new TempEntity();
            tempEntity.setName(list.get(i));
            if (i == goodsTypeFlag) {
                tempEntity.setChecked(true);
            } else {
                tempEntity.setChecked(false);
            }
            results.add(tempEntity);
        }
        return results;
    }

    public void bindView(View view) {
        switch (view.getId()) {
        }
    }


    @Override
    public void setListener() {
        // Opens the common customer list in choose mode; the pick returns through onActivityResult
        // under CHOOSE_CUSTOMER.
        tvCustomer.setOnClickListener(v -> {
            Router.getInstance().build("/sto/client/normal")
                    .paramBoolean("choose", true).route(ChangeOrdersActivity.this, CHOOSE_CUSTOMER, null);
        });

        //付款方式
        llPayWay.setOnClickListener(v -> {
            showBottomDialog(R.array.payWay, tvPayWay);
        });

        //发件人省市区
        llSenderProvinceCityDistrict.setOnClickListener(v -> {
            isSender = true;
            showRegionChooseDialog();
        });

        //收件人省市区
        llReceiveProvinceCityDistrict.setOnClickListener(v -> {
            isSender = false;
            showRegionChooseDialog();
        });

        //物品类型
        llSample.setOnClickListener(v -> {
            String[] goodsType = CommonUtils.getArrays(R.array.goodsType);
            showGoodsTypeBottom(Arrays.asList(goodsType));
        });

        //确认,校验
        btn.setOnClickListener(v -> {
            checkIsNull();
        });

        //手动输入金额
        tvHandInput.setOnClickListener(v -> {
            showDialog();
        });

        tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //月结协议客户编号选择页面
                Router.getInstance().build("/sto/client/protocol/mine").route(getContext(), REQUEST_CODE_PHOTO, null);
            }
        });

        // Fills the sender region and street from the current location after
        // ACCESS_COARSE_LOCATION is granted; nothing changes when no location or latitude is
        // available.
        ivLocation.setOnClickListener(v -> {

            //获取权限
            checkAndReqPermission(new PermissionListener() {
                @Override
                public void requestSuccess(List<String> successPermissions) {
                    LocationDetail location = LocationUtil.getInstance().getLocationDetail();
                    if (location != null && !TextUtils.isEmpty(location.getLatitude())) {
                        //省市区
                        if (!TextUtils.isEmpty(CommonUtils.packagePca(location))) {
                            tvSenderProvinceCityDistrict.setText(CommonUtils.packagePca(location));
                        }
                        // Location only supplies names, so the sender region codes are reset to
                        // empty strings rather than kept from an earlier pick.
                        updateOrderReq.setSenderProv(CommonUtils.checkIsEmpty(location.getProvince()));
                        updateOrderReq.setSenderCity(CommonUtils.checkIsEmpty(location.getCity()));
                        updateOrderReq.setSenderArea(CommonUtils.checkIsEmpty(location.getDistrict()));
                        updateOrderReq.setSenderProvCode("");
                        updateOrderReq.setSenderCityCode("");
                        updateOrderReq.setSenderAreaCode("");
                        // Copied into orderDetailRes so the quote below uses the located region.
                        orderDetailRes.setSendProv(CommonUtils.checkIsEmpty(location.getProvince()));
                        orderDetailRes.setSendCity(CommonUtils.checkIsEmpty(location.getCity()));
                        orderDetailRes.setSendArea(CommonUtils.checkIsEmpty(location.getDistrict()));
                        getFreightLimitation();
                        //清除掉
                        mRegionList.clear();
                        // Street and street number are joined without a separator; the address
                        // field is replaced only when the result is non-empty.
                        String addressDetail = CommonUtils.checkIsEmpty(location.getStreet()) + CommonUtils.checkIsEmpty(location.getStreetNum());
                        if (!TextUtils.isEmpty(addressDetail)) {
                            etSenderAddress.setText(addressDetail);
                            updateOrderReq.setSenderAddress(addressDetail);
                        }
                    }
                }
            }, "请开启定位权限!", "android.permission.ACCESS_COARSE_LOCATION");
        });
    }

    /**
     * Validates the form in a fixed order, showing a toast for the first failure and returning,
     * then copies all values into updateOrderReq and submits it through updateOrder.
     */
    private void checkIsNull() {
        String senderName = CommonUtils.getTextString(etSenderName);
        String senderPhone = CommonUtils.getTextString(etSenderPhone);
        String senderAddress = CommonUtils.getTextString(etSenderAddress);
        String receiverName = CommonUtils.getTextString(etReceiverName);
        String receiverPhone = CommonUtils.getTextString(etReceiverPhone);
        String receiverAddress = CommonUtils.getTextString(etReceiverAddress);
        String goodsType = CommonUtils.getTextString(tvGoodsType);
        String payWay = CommonUtils.getTextString(tvPayWay);
        String monthNumber = CommonUtils.getTextString(etMonthNumber);
        String daiPrice = CommonUtils.getTextString(etDaiPrice);

        if (TextUtils.isEmpty(senderName)) {
            MyToastUtils.showWarnToast("请输入发件人姓名");
            return;
        }

        if (TextUtils.isEmpty(senderPhone)) {
            MyToastUtils.showWarnToast("请输入发件人电话");
            return;
        }

        // A phone passes when any one check matches: exact mobile, landline, the 400 pattern or
        // the 800 pattern; only when all four fail is it rejected.
        if (!CommonUtils.isMobileExact(senderPhone) && !CommonUtils.isTel(senderPhone) && !RegexUtils.isMatch(TOLL_FREE_PATTERN, senderPhone) && !RegexUtils.isMatch(TOLL_800_PATTERN, senderPhone)) {
            MyToastUtils.showWarnToast("请输入正确的发件人电话");
            return;
        }

        if (TextUtils.isEmpty(senderAddress)) {
            MyToastUtils.showWarnToast("请输入发件人地址");
            return;
        }

        if (TextUtils.isEmpty(receiverName)) {
            MyToastUtils.showWarnToast("请输入收件人姓名");
            return;
        }

        if (TextUtils.isEmpty(receiverPhone)) {
            MyToastUtils.showWarnToast("请输入收件人电话");
            return;
        }

        if (!CommonUtils.isMobileExact(receiverPhone) && !CommonUtils.isTel(receiverPhone) && !RegexUtils.isMatch(TOLL_FREE_PATTERN, receiverPhone) && !RegexUtils.isMatch(TOLL_800_PATTERN, receiverPhone)) {
            MyToastUtils.showWarnToast("请输入正确的收件人电话");
            return;
        }

        if (TextUtils.isEmpty(receiverAddress)) {
            MyToastUtils.showWarnToast("请输入收件人地址");
            return;
        }

        // Pay mode follows the displayed pay way: 月结 sets "2" and also requires a
        // monthly-settlement number; 现付 sets "4" with the collection amount when one is entered,
        // otherwise "1"; 到付 sets "3". Other texts leave whatever pay mode updateOrderReq already
        // held.
        if ("月结".equals(payWay)) {
            updateOrderReq.setPayMode("2");
            if (TextUtils.isEmpty(monthNumber)) {
                MyToastUtils.showWarnToast("请输入月结编号");
                return;
            }
        }

        if ("现付".equals(payWay)) {
            if (!TextUtils.isEmpty(daiPrice)) {
                updateOrderReq.setPayMode("4");
                updateOrderReq.setGoodsPayment(daiPrice);
            } else {
                updateOrderReq.setPayMode("1");
            }
        } else if ("到付".equals(payWay)) {
            updateOrderReq.setPayMode("3");
        }

        // Weight comes from the count view through CommonUtils.checkIsEmptyReplaceZero, and the
        // submitted price is whatever price currently holds.
        updateOrderReq.setWeight(CommonUtils.checkIsEmptyReplaceZero(countViewWeight.getCurrentNumber()));
        updateOrderReq.setRealPrice(price);
        updateOrderReq.setSenderName(senderName);
        updateOrderReq.setSenderMobile(senderPhone);
        updateOrderReq.setSenderAddress(senderAddress);
        updateOrderReq.setReceiverName(receiverName);
        updateOrderReq.setReceiverMobile(receiverPhone);
        updateOrderReq.setReceiverAddress(receiverAddress);
        // The goods type is sent as a code derived from the displayed text, which may be the
        // free-text name from the goods sheet.
        updateOrderReq.setGoodsTypeCode(CommonUtils.getGoodsTypeCode(goodsType));
        updateOrderReq.setCustomerCode(monthNumber);

        updateOrder();

    }

    /**
     * 更新订单
     */
    private void updateOrder() {
        // Completes the request with the order id and the logged-in user's code; orderDetailRes
        // and the user must both be present here.
        User user = LoginUserManager.getInstance().getUser();
        updateOrderReq.setOrderId(orderDetailRes.getOrderId());
        updateOrderReq.setEmpCode(user.getCode());
        Call call = ApiFactory.getApiService(HomeApi.class).updateOrder(ReqBodyWrapper.getReqBody(updateOrderReq));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(this)) {
            @Override
            public void success(String s) {
                // On success the caller receives RESULT_OK with an empty intent and this screen
                // closes.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 自定义金额
     */
    private void showDialog() {
        // Manual price entry: the keyboard dialog shares the keyBoardHelper field with the weight
        // keyboard, so opening one replaces the other's reference.
        keyBoardHelper = new KeyBoardHelper(this, "输入金额", false);
        keyBoardHelper.limit();

        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String text) {
                if (!TextUtils.isEmpty(text)) {
                    // A non-empty entry becomes the new price and display; a later successful
                    // quote can still replace it.
                    price = Double.parseDouble(text);
                    keyBoardHelper.hideDialog();
                    tvRealPrice.setText(CommonUtils.formatTwoDecimal(price) + "元");
                } else {
                    MyToastUtils.showWarnToast("请输入金额");
                }
            }
        });
    }


    /**
     * 选择月结Dialog
     */
    private void showMonthNumberDialog() {
        // Picks a monthly-settlement customer in a dialog that reports loading through this
        // screen's own loading dialog and fills the number field with the chosen customer's code;
        // a null result changes nothing.
        new ChooseMonthNumberDialog(this, getRequestId(), new ChooseMonthNumberDialog.IRequestDataResult() {
            /**
             *
             * 隐藏加载弹框
             */
            @Override
            public void hideLoading() {
                ChangeOrdersActivity.this.hideLoading();
            }

            @Override
            public void onResult(RespMonthCustomerListBean.CustomerListBean bean) {
                if (bean == null) return;
                String customerCode = bean.getCustomerCode();
                etMonthNumber.setText(CommonUtils.checkIsEmpty(customerCode));
            }

            @Override
            public void showLoading() {
                ChangeOrdersActivity.this.showLoading();
            }
        }).show();
    }


    /**
     * Connects the weight view to the custom keyboard and to re-quoting; one InputKeyBoardLayout
     * is created here and reused for every focus change.
     */
    private void initKeyBoard() {

        InputKeyBoardLayout inputKeyBoardLayout = new InputKeyBoardLayout(ChangeOrdersActivity.this);
        countViewWeight.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus builds a new KeyBoardHelper bound to the weight field; cancel and
                // confirm both run the weight check, and confirm also hides the keyboard.
                if (hasFocus) {

                    keyBoardHelper = new KeyBoardHelper(inputKeyBoardLayout.getKeyBoardView(), countViewWeight.getEditText());
                    keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
                        @Override
                        protected void onCancelClick(String text) {
                            super.onCancelClick(text);
                            showToastWeight();
                        }

                        @Override
                        protected void onConfirmClick(String text) {
                            showToastWeight();
                            keyBoardHelper.hideKeyboard();
                        }
                    });
                } else {
                    // Leaving the field runs the same weight check, so typed values are clamped
                    // even without pressing confirm.
                    showToastWeight();
                }
            }
        });

        // Every weight change from the view triggers a new freight quote.
        countViewWeight.setOnChangeListener(new CountView.OnChangeListener() {
            @Override
            public void onChange(double weight) {
                getFreightLimitation();
            }
        });

    }

    /**
     * Clamps the typed weight and then always requests a quote: empty becomes 1.0 with a toast,
     * below the minimum is raised to it, above the maximum is lowered to it. For example, with a
     * minimum of 0.5 an entry of 0.2 is reset to 0.5.
     */
    private void showToastWeight() {
        if (TextUtils.isEmpty(countViewWeight.getCurrentNumber())) {
            MyToastUtils.showWarnToast("默认重量为1kg");
            countViewWeight.setCurrentNumber(1.0);
            getFreightLimitation();
        } else {
            // The typed value is parsed with Double.parseDouble, so the field must hold a number
            // by this point; the minimum is compared after CommonUtils.formatTwoDecimalDouble.
            if (Double.parseDouble(countViewWeight.getCurrentNumber()) < CommonUtils.formatTwoDecimalDouble(countViewWeight.getMinNumber())) {
                MyToastUtils.showWarnToast("最小重量为" + CommonUtils.formatTwoDecimalDouble(countViewWeight.getMinNumber()) + "公斤");
                countViewWeight.setCurrentNumber(countViewWeight.getMinNumber());
                getFreightLimitation();
            } else if (Double.parseDouble(countViewWeight.getCurrentNumber()) > countViewWeight.getMaxNumber()) {
                MyToastUtils.showWarnToast("最大重量为" + countViewWeight.getMaxNumber() + "公斤");
                countViewWeight.setCurrentNumber(countViewWeight.getMaxNumber());
                getFreightLimitation();
            } else {
                getFreightLimitation();
            }
        }
    }

    /**
     * 获取订单费用
     */

    public void getFreightLimitation() {
        // Requests a freight quote for the current sender and receiver regions in orderDetailRes
        // and the current weight; the loading dialog shows until success or failure.
        if (noPrice) {
            hideLoading();
            return;
        }
        if (orderDetailRes == null) {
            return;
        }
        showLoading();
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("originProvince", orderDetailRes.getSendProv());
        params.put("originCity", orderDetailRes.getSendCity());
        params.put("originDistrict", orderDetailRes.getSendArea());
        params.put("destinationProvince", orderDetailRes.getRecProv());
        params.put("destinationCity", orderDetailRes.getRecCity());
        params.put("destinationDistrict", orderDetailRes.getRecArea());
        // Weight comes from getCountViewWeight, which falls back to 1.0 when the field is empty,
        // and is sent under "ykg" after CommonUtils.formatTwoDecimal.
        params.put("ykg", CommonUtils.formatTwoDecimal(getCountViewWeight()));

        Call call = ApiFactory.getApiService(HomeApi.class).getFreightLimitation(params);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<FreightLimitationRes>() {
            @Override
            public void success(FreightLimitationRes respBody) {
                hideLoading();
                if (respBody != null) {
                    // The raw quote is kept in receivablePrice even when it is not positive.
                    receivablePrice = respBody.getPrice();
                    // A non-positive quote sets noPrice and leaves price and the display
                    // unchanged; from then on no further quotes are requested.
                    if (respBody.getPrice() <= 0) {
                        noPrice = true;
                        return;
                    }
                    // The first positive quote keeps the order's own price; later ones use the
                    // quoted price. For example, an order stored at 15 that is quoted at 12 still
                    // shows 15 at first, and after an edit the new quote replaces it.
                    price = firstReq ? getFirstPrice() : receivablePrice;
                    firstReq = false;
                    tvRealPrice.setText(CommonUtils.formatTwoDecimal(price) + "元");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                hideLoading();
            }
        });
    }

    /**
     * For 到付 orders the starting price is the to-pay amount rounded by formatTwoDecimalDouble;
     * otherwise it is the transport fee or estimate from OrderHelper. Both are parsed with
     * Double.parseDouble.
     */
    private double getFirstPrice() {
        return "到付".equals(orderDetailRes.getPayType()) ? CommonUtils.formatTwoDecimalDouble(Double.parseDouble(orderDetailRes.getToPayMent())) : Double.parseDouble(OrderHelper.getTranFeeOrEstimatePrice(orderDetailRes));
    }

    /**
     * dialog选择省市区
     */
    private void showRegionChooseDialog() {
        // Opens the dialog on the selection list of the side chosen through isSender; the result
        // goes to setRegions.
        List<Region> data;
        if (isSender) {
            data = mRegionList;
        } else {
            data = mReciveList;
        }
        mRegionChooseDialog = new RegionChooseDialog(this, data, new RegionChooseDialog.OnChooseRegionListener() {
            @Override
            public void onResult(List<Region> mList) {
                setRegions(mList);
            }

            @Override
            public void onDismiss() {

            }
        });
        mRegionChooseDialog.show();
    }

    /**
     * 设置省市区
     */
    private void setRegions(List<Region> mList) {

        // An empty or null result leaves everything unchanged.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        Logger.i("省市区：" + GsonUtils.toJson(mList));
        // The stored list is replaced with the pick so the next dialog for this side opens on it.
        if (isSender) {
            mRegionList.clear();
            mRegionList.addAll(mList);
        } else {
            mReciveList.clear();
            mReciveList.addAll(mList);
        }
        //清空原来的省市区
        if (mList.size() == 1) {
            if (isSender) {
                addressBookReq.setProv(mList.get(0).getName());
                addressBookReq.setProvCode(mList.get(0).getCode());
                addressBookReq.setCity("");
                addressBookReq.setCityCode("");
                addressBookReq.setArea("");
                addressBookReq.setAreaCode("");
            } else {
                reciveAddressBookReq.setProv(mList.get(0).getName());
                reciveAddressBookReq.setProvCode(mList.get(0).getCode());
                reciveAddressBookReq.setCity("");
                reciveAddressBookReq.setCityCode("");
                reciveAddressBookReq.setArea("");
                reciveAddressBookReq.setAreaCode("");
            }
        } else if (mList.size() == 2) {
            if (isSender) {
                addressBookReq.setProv(mList.get(0).getName());
                addressBookReq.setProvCode(mList.get(0).getCode());
                addressBookReq.setCity(mList.get(1).getName());
                addressBookReq.setCityCode(mList.get(1).getCode());
                addressBookReq.setArea("");
                addressBookReq.setAreaCode("");
            } else {
                reciveAddressBookReq.setProv(mList.get(0).getName());
                reciveAddressBookReq.setProvCode(mList.get(0).getCode());
                reciveAddressBookReq.setCity(mList.get(1).getName());
                reciveAddressBookReq.setCityCode(mList.get(1).getCode());
                reciveAddressBookReq.setArea("");
                reciveAddressBookReq.setAreaCode("");
            }
        } else if (mList.size() == 3) {
            if (isSender) {
                addressBookReq.setProv(mList.get(0).getName());
                addressBookReq.setProvCode(mList.get(0).getCode());
                addressBookReq.setCity(mList.get(1).getName());
                addressBookReq.setCityCode(mList.get(1).getCode());
                addressBookReq.setArea(mList.get(2).getName());
                addressBookReq.setAreaCode(mList.get(2).getCode());
            } else {
                reciveAddressBookReq.setProv(mList.get(0).getName());
                reciveAddressBookReq.setProvCode(mList.get(0).getCode());
                reciveAddressBookReq.setCity(mList.get(1).getName());
                reciveAddressBookReq.setCityCode(mList.get(1).getCode());
                reciveAddressBookReq.setArea(mList.get(2).getName());
                reciveAddressBookReq.setAreaCode(mList.get(2).getCode());
            }
        }
        // The display is set before checkReplenishRegions, so it shows only the levels actually
        // picked.
        if (isSender) {
            tvSenderProvinceCityDistrict.setText(CommonUtils.packagePca(addressBookReq));
        } else {
            tvReceiveProvinceCityDistrict.setText(CommonUtils.packagePca(reciveAddressBookReq));
        }
        checkReplenishRegions();

    }

    /**
     * 补全空缺的市、区
     */
    private void checkReplenishRegions() {

        // Empty lower levels are filled with the level above it; for a province-only pick P, the
        // city becomes P and then the area becomes P. Codes are not filled, so they stay empty.
        if (isSender) {
            if (TextUtils.isEmpty(addressBookReq.getCity())) {
                addressBookReq.setCity(addressBookReq.getProv());
            }
            if (TextUtils.isEmpty(addressBookReq.getArea())) {
                addressBookReq.setArea(addressBookReq.getCity());
            }
        } else {
            if (TextUtils.isEmpty(reciveAddressBookReq.getCity())) {
                reciveAddressBookReq.setCity(reciveAddressBookReq.getProv());
            }
            if (TextUtils.isEmpty(reciveAddressBookReq.getArea())) {
                reciveAddressBookReq.setArea(reciveAddressBookReq.getCity());
            }

        }
        setUpdatePcd();
    }

    /**
     * Copies the side's names and codes into updateOrderReq and its names into orderDetailRes,
     * then re-quotes so the price follows the new region.
     */
    private void setUpdatePcd() {
        if (isSender) {
            updateOrderReq.setSenderProvCode(addressBookReq.getProvCode());
            updateOrderReq.setSenderCityCode(addressBookReq.getCityCode());
            updateOrderReq.setSenderAreaCode(addressBookReq.getAreaCode());
            updateOrderReq.setSenderProv(addressBookReq.getProv());
            updateOrderReq.setSenderCity(addressBookReq.getCity());
            updateOrderReq.setSenderArea(addressBookReq.getArea());
            orderDetailRes.setSendProv(addressBookReq.getProv());
            orderDetailRes.setSendCity(addressBookReq.getCity());
            orderDetailRes.setSendArea(addressBookReq.getArea());
        } else {
            updateOrderReq.setReceiverProvCode(reciveAddressBookReq.getProvCode());
            updateOrderReq.setReceiverCityCode(reciveAddressBookReq.getCityCode());
            updateOrderReq.setReceiverAreaCode(reciveAddressBookReq.getAreaCode());
            updateOrderReq.setReceiverProv(reciveAddressBookReq.getProv());
            updateOrderReq.setReceiverCity(reciveAddressBookReq.getCity());
            updateOrderReq.setReceiverArea(reciveAddressBookReq.getArea());
            orderDetailRes.setRecProv(reciveAddressBookReq.getProv());
            orderDetailRes.setRecCity(reciveAddressBookReq.getCity());
            orderDetailRes.setRecArea(reciveAddressBookReq.getArea());
        }
        getFreightLimitation();
    }


    /**
     * Returns the pay way to display and shows the monthly-number row only for 月结, prefilled with
     * the order's monthly customer; an empty pay type or 代收 displays as 现付 with the row hidden.
     */
    private String showPayType() {
        if (!TextUtils.isEmpty(orderDetailRes.getPayType()) && !"代收".equals(orderDetailRes.getPayType())) {
            if ("月结".equals(orderDetailRes.getPayType())) {
                llMonthNumber.setVisibility(View.VISIBLE);
                etMonthNumber.setText(CommonUtils.checkIsEmpty(orderDetailRes.getMonthCustomer()));
            } else {
                llMonthNumber.setVisibility(View.GONE);
            }
            return orderDetailRes.getPayType();
        } else {
            llMonthNumber.setVisibility(View.GONE);
            return "现付";
        }
    }

    /**
     * Shows the pay way list from the given array and writes the chosen entry into tv.
     */
    private void showBottomDialog(int arrayId, TextView tv) {
        final BottomSheetDialogHelper bottomSheetDialogHelper = new BottomSheetDialogHelper(Arrays.asList(CommonUtils.getArrays(arrayId)), this);
        bottomSheetDialogHelper.setOnItemClickListener(new BottomSheetDialogHelper.OnItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                tv.setText(data);
                // Position 0 enables the collection amount and hides the monthly-number row;
                // position 1 clears and disables the amount; any later position clears and
                // disables it and shows the monthly-number row.
                if (position == 0) {
                    etDaiPrice.setEnabled(true);
                    llMonthNumber.setVisibility(View.GONE);
                } else if (position == 1) {
                    etDaiPrice.setText("");
                    etDaiPrice.setEnabled(false);
                    llMonthNumber.setVisibility(View.GONE);
                } else {
                    etDaiPrice.setText("");
                    etDaiPrice.setEnabled(false);
                    llMonthNumber.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Turns a common customer's province, city and area into a three-level region chain for the
     * sender picker, writes the same names and codes into updateOrderReq, and returns "province
     * city area" separated by single spaces.
     */
    private String getSenderAddress(CommonCustomerRes.CommonCustomer customer) {
        //填充发件人省，市，区
        Region region1 = new Region();
        region1.setName(customer.getProvince());
        region1.setCode(customer.getProvinceCode());
        // The province's parent code is fixed at "86"; each lower level takes the code of the
        // level above as its parent.
        region1.setParentCode("86");

        Region region2 = new Region();
        region2.setName(customer.getCity());
        region2.setCode(customer.getCityCode());
        region2.setParentCode(customer.getProvinceCode());

        Region region3 = new Region();
        region3.setName(customer.getArea());
        region3.setCode(customer.getAreaCode());
        region3.setParentCode(customer.getCityCode());

        // Replaces the sender selection so the next sender region dialog starts on the customer's
        // region.
        mRegionList.clear();
        mRegionList.add(region1);
        mRegionList.add(region2);
        mRegionList.add(region3);

        updateOrderReq.setSenderProv(customer.getProvince());
        updateOrderReq.setSenderProvCode(customer.getProvinceCode());
        updateOrderReq.setSenderCity(customer.getCity());
        updateOrderReq.setSenderCityCode(customer.getCityCode());
        updateOrderReq.setSenderArea(customer.getArea());
        updateOrderReq.setSenderAreaCode(customer.getAreaCode());

        StringBuilder builder = new StringBuilder();
        builder.append(CommonUtils.checkIsEmpty(customer.getProvince())).append(" ");
        builder.append(CommonUtils.checkIsEmpty(customer.getCity())).append(" ");
        builder.append(CommonUtils.checkIsEmpty(customer.getArea()));
        return builder.toString();
    }

    /**
     * Same as getSenderAddress but reads the order's sender names and ids; it runs from fillData
     * and also seeds updateOrderReq's sender region from the order.
     */
    private String getDetailSenderAddress(OrderDetailRes orderDetailRes) {
        //填充发件人省，市，区
        Region region1 = new Region();
        region1.setName(orderDetailRes.getSendProv());
        region1.setCode(orderDetailRes.getSendProvId());
        region1.setParentCode("86");

        Region region2 = new Region();
        region2.setName(orderDetailRes.getSendCity());
        region2.setCode(orderDetailRes.getSendCityId());
        region2.setParentCode(orderDetailRes.getSendProvId());

        Region region3 = new Region();
        region3.setName(orderDetailRes.getSendArea());
        region3.setCode(orderDetailRes.getSendAreaId());
        region3.setParentCode(orderDetailRes.getSendCityId());

        mRegionList.clear();
        mRegionList.add(region1);
        mRegionList.add(region2);
        mRegionList.add(region3);

        updateOrderReq.setSenderProv(orderDetailRes.getSendProv());
        updateOrderReq.setSenderProvCode(orderDetailRes.getSendProvId());
        updateOrderReq.setSenderCity(orderDetailRes.getSendCity());
        updateOrderReq.setSenderCityCode(orderDetailRes.getSendCityId());
        updateOrderReq.setSenderArea(orderDetailRes.getSendArea());
        updateOrderReq.setSenderAreaCode(orderDetailRes.getSendAreaId());


        StringBuilder builder = new StringBuilder();
        builder.append(CommonUtils.checkIsEmpty(orderDetailRes.getSendProv())).append(" ");
        builder.append(CommonUtils.checkIsEmpty(orderDetailRes.getSendCity())).append(" ");
        builder.append(CommonUtils.checkIsEmpty(orderDetailRes.getSendArea()));
        return builder.toString();
    }


    /**
     * Receiver counterpart: builds the chain into mReciveList, writes the receiver region into
     * updateOrderReq, and returns the names joined by spaces.
     */
    private String getDetailReceiverAddress(OrderDetailRes orderDetailRes) {
        //填充收件人省，市，区
        Region region1 = new Region();
        region1.setName(orderDetailRes.getRecProv());
        region1.setCode(orderDetailRes.getRecProvId());
        region1.setParentCode("86");

        Region region2 = new Region();
        region2.setName(orderDetailRes.getRecCity());
        region2.setCode(orderDetailRes.getRecCityId());
        region2.setParentCode(orderDetailRes.getRecProvId());

        Region region3 = new Region();
        region3.setName(orderDetailRes.getRecArea());
        region3.setCode(orderDetailRes.getRecAreaId());
        region3.setParentCode(orderDetailRes.getRecCityId());

        mReciveList.clear();
        mReciveList.add(region1);
        mReciveList.add(region2);
        mReciveList.add(region3);

        updateOrderReq.setReceiverProv(orderDetailRes.getRecProv());
        updateOrderReq.setReceiverProvCode(orderDetailRes.getRecProvId());
        updateOrderReq.setReceiverCity(orderDetailRes.getRecCity());
        updateOrderReq.setReceiverCityCode(orderDetailRes.getRecCityId());
        updateOrderReq.setReceiverArea(orderDetailRes.getRecArea());
        updateOrderReq.setReceiverAreaCode(orderDetailRes.getRecAreaId());

        StringBuilder builder = new StringBuilder();
        builder.append(CommonUtils.checkIsEmpty(orderDetailRes.getRecProv())).append(" ");
        builder.append(CommonUtils.checkIsEmpty(orderDetailRes.getRecCity())).append(" ");
        builder.append(CommonUtils.checkIsEmpty(orderDetailRes.getRecArea()));
        return builder.toString();
    }

    /**
     * Shows the shared loading dialog only when it is not already visible, so repeated quote calls
     * do not stack dialogs; hideLoading below dismisses it only when showing.
     */
    public void showLoading() {
        if (!commonLoadingDialog.isShowing()) {
            commonLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (commonLoadingDialog.isShowing()) {
            commonLoadingDialog.dismiss();
        }
    }

    /**
     * An empty weight field counts as 1.0, matching the default that showToastWeight applies.
     */
    private double getCountViewWeight() {
        return !TextUtils.isEmpty(countViewWeight.getCurrentNumber()) ? Double.parseDouble(countViewWeight.getCurrentNumber()) : 1.0;
    }

    /**
     * Volume weight is preferred when above zero; otherwise actual weight is used, both rounded by
     * formatTwoDecimalDouble. The volume weight must parse as a number, and the actual weight must
     * too when it is used.
     */
    private void setCountViewWeight() {
        if (Double.parseDouble(orderDetailRes.getVolumeWeight()) > 0) {
            countViewWeight.setCurrentNumber(CommonUtils.formatTwoDecimalDouble(Double.parseDouble(orderDetailRes.getVolumeWeight())));
        } else {
            countViewWeight.setCurrentNumber(CommonUtils.formatTwoDecimalDouble(Double.parseDouble(orderDetailRes.getWeight())));
        }
    }

}
