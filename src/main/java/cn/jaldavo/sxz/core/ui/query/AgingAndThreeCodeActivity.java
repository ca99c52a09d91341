/*
 * Lets the user pick sender and receiver regions through a region dialog, set a weight on a
 * counter and type a detailed address, then shows a freight quote, a day estimate and, on request,
 * a code returned by a second service. Region picks and weight changes both lead into
 * getFreightLimitation, which fills the price, days and per-kilo text once both provinces are set.
 * The code query posts both regions plus the typed address and shows the returned "bigWord" and
 * "packgePlace" values. sender, receiver and weight are shared state read by both requests.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.AddressBookReq;
import cn.jaldavo.sxz.core.bean.FreightLimitationRes;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.view.FreightTimeView;
import cn.jaldavo.sxz.core.view.dialog.RegionChooseDialog;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

@Route(path = "/sto/three_segment_code")
public class AgingAndThreeCodeActivity extends SxzCoreThemeActivity {


    private TextView tvSelectSender;
    private TextView tvSelectReceiver;
    private EditText etDetailAddress;
    private LinearLayout headLayout;
    private FreightTimeView countView;
    private TextView tvPrice;
    private TextView tvInitialUnitPriceContinuedWeightPrice;
    private TextView tvDay;
    private LinearLayout priceLayout;
    private TextView refreshThirdNumAction;
    private TextView tvLable1;
    private TextView tvDiscernCode;
    private TextView tvLable2;
    private TextView tvIntegrationAddress;
    private ConstraintLayout thirdNumVisLayout;
    private TextView queryThirdNumAction;

    /**
     * Created once in init and changed in place by setRegions, so every request reads the latest
     * pick.
     */
    private AddressBookReq sender;
    /**
     * Last non-empty pick for each side; it is handed back to the dialog when that side is opened
     * again.
     */
    private List<Region> mSendRegionList = new ArrayList<>();
    private List<Region> mReciverRegionList = new ArrayList<>();

    private AddressBookReq receiver;
    /**
     * Sent as "ykg" in the freight request; starts at 1 and is overwritten by the counter value on
     * each change.
     */
    private int weight = 1;

    /**
     * Used only by the long-press copy of the returned code.
     */
    private ClipboardManager cm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aging_and_three_code;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvSelectSender = (TextView) findViewById(R.id.tv_select_sender);
        tvSelectReceiver = (TextView) findViewById(R.id.tv_select_receiver);
        etDetailAddress = (EditText) findViewById(R.id.etDetailAddress);
        headLayout = (LinearLayout) findViewById(R.id.head_layout);
        countView = (FreightTimeView) findViewById(R.id.countView);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvInitialUnitPriceContinuedWeightPrice = (TextView) findViewById(R.id.tv_initialUnitPrice_continuedWeightPrice);
        tvDay = (TextView) findViewById(R.id.tv_day);
        priceLayout = (LinearLayout) findViewById(R.id.price_layout);
        refreshThirdNumAction = (TextView) findViewById(R.id.refreshThirdNumAction);
        tvLable1 = (TextView) findViewById(R.id.tv_lable1);
        tvDiscernCode = (TextView) findViewById(R.id.tvDiscernCode);
        tvLable2 = (TextView) findViewById(R.id.tv_lable2);
        tvIntegrationAddress = (TextView) findViewById(R.id.tvIntegrationAddress);
        thirdNumVisLayout = (ConstraintLayout) findViewById(R.id.thirdNumVisLayout);
        queryThirdNumAction = (TextView) findViewById(R.id.queryThirdNumAction);

        // Taken from the application context rather than from this activity.
        cm = (ClipboardManager) AppBaseWrapper.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

        sender = new AddressBookReq();
        receiver = new AddressBookReq();

        countView.setMinusImgRes(R.mipmap.icon_reduce_gray3x);
        countView.setPlusImgRes(R.mipmap.icon_add3x);
        // Price and days show 0 until the first freight response arrives.
        showPrice(0);
        showAgeing(0);

        initCountView();
    }

    @Override
    public void setListener() {
        super.setListener();
        tvSelectSender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each side passes its own address, list and label, so a pick updates only that
                // side.
                showSelectRegion(sender, mSendRegionList, tvSelectSender);


            }
        });
        tvSelectReceiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectRegion(receiver, mReciverRegionList, tvSelectReceiver);

            }
        });
        queryThirdNumAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons run the same query; the first tap also swaps this button for the
                // result layout that holds the refresh button.
                queryThridNum();
            }
        });
        refreshThirdNumAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryThridNum();
            }
        });
    }


    //dialog 选择省市区回调
    private void setRegions(List<Region> result, AddressBookReq addressBookReq, TextView textView) {
        // A pick of 1 to 3 levels maps to province, city and area, and missing levels are cleared
        // to "" so an earlier deeper pick does not linger; a longer list leaves the address
        // unchanged but still refreshes the label and the quote.
        if (result.size() == 1) {
            addressBookReq.setProv(result.get(0).getName());
            addressBookReq.setCity("");
            addressBookReq.setArea("");
        } else if (result.size() == 2) {
            addressBookReq.setProv(result.get(0).getName());
            addressBookReq.setCity(result.get(1).getName());
            addressBookReq.setArea("");
        } else if (result.size() == 3) {
            addressBookReq.setProv(result.get(0).getName());
            addressBookReq.setCity(result.get(1).getName());
            addressBookReq.setArea(result.get(2).getName());
        }
        // The label is built before the gaps are filled, so it shows only the picked levels: a
        // province-only pick of "P" displays "P", while the request sends "P" as province, city
        // and area.
        textView.setText(stringRegionBuilder(addressBookReq));
        checkReplenishRegions(addressBookReq);
        getFreightLimitation();
    }

    private void checkReplenishRegions(AddressBookReq addressBookReq) {
        // City is filled before area, so a province-only pick cascades down to area as well.
        if (TextUtils.isEmpty(addressBookReq.getCity())) {
            addressBookReq.setCity(addressBookReq.getProv());
        }
        if (TextUtils.isEmpty(addressBookReq.getArea())) {
            addressBookReq.setArea(addressBookReq.getCity());
        }
    }


    /**
     * Joins the non-empty parts with single spaces, e.g. prov "P", city "", area "Q" gives "P Q";
     * a null address gives "".
     */
    public String stringRegionBuilder(AddressBookReq addressBookReq) {
        if(addressBookReq==null){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(addressBookReq.getProv())) {
            builder.append(addressBookReq.getProv());
        }
        if (!TextUtils.isEmpty(addressBookReq.getCity())) {
            builder.append(" " + addressBookReq.getCity());
        }
        if (!TextUtils.isEmpty(addressBookReq.getArea())) {
            builder.append(" " + addressBookReq.getArea());
        }
        return builder.toString();
    }


    private void getFreightLimitation() {
        // Nothing is sent until both sides have a province, so weight changes made before that
        // have no effect.
        if (TextUtils.isEmpty(sender.getProv()) || TextUtils.isEmpty(receiver.getProv())) {
            return;
        }
        Map<String, Object> requstParam = new HashMap<>();
        requstParam.put("originProvince", sender.getProv());
        requstParam.put("originCity", sender.getCity());
        requstParam.put("originDistrict", sender.getArea());

        requstParam.put("destinationProvince", receiver.getProv());
        requstParam.put("destinationCity", receiver.getCity());
        requstParam.put("destinationDistrict", receiver.getArea());

        requstParam.put("ykg", weight);

        Call AddressBook = ApiFactory.getApiService(HomeApi.class).getFreightLimitation(requstParam);
        // A null result leaves the previous price and days on screen.
        HttpManager.getInstance().execute(AddressBook, getRequestId(), new StoResultCallBack<FreightLimitationRes>() {
            @Override
            public void success(FreightLimitationRes result) {
                if (result != null) {
                    showFreightLimitation(result);
                }
            }
        });
    }

    private void initCountView() {
        countView.setOnChangeListener(new FreightTimeView.OnChangeListener() {
            @Override
            public void onChange(int countNum) {
                // The weight is stored before the request so the new value is included in it.
                weight = countNum;
                getFreightLimitation();
            }
        });
    }

    public void showFreightLimitation(FreightLimitationRes freightLimitationRes) {
        // getFreightLimitation only passes non-null results, so the toast branch is reached only
        // from other callers.
        if (freightLimitationRes != null) {
            showPrice(freightLimitationRes.getPrice());
            showAgeing(freightLimitationRes.getAgeing());
            double ip = freightLimitationRes.getInitialUnitPrice();
            double cwp = freightLimitationRes.getContinuedWeightPrice();
            // Prices are concatenated with Java's double formatting, so 12 is shown as "12.0".
            tvInitialUnitPriceContinuedWeightPrice.setText("首重" + ip + "元/公斤，续重" + cwp + "元/公斤");
        } else {
            MyToastUtils.showInfoToast("暂无记录");
        }
    }

    private void showSelectRegion(final AddressBookReq addressBookReq, List<Region> mRegionsList, TextView tv) {
        // The listener captures the target address, list and label; a null or empty result returns
        // early, leaving the previous pick and quote as they were.
        RegionChooseDialog regionChooseDialog = new RegionChooseDialog(getContext(), mRegionsList, new RegionChooseDialog.OnChooseRegionListener() {
            @Override
            public void onResult(List<Region> regionList) {
                if (regionList == null) {
                    return;
                } else if (regionList.isEmpty()) {
                    return;
                }
                mRegionsList.clear();
                mRegionsList.addAll(regionList);
                setRegions(regionList, addressBookReq, tv);
            }

            @Override
            public void onDismiss() {

            }
        });
        regionChooseDialog.show();
    }

    //价格
    private void showPrice(double price) {
        // The number is drawn at 32 dp (the true flag means dip) and the trailing "元" keeps the
        // default size; for 12.5 the text is "12.5元" with only "12.5" enlarged.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(String.valueOf(price));
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append("元");
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(32, true), 0, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPrice.setText(spannableStringBuilder);
    }

    //天数
    private void showAgeing(Integer ageing) {
        // The value is divided by 24 with integer division, so 50 shows as 2 and 23 as 0; null
        // shows "0". Only the number between "预计" and "天可到达" is coloured orange.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("预计");
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(ageing != null ? String.valueOf(ageing / 24) : "0");
        int end = spannableStringBuilder.length();
        spannableStringBuilder.append("天可到达");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE7621")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvDay.setText(spannableStringBuilder);
    }

    private void queryThridNum() {

        // The layout is swapped before validation, so even a tap with an empty address reveals the
        // result area carrying the prompt.
        queryThirdNumAction.setVisibility(View.GONE);
        thirdNumVisLayout.setVisibility(View.VISIBLE);

        // With no detailed address the second label and address are hidden, the prompt is written
        // into the code field and no request is sent.
        if (TextUtils.isEmpty(etDetailAddress.getText())) {
            tvLable2.setVisibility(View.GONE);
            tvIntegrationAddress.setVisibility(View.GONE);
            tvDiscernCode.setText("请输入收发件及详细地址后查询");
            return;
        }

        if (sender == null) {
            return;
        }
        if (receiver == null) {
            return;
        }

        // Only the detailed address is checked; regions are sent as they stand, even if no side
        // has been picked.
        Map<String, Object> requstParam = new HashMap<>();
        requstParam.put("sendProvince", sender.getProv());
        requstParam.put("sendCity", sender.getCity());
        requstParam.put("sendArea", sender.getArea());

        requstParam.put("receiveProvince", receiver.getProv());
        requstParam.put("receiveCity", receiver.getCity());
        requstParam.put("receiveArea", receiver.getArea());
        requstParam.put("receiveAddress", etDetailAddress.getText().toString());


        // Unlike the freight request, this map is wrapped into a request body by ReqBodyWrapper.
        Call call = ApiFactory.getApiService(HomeApi.class).queryThirdCode(ReqBodyWrapper.getReqBody(requstParam));
        // A loading dialog is handed to the callback for the duration of the request.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Map<String, String>>(new CommonLoadingDialog(AgingAndThreeCodeActivity.this)) {
            @Override
            public void success(Map<String, String> result) {
                // The labels are made visible even when the result is null, leaving the earlier
                // text in place.
                tvLable2.setVisibility(View.VISIBLE);
                tvIntegrationAddress.setVisibility(View.VISIBLE);
                if (result != null) {
                    // A missing key shows as an empty string instead of leaving older text.
                    tvDiscernCode.setText(result.containsKey("bigWord") ? result.get("bigWord") : "");
                    tvIntegrationAddress.setText(result.containsKey("packgePlace") ? result.get("packgePlace") : "");
                    // A new listener is attached on each success and replaces the earlier one; it
                    // reads the text at press time.
                    tvDiscernCode.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (!TextUtils.isEmpty(tvDiscernCode.getText())) {
                                if (cm != null) {
                                    cm.setText(tvDiscernCode.getText());
                                    MyToastUtils.showSuccessToast("已复制三段码");
                                }
                            }
                            // Returning false leaves the long press unconsumed, so other
                            // long-press handling on the view can still run.
                            return false;
                        }
                    });
                }
            }
        });
    }


}
