/*
 * Abstract base screen for filling in a shipment order: goods type, weight, a discount amount
 * capped by the quoted freight, payment mode, a monthly-settlement account number with a stored
 * history dropdown, cash on delivery and an editable freight. init builds the default state
 * (loading dialog, keyboard view, goods types, shipper-pays mode, weight 1.00, history list) and
 * attaches focus and text listeners, while setListener wires the click handlers. Focus on a
 * numeric field opens a keyboard helper; confirming, cancelling or losing focus clamps the value,
 * then calls hooks such as getFreightLimitation and refreshButtonStatus, which are empty here for
 * subclasses to fill. Shared state is mPayMode, mFreight, mHistoryList and the current keyboard
 * helpers, and the validate methods return false after showing a warning toast.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.LabelType;
import cn.jaldavo.sxz.core.bean.ProtocolCustomer;
import cn.jaldavo.sxz.core.bean.RespFreightListBean;
import cn.jaldavo.sxz.core.bean.RespMonthCustomerListBean;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.orders.handler.GoodsTypeEnum;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.EditTextWatchUtils;
import cn.jaldavo.sxz.core.utils.ReadLocalCacheUtils;
import cn.jaldavo.sxz.core.utils.SpannableBuilder;
import cn.jaldavo.sxz.core.view.MaxHeightRecyclerView;
import cn.jaldavo.sxz.core.view.dialog.ChooseMonthNumberDialog;
import cn.jaldavo.sxz.core.view.dialog.GoodsTypeDialogHelper;
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoard;
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoardLayout;
import cn.jaldavo.sxz.core.view.keyboard.KeyBoardHelper;
import cn.jaldavo.sxz.core.view.keyboard.OnKeyClickListener;
import cn.jaldavo.sxz.core.view.keyboard.SoftKeyBoardHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class OrderBusinessActivity extends SxzCoreThemeActivity {
    public static final String PAYMODE_1 = "1";//寄件人付
    public static final String PAYMODE_2 = "2";//月结付
    public static final String PAYMODE_3 = "3";//到件人付
    /**
     * setRadioButtonChecked has no branch for this value by name, so it and any other unknown mode
     * fall to the last branch: the shipper-pays icon is shown as selected, but COD is cleared and
     * disabled.
     */
    public static final String PAYMODE_4 = "4";
    /**
     * Request code for the protocol-customer page opened from tvMonthCustomer; onActivityResult
     * only reads a result that carries this code.
     */
    public static final int REQUEST_CODE_PHOTO = 0x3b;
    /**
     * States passed to setWeightStatus for both the weight and the discount button pairs: 1
     * disables "+", 2 disables "-", 3 enables both.
     */
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;

    /**
     * saveInputHistoryRecord ignores any number whose length differs from this.
     */
    private static final int MONTH_CODE_LEN = 11;//月结卡号长度
    /**
     * Once the history holds this many entries, adding a new one drops the last (oldest) entry, so
     * the size never grows past it.
     */
    private static final int HISTORY_MAX = 10;//保存历史记录的最大值

    /**
     * Selected goods type; initGoodsTypeData sets it to the first enum entry and the goods-type
     * dialog replaces it on each pick.
     */
    protected LabelType mLabelType = null;
    @Nullable
    @BindView(R.id.title)
    TitleLayout title;
    @Nullable
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @Nullable
    @BindView(R.id.keyboardView)
    InputKeyBoard keyboardView;
    @Nullable
    @BindView(R.id.rcv_month_code)
    MaxHeightRecyclerView monthRcv;
    @Nullable
    @BindView(R.id.et_month_number)
    EditText mEtMonthNumber;
    @Nullable
    @BindView(R.id.ll_close_rcv)
    LinearLayout ll_close_rcv;

    @Nullable
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @Nullable
    @BindView(R.id.ll_realname_auth)
    LinearLayout ll_realname_auth;
    @Nullable
    @BindView(R.id.ll_place_order)
    LinearLayout ll_place_order;
    @Nullable
    @BindView(R.id.et_weight)
    EditText etWeight;
    @Nullable
    @BindView(R.id.iv_weight_minus)
    ImageView iv_weight_minus;
    @Nullable
    @BindView(R.id.iv_weight_add)
    ImageView iv_weight_add;
    @Nullable
    @BindView(R.id.iv_money_minus)
    ImageView iv_money_minus;
    @Nullable
    @BindView(R.id.iv_money_add)
    ImageView iv_money_add;
    @Nullable
    @BindView(R.id.et_price)
    EditText etMoney;
    @Nullable
    @BindView(R.id.tv_close)
    TextView tvClose;
    @Nullable
    @BindView(R.id.rl_weight)
    RelativeLayout rl_weight;
    @Nullable
    @BindView(R.id.rl_websitePrice)
    RelativeLayout rl_websitePrice;
    @Nullable
    @BindView(R.id.tv_websiteprice)
    TextView tvWebsitePrice;
    @BindView(R.id.rl_goodstype)
    LinearLayout llGoodstype;
    @BindView(R.id.tv_goodstype)
    TextView tv_goodstype;
    LinearLayout llPayment;
    @Nullable
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @Nullable
    @BindView(R.id.rlPaidByShipper)
    RelativeLayout rlPaidByShipper;
    @Nullable
    @BindView(R.id.iconPaidByShipper)
    ImageView iconPaidByShipper;
    TextView textPaidByShipper;
    @Nullable
    @BindView(R.id.rlMonthlyStatement)
    RelativeLayout rlMonthlyStatement;
    @Nullable
    @BindView(R.id.tv_month_customer)
    TextView tvMonthCustomer;
    @Nullable
    @BindView(R.id.iconMonthlyStatement)
    ImageView iconMonthlyStatement;
    TextView textMonthlyStatement;
    @Nullable
    @BindView(R.id.tv_month_number)
    TextView tvMonthNumber;
    @Nullable
    @BindView(R.id.rlFreightCollect)
    RelativeLayout rlFreightCollect;
    @Nullable
    @BindView(R.id.iconFreightCollect)
    ImageView iconFreightCollect;
    TextView textFreightCollect;
    @Nullable
    @BindView(R.id.rl_COD)
    LinearLayout rlCOD;
    @Nullable
    @BindView(R.id.line_cod)
    View codLine;
    @Nullable
    @BindView(R.id.tv_cod)
    TextView tvCOD;
    @Nullable
    @BindView(R.id.et_cod)
    EditText etCOD;
    @Nullable
    @BindView(R.id.rlAddValueServices)
    RelativeLayout rlAddValueServices;
    @Nullable
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @Nullable
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @Nullable
    @BindView(R.id.tv1)
    TextView tv1;
    @Nullable
    @BindView(R.id.textButton)
    TextView textButton;
    /**
     * Not bound by annotation here; validateEditFreight, setEditFreight, checkFreight and
     * setFreightPrice read it directly, so it must be non-null before any of them run.
     */
    EditText et_freight;
    /**
     * Not bound by annotation here; setListener attaches a click listener to it, so it must be
     * non-null by then.
     */
    LinearLayout edit_freight_ll;
    @Nullable
    @BindView(R.id.iv_edit_freight)
    ImageView ivEditFreight;
    @Nullable
    @BindView(R.id.tv_realname_status)
    TextView tv_realname_status;
    @Nullable
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.line_space1)
    View lineSpace1;
    @BindView(R.id.line_space2)
    View lineSpace2;
    @BindView(R.id.imageArrowRight)
    ImageView imageArrowRight;
    @Nullable
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.ll_create_order_itemtype)
    LinearLayout ll_create_order_itemtype;
    //自定义键盘录入帮助类
    protected KeyBoardHelper keyBoardHelper;
    /**
     * Created anew by showMonthCodeBoard on each focus or click of the month field; null until
     * then, which is why hideMonthRcv and the history item click null-check it.
     */
    SoftKeyBoardHelper softKeyBoardHelper;
    /**
     * One LabelType per GoodsTypeEnum constant, built in init and handed to the goods-type dialog.
     */
    protected List<LabelType> mGoodsTypeList = null;
    /**
     * Current payment mode, one of the PAYMODE constants; it decides the radio icons, whether the
     * month row shows, whether COD is editable, and what isCODBoolean returns.
     */
    protected String mPayMode = PAYMODE_1;
    /**
     * Wraps mHistoryList itself rather than a copy, so any change to that list shows after a
     * notifyDataSetChanged.
     */
    protected BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * Month account numbers, newest first, saved as JSON under the cache key "monthCodeRecord".
     */
    protected List<String> mHistoryList = new ArrayList<>();
    private CommonLoadingDialog commonLoadingDialog;
    protected User loginUser = null;
    /**
     * Quoted freight as text; it is the cap for the discount in calcMoney and showToastMoney, and
     * a null or empty value is read there as 0, so any positive discount is then over the cap.
     */
    @Autowired
    public String mFreight = "0.00";
    /**
     * Whether the COD row is expanded; starts false, and only showVisibleAddValueServices flips
     * it.
     */
    private boolean isVisibleAddValueServices = false;
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String rs = charSequence.toString();
            // An empty field skips the refresh; setRadioButtonChecked, which clears this field,
            // calls refreshButtonStatus itself afterwards.
            if (TextUtils.isEmpty(rs)) return;
            refreshButtonStatus();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 重量：
     * 1）默认为1.00；
     * 2）右边两个图标分别是“-”“+”；
     * 3）录入的数字若大于100，则出现浮层提示信息“重量最大为100kg”；
     * 4）进入输入框时自动弹出自定义数字键盘。
     * <p>
     * 金额：
     * 1）右边两个图标分别是“-”“+”；
     * 2）录入的金额若大于当前运费，则金额回退到0.00元，出现浮层提示信息“优惠金额不能大于运费金额”；
     * 3）进入输入框时自动弹出自定义数字键盘。
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        commonLoadingDialog = new CommonLoadingDialog(this);
        // Replaces any bound keyboard view with the one from InputKeyBoardLayout; every keyboard
        // helper below is created on this instance.
        keyboardView = new InputKeyBoardLayout(this).getKeyBoardView();
        loginUser = LoginUserManager.getInstance().getUser();
        // Runs before setRadioButtonChecked so that mLabelType and the goods label are set before
        // the updatePayMode and refreshButtonStatus hooks run.
        initGoodsTypeData();
        mPayMode = PAYMODE_1;
        // Applies shipper-pays: hides the month row and the history list, clears the month number
        // and enables COD.
        setRadioButtonChecked();
        etWeight.setText("1.00");
        // Attached after setRadioButtonChecked, so the month field being cleared there does not
        // reach this watcher.
        mEtMonthNumber.addTextChangedListener(watcher);
        etWeight.addTextChangedListener(new EditTextWatchUtils());
        etMoney.addTextChangedListener(new EditTextWatchUtils());
        etCOD.addTextChangedListener(new EditTextWatchUtils());
        initKeyBoard();
        // The adapter built next wraps this same list, so entries loaded here appear in it at
        // once, and later reloads need only notifyMonthAdapter.
        readMonthHistoryData();
        initMonthRcv();
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll positions are in pixels; a drop of more than 8 hides the dropdown, e.g.
                // from 120 to 100 gives 20 and hides it, while from 105 to 100 gives 5 and leaves
                // it.
                if (oldScrollY - scrollY > 8) {
                    hideMonthRcv();
                }
            }
        });
    }

    /**
     * Hook called with true after the weight or discount changes; it does nothing here.
     */
    protected void getFreightLimitation(boolean isClick) {
    }

    protected void readMonthHistoryData() {
        //读取录入的历史纪录
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        List<String> historyDataList = ReadLocalCacheUtils.getInstance().getList("monthCodeRecord", listType);
        // A missing or empty cache leaves the in-memory list as it is instead of clearing it.
        if (historyDataList != null && historyDataList.size() > 0) {
            mHistoryList.clear();
            mHistoryList.addAll(historyDataList);
        }
    }

    private void initMonthRcv() {
        monthRcv.setLayoutManager(new LinearLayoutManager(this));
        // Scrolling of the list is not passed on to the enclosing NestedScrollView.
        monthRcv.setNestedScrollingEnabled(false);
        mAdapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.rcv_create_month_item, mHistoryList) {
                    @Override
                    protected void convert(BaseViewHolder holder, final String item) {
                        // Taken when the row is bound; the delete handler removes that index, and
                        // notifyDataSetChanged rebinds every row so that each index is taken
                        // again.
                        int layoutPosition = holder.getLayoutPosition();
                        holder.setText(R.id.tv_item_code, item);
                        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mHistoryList.remove(layoutPosition);
                                // Saves the shortened list at once, so a deleted number does not
                                // come back on the next readMonthHistoryData.
                                ReadLocalCacheUtils.getInstance().putJsonData("monthCodeRecord", GsonUtils.toJson(mHistoryList));
                                notifyDataSetChanged();
                            }
                        });
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // setText fires the month watcher, which calls refreshButtonStatus
                                // for the chosen number.
                                mEtMonthNumber.setText(item);
                                mEtMonthNumber.setSelection(mEtMonthNumber.getText().length());
                                hideMonthRcv();
                                if (softKeyBoardHelper != null) softKeyBoardHelper.hideKeyboard();
                            }
                        });
                    }
                };
        monthRcv.setAdapter(mAdapter);
    }

    protected void notifyMonthAdapter() {
        // Null-safe because focus or click handlers may run before initMonthRcv has built the
        // adapter.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化软键盘
     */
    protected void initKeyBoard() {
        //初始化键盘
        etWeight.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scrollToBottom();
                showWeightKeyBoard();
            } else {
                showToastWeight();
            }
        });
        etMoney.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scrollToBottom();
                showMoneyKeyBoard();
            } else {
                showToastMoney();
            }
        });
        etCOD.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scrollToBottom();
                showCODKeyBoard();
            } else {
                setCOD();
            }
        });
        // The month field has no handling on losing focus; its history is saved only when the
        // keyboard's confirm is pressed.
        mEtMonthNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showMonthRcv();
                notifyMonthAdapter();
                showMonthCodeBoard();
            }
        });
    }

    /**
     * A new helper is made on each call; confirm saves the current text, which is kept only if it
     * has exactly MONTH_CODE_LEN characters.
     */
    private void showMonthCodeBoard() {
        softKeyBoardHelper = new SoftKeyBoardHelper(keyboardView, mEtMonthNumber);
        softKeyBoardHelper.showKeyboard();
        softKeyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String number) {
                softKeyBoardHelper.hideKeyboard();
                saveInputHistoryRecord(mEtMonthNumber.getText().toString());
                hideMonthRcv();
            }
        });
    }

    /**
     * Hook called when a numeric field gains focus or COD is toggled; empty here.
     */
    protected void scrollToBottom() {

    }

    /**
     * 缓存输入历史
     */
    protected void saveInputHistoryRecord(String number) {
        if (number.length() != MONTH_CODE_LEN) return;
        if (mHistoryList.contains(number)) return;
        if (mHistoryList.size() < HISTORY_MAX) {
            mHistoryList.add(0, number);
        } else {
            mHistoryList.remove(mHistoryList.size() - 1);//移除最后一个
            mHistoryList.add(0, number);
        }
        ReadLocalCacheUtils.getInstance().putJsonData("monthCodeRecord", GsonUtils.toJson(mHistoryList));
        notifyMonthAdapter();
    }

    /**
     * Hides the other form rows, COD included, so the dropdown takes their space.
     */
    private void showMonthRcv() {
        // The close bar is shown or hidden only together with the list, under the same null check.
        if (monthRcv != null) {
            monthRcv.setVisibility(View.VISIBLE);
            ll_close_rcv.setVisibility(View.VISIBLE);
        }
        rl_weight.setVisibility(View.GONE);
        rl_websitePrice.setVisibility(View.GONE);
        rlAddValueServices.setVisibility(View.GONE);
        lineSpace1.setVisibility(View.GONE);
        lineSpace2.setVisibility(View.GONE);
        ll_realname_auth.setVisibility(View.GONE);
        ll_place_order.setVisibility(View.GONE);
        rlCOD.setVisibility(View.GONE);
        codLine.setVisibility(View.GONE);
    }

    /**
     * Restores the rows hidden by showMonthRcv except the COD row and its divider; their
     * visibility comes back only through showVisibleAddValueServices, whose flag is left
     * unchanged.
     */
    protected void hideMonthRcv() {
        if (monthRcv != null) {
            monthRcv.setVisibility(View.GONE);
            ll_close_rcv.setVisibility(View.GONE);
        }
        rl_weight.setVisibility(View.VISIBLE);
        rl_websitePrice.setVisibility(View.VISIBLE);
        rlAddValueServices.setVisibility(View.VISIBLE);
        lineSpace1.setVisibility(View.VISIBLE);
        lineSpace2.setVisibility(View.VISIBLE);
        ll_realname_auth.setVisibility(View.VISIBLE);
        ll_place_order.setVisibility(View.VISIBLE);
        if (softKeyBoardHelper != null) softKeyBoardHelper.hideKeyboard();
    }

    /**
     * Parses the weight, with an empty field read as 0, and steps it by 1 kg. E.g. 99.50 with "+"
     * gives 100.50, so a toast is shown and the field is left as it was; 0.40 with "-" gives
     * -0.60, which is floored to 0.
     */
    private void calcWeight(String action) {
        String weightStr = etWeight.getText().toString().trim();
        if (TextUtils.isEmpty(weightStr)) weightStr = "0.00";
        double weight = Double.parseDouble(weightStr);
        switch (action) {
            case "+":
                weight = weight + 1.00;
                if (weight > 100) {
                    MyToastUtils.showWarnToast("最大重量100kg");
                    return;
                }
                break;
            case "-":
                weight = weight - 1.00;
                if (weight < 0) weight = 0.00;
                break;
        }
        // The button state follows the new value: over 100 disables "+", 0 or less disables "-",
        // anything else enables both.
        if (weight > 100) {
            setWeightStatus(iv_weight_add, iv_weight_minus, 1);
        } else if (weight <= 0.00) {
            setWeightStatus(iv_weight_add, iv_weight_minus, 2);
        } else {
            setWeightStatus(iv_weight_add, iv_weight_minus, 3);
        }
        etWeight.setText(CommonUtils.getFormatterNum(weight));
        etWeight.setSelection(CommonUtils.getFormatterNum(weight).length());
        getFreightLimitation(true);
        refreshButtonStatus();
    }

    /**
     * Steps the discount by 1 with the parsed mFreight as its cap. E.g. with freight 12.00, 11.50
     * plus 1 gives 12.50, so a toast is shown and nothing changes; 0.60 minus 1 is floored to
     * 0.00, and "-" on a value of 0 or less returns at once.
     */
    private void calcMoney(String action) {
        String priceStr = etMoney.getText().toString().trim();
        double price = 0.00;
        if (!TextUtils.isEmpty(priceStr)) price = Double.parseDouble(priceStr);
        double freight = 0.00;
        if (!TextUtils.isEmpty(mFreight)) freight = Double.parseDouble(mFreight);
        switch (action) {
            case "+":
                price = price + 1.00;
                if (price > freight) {
                    MyToastUtils.showWarnToast("优惠金额不能大于运费金额");
                    return;
                }
                break;
            case "-":
                if (price <= 0) return;
                price = price - 1.00;
                if (price < 0) price = 0.00;
                break;
        }
        if (price > freight) {
            setWeightStatus(iv_money_add, iv_money_minus, 1);
        } else if (price <= 0.00) {
            setWeightStatus(iv_money_add, iv_money_minus, 2);
        } else {
            setWeightStatus(iv_money_add, iv_money_minus, 3);
        }
        etMoney.setText(CommonUtils.getFormatterNum(price));
        etMoney.setSelection(CommonUtils.getFormatterNum(price).length());
        getFreightLimitation(true);
        refreshButtonStatus();
    }

    /**
     * Hook called at the end of setRadioButtonChecked with the newly chosen mode.
     */
    protected void updatePayMode(String payMode) {
        // 子类重写改变payMode
    }

    /**
     * 设置重量的状态
     *
     * @param state 1 最大状态 2 最小状态 3 普通状态
     */
    private void setWeightStatus(ImageView addIV, ImageView minusIV, int state) {
        if (state == STATUS_1) {
            addIV.setImageResource(R.mipmap.add_disabled);
            addIV.setEnabled(false);
            minusIV.setImageResource(R.mipmap.list_reduce3x);
            minusIV.setEnabled(true);
        } else if (state == STATUS_2) {
            minusIV.setImageResource(R.mipmap.list_reduce_gray3x);
            minusIV.setEnabled(false);
            addIV.setImageResource(R.mipmap.list_add3x);
            addIV.setEnabled(true);
        } else {
            addIV.setImageResource(R.mipmap.list_add3x);
            addIV.setEnabled(true);
            minusIV.setImageResource(R.mipmap.list_reduce3x);
            minusIV.setEnabled(true);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        llGoodstype.setOnClickListener(v -> {
            setGoodsTypeDialog();
        });
        iv_weight_minus.setOnClickListener(v -> {
            calcWeight("-");
        });
        iv_weight_add.setOnClickListener(v -> {
            calcWeight("+");
        });
        iv_money_minus.setOnClickListener(v -> {
            calcMoney("-");
        });
        iv_money_add.setOnClickListener(v -> {
            calcMoney("+");
        });
        rlPaidByShipper.setOnClickListener(v -> {
            mPayMode = PAYMODE_1;
            setRadioButtonChecked();
        });
        rlMonthlyStatement.setOnClickListener(v -> {
            mPayMode = PAYMODE_2;
            setRadioButtonChecked();
        });
        rlFreightCollect.setOnClickListener(v -> {
            mPayMode = PAYMODE_3;
            setRadioButtonChecked();
        });
        rlAddValueServices.setOnClickListener(v -> {
            showVisibleAddValueServices();
        });
        // The freight becomes editable only while the item-type row is visible; otherwise the
        // click does nothing.
        edit_freight_ll.setOnClickListener(v -> {
            if (ll_create_order_itemtype.getVisibility() == View.VISIBLE) {
                setEditFreight();
            }
        });
        // A focus listener does not fire again while the field already has focus, so a click
        // reloads the history and reopens the dropdown and keyboard.
        mEtMonthNumber.setOnClickListener(v -> {
            readMonthHistoryData();
            showMonthRcv();
            notifyMonthAdapter();
            showMonthCodeBoard();
        });
        tvClose.setOnClickListener(v -> {
            hideMonthRcv();
        });
        // Opens the protocol-customer page; the chosen customer comes back through
        // onActivityResult with REQUEST_CODE_PHOTO.
        tvMonthCustomer.setOnClickListener(v -> Router.getInstance().build("/sto/client/protocol/mine").route(getContext(), REQUEST_CODE_PHOTO, null));
    }

    private void setGoodsTypeDialog() {
        // Built with the current list and selection; picking an item replaces mLabelType, updates
        // the label and refreshes the button.
        GoodsTypeDialogHelper goodsTypeDialogHelper = new GoodsTypeDialogHelper(getContext(), mGoodsTypeList, mLabelType);
        goodsTypeDialogHelper.setGridLayoutManager(3, 16);
        goodsTypeDialogHelper.setOnMyItemClickListener(labelType -> {
            mLabelType = labelType;
            tv_goodstype.setText(labelType.getTypeName());
            refreshButtonStatus();
        });
    }

    /**
     * COD can be edited only under shipper-pays, and only monthly settlement shows the month row;
     * every other mode also clears the month number and hides the dropdown, while monthly
     * settlement keeps the number already typed.
     */
    protected void setRadioButtonChecked() {
        if (TextUtils.equals(mPayMode, PAYMODE_1)) {
            iconPaidByShipper.setImageResource(R.mipmap.list_rb);
            iconMonthlyStatement.setImageResource(R.mipmap.list_rb_gray);
            iconFreightCollect.setImageResource(R.mipmap.list_rb_gray);
            llMonth.setVisibility(View.GONE);
            hideMonthRcv();
            mEtMonthNumber.setText("");
            etCOD.setEnabled(true);
        } else if (TextUtils.equals(mPayMode, PAYMODE_2)) {
            iconPaidByShipper.setImageResource(R.mipmap.list_rb_gray);
            iconMonthlyStatement.setImageResource(R.mipmap.list_rb);
            iconFreightCollect.setImageResource(R.mipmap.list_rb_gray);
            llMonth.setVisibility(View.VISIBLE);
            etCOD.setEnabled(false);
            etCOD.setText("");
        } else if (TextUtils.equals(mPayMode, PAYMODE_3)) {
            iconPaidByShipper.setImageResource(R.mipmap.list_rb_gray);
            iconMonthlyStatement.setImageResource(R.mipmap.list_rb_gray);
            iconFreightCollect.setImageResource(R.mipmap.list_rb);
            llMonth.setVisibility(View.GONE);
            hideMonthRcv();
            mEtMonthNumber.setText("");
            etCOD.setEnabled(false);
            etCOD.setText("");
        } else {
            iconPaidByShipper.setImageResource(R.mipmap.list_rb);
            iconMonthlyStatement.setImageResource(R.mipmap.list_rb_gray);
            iconFreightCollect.setImageResource(R.mipmap.list_rb_gray);
            llMonth.setVisibility(View.GONE);
            hideMonthRcv();
            mEtMonthNumber.setText("");
            etCOD.setEnabled(false);
            etCOD.setText("");
        }
        // Both hooks run after any change of mode, including the call from init.
        updatePayMode(mPayMode);
        refreshButtonStatus();
    }

    private void showVisibleAddValueServices() {
        // Collapsing clears the COD text, and isCODBoolean then returns false because the row is
        // hidden, so validateCOD stops checking it.
        if (isVisibleAddValueServices) {
            rlCOD.setVisibility(View.GONE);
            etCOD.setText("");
            codLine.setVisibility(View.GONE);
            ivArrow.setImageResource(R.mipmap.skip_track_down);
            isVisibleAddValueServices = false;
        } else {
            rlCOD.setVisibility(View.VISIBLE);
            codLine.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.mipmap.skip_track_up);
            isVisibleAddValueServices = true;
        }
        scrollToBottom();
    }

    /**
     * Replaces the shared keyBoardHelper with one bound to the weight field; both confirm and
     * cancel run the same clamping.
     */
    protected void showWeightKeyBoard() {
        keyBoardHelper = new KeyBoardHelper(keyboardView, etWeight);
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String money) {
                keyBoardHelper.hideKeyboard();
                showToastWeight();
            }

            @Override
            protected void onCancelClick(String number) {
                super.onCancelClick(number);
                showToastWeight();
            }
        });
    }

    /**
     * E.g. 120 becomes "100.00" with a warning, 0 or an empty field becomes "0.00", and a value in
     * range is left as typed without reformatting.
     */
    protected void showToastWeight() {
        String weight = etWeight.getText().toString();
        if (TextUtils.isEmpty(weight)) {
            etWeight.setText("0.00");
            etWeight.setSelection(etWeight.getText().length());
        } else {
            double weightDouble = Double.parseDouble(weight);
            if (weightDouble > 100) {
                etWeight.setText("100.00");
                etWeight.setSelection(etWeight.getText().length());
                MyToastUtils.showWarnToast("重量最大为100kg");
                setWeightStatus(iv_weight_add, iv_weight_minus, 1);
            } else if (weightDouble <= 0) {
                etWeight.setText("0.00");
                etWeight.setSelection(etWeight.getText().length());
                setWeightStatus(iv_weight_add, iv_weight_minus, 2);
            } else {
                setWeightStatus(iv_weight_add, iv_weight_minus, 3);
            }
        }
        getFreightLimitation(true);
    }

    protected void showMoneyKeyBoard() {
        keyBoardHelper = new KeyBoardHelper(keyboardView, etMoney);
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String money) {
                keyBoardHelper.hideKeyboard();
                showToastMoney();
            }

            @Override
            protected void onCancelClick(String number) {
                super.onCancelClick(number);
                showToastMoney();
            }
        });
    }

    /**
     * A discount above the freight is reset to 0.00, not to the freight. E.g. with freight 10.00,
     * typing 15 gives "0.00" and a warning; an empty mFreight counts as freight 0.
     */
    protected void showToastMoney() {
        String money = etMoney.getText().toString();
        double freight = 0.00;
        if (!TextUtils.isEmpty(mFreight)) freight = Double.parseDouble(mFreight);
        if (TextUtils.isEmpty(money)) {
            etMoney.setText("0.00");
            etMoney.setSelection(etMoney.getText().length());
            setWeightStatus(iv_money_add, iv_money_minus, 2);
        } else {
            double moneyDouble = Double.parseDouble(money);
            if (moneyDouble > freight) {
                etMoney.setText("0.00");
                etMoney.setSelection(etMoney.getText().length());
                MyToastUtils.showWarnToast("优惠金额不能大于运费金额");
                setWeightStatus(iv_money_add, iv_money_minus, 2);
            } else if (moneyDouble <= 0) {
                etMoney.setText("0.00");
                etMoney.setSelection(etMoney.getText().length());
                setWeightStatus(iv_money_add, iv_money_minus, 2);
            } else {
                setWeightStatus(iv_money_add, iv_money_minus, 3);
            }
        }
        getFreightLimitation(true);
    }

    /**
     * Hook called after any change that could affect the submit button: the month watcher, the
     * weight and discount steps, goods type, payment mode and COD.
     */
    protected void refreshButtonStatus() {

    }

    private void initGoodsTypeData() {
        // One LabelType per enum constant in declaration order; get(0) below needs the enum to
        // have at least one constant.
        mGoodsTypeList = new ArrayList<>();
        for (GoodsTypeEnum types : GoodsTypeEnum.values()) {
            mGoodsTypeList.add(new LabelType(types.getName(), types.getCode()));
        }
        mLabelType = mGoodsTypeList.get(0);
        tv_goodstype.setText(CommonUtils.checkIsEmpty(mLabelType.getTypeName()));
    }

    /**
     * 验证重量
     */
    protected boolean validateWeight() {
        String weight = etWeight.getText().toString();
        if (TextUtils.isEmpty(weight)) {
            MyToastUtils.showWarnToast("请输入重量");
            return false;
        }
        double weightDouble = Double.parseDouble(weight);
        if (weightDouble <= 0) {
            MyToastUtils.showWarnToast("请输入重量");
            return false;
        }
        return true;
    }

    /**
     * Passing true hides the edit icon and the price text, and passing false shows them.
     */
    protected void setVisibleWebsitePrice(boolean isVisible) {
        if (isVisible) {
            ivEditFreight.setVisibility(View.GONE);
            tvWebsitePrice.setVisibility(View.GONE);
        } else {
            ivEditFreight.setVisibility(View.VISIBLE);
            tvWebsitePrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when shipper-pays is selected and the COD row is visible.
     */
    protected boolean isCODBoolean() {
        if (!TextUtils.equals(PAYMODE_1, mPayMode)) {
            return false;
        }
        if (rlCOD.getVisibility() != View.VISIBLE) {
            return false;
        }
        return true;
    }

    /**
     * 设置网点报价
     */
    protected void setWebsitePrice(String websitePrice) {
        // Stores the raw text as the discount cap. E.g. "0.00" is shown as "--", and any positive
        // discount is then over the cap.
        mFreight = websitePrice;
        double freight = Double.parseDouble(websitePrice);
        String price;
        if (freight > 0) {
            price = CommonUtils.getFormatterNum(freight);
        } else {
            price = "--";
        }
        tvWebsitePrice.setText(SpannableBuilder.create(getContext())
                .append("官方报价：", R.dimen.sp_12, R.color.color_999999)
                .append(price, R.dimen.sp_12, R.color.color_0077FF)
                .append(" 元", R.dimen.sp_12, R.color.color_999999)
                .build());
    }

    /**
     * 对代收货款进行设置（去除0，超过最大值的处理）
     */
    private void setCOD() {
        String cod = etCOD.getText().toString().trim();
        if (TextUtils.isEmpty(cod)) {
            return;
        }
        double codDouble = Double.parseDouble(cod);
        if (codDouble <= 0) {
            etCOD.setText("");
        } else if (codDouble > 9999.99) {
            etCOD.setText("9999.99");
            etCOD.setSelection(etCOD.getText().toString().length());
        }
        refreshButtonStatus();
    }

    /**
     * Replaces the shared keyBoardHelper with one bound to the COD field; confirm and cancel both
     * normalise through setCOD.
     */
    private void showCODKeyBoard() {
        keyBoardHelper = new KeyBoardHelper(keyboardView, etCOD);
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String number) {
                keyBoardHelper.hideKeyboard();
                setCOD();
            }

            @Override
            protected void onCancelClick(String number) {
                super.onCancelClick(number);
                setCOD();
            }
        });
    }

    /**
     * @return 代收货款是否有效；
     * 寄件人付且显示代收货款时，需要判断是否输入、是否为0、是否大于最大值
     */
    protected boolean validateCOD() {
        String cod = etCOD.getText().toString().trim();
        if (isCODBoolean()) {
            if (TextUtils.isEmpty(cod)) {
                MyToastUtils.showWarnToast("请输入代收货款");
                return false;
            }
            double codDouble = Double.parseDouble(cod);
            if (codDouble <= 0) {
                MyToastUtils.showWarnToast("代收货款不能为0");
                return false;
            } else if (codDouble > 9999.99) {
                MyToastUtils.showWarnToast("代收货款不能大于9999.99");
                return false;
            }
        }
        return true;
    }

    /**
     * @return 运费金额是否大于0
     */
    protected boolean validateEditFreight() {
        // An empty field is read as 0 and fails.
        String freight = et_freight.getText().toString().trim();
        double freightDouble = 0.00;
        if (!TextUtils.isEmpty(freight)) freightDouble = Double.parseDouble(freight);
        if (freightDouble <= 0) {
            MyToastUtils.showWarnToast("请输入运费金额");
            return false;
        }
        return true;
    }

    /**
     * 文本框可以编辑运费
     */
    private void setEditFreight() {
        // Makes the field editable and focused with the cursor at the end, then opens its
        // keyboard.
        et_freight.setClickable(true);
        et_freight.setFocusable(true);
        et_freight.setFocusableInTouchMode(true);
        et_freight.requestFocus();
        et_freight.setSelection(et_freight.getText().toString().trim().length());
        et_freight.addTextChangedListener(new EditTextWatchUtils());
        setFreightKeyBoard(et_freight.hasFocus());
    }

    private void setFreightKeyBoard(boolean hasFocus) {
        // A local helper that shadows the field, so the shared keyBoardHelper is left unchanged;
        // it is hidden first so that it opens only while the freight field has focus.
        SoftKeyBoardHelper keyBoardHelper = new SoftKeyBoardHelper(keyboardView, et_freight);//创建默认的键盘操作
        keyBoardHelper.hideKeyboard();
        if (hasFocus) {
            keyBoardHelper.showKeyboard();
        }
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String money) {
                keyBoardHelper.hideKeyboard();
                // Locks the field again after confirm, then normalises the entered value.
                et_freight.setClickable(false);
                et_freight.setFocusable(false);
                et_freight.clearFocus();
                checkFreight();
            }
        });
    }

    private void checkFreight() {
        // An empty field becomes "0.00"; a value over 9999.99 becomes "9999.99", and any other
        // value is reformatted.
        String weight = et_freight.getText().toString().trim();
        double weightDouble = 0.00;
        if (!TextUtils.isEmpty(weight)) weightDouble = Double.parseDouble(weight);
        if (weightDouble > 9999.99) {
            et_freight.setText("9999.99");
        } else {
            et_freight.setText(CommonUtils.getFormatterNum(weightDouble));
        }
    }

    /**
     * 运费减去优惠金额，结果不大于0时显示0.00
     */
    private void setFreightPrice() {
        // E.g. freight 12.00 minus discount 3.50 shows 8.50, and 3.00 minus 5.00 shows "0.00".
        String freight = et_freight.getText().toString().trim();
        double freightDouble = 0.00;
        if (!TextUtils.isEmpty(freight)) freightDouble = Double.parseDouble(freight);
        String mJine = etMoney.getText().toString();
        double jineDouble = 0.00;
        if (!TextUtils.isEmpty(mJine)) jineDouble = Double.parseDouble(mJine);
        double subtract = BigDecimalUtils.subtract(freightDouble, jineDouble);
        if (subtract > 0) {
            et_freight.setText(CommonUtils.getFormatterNum(subtract));
        } else {
            et_freight.setText("0.00");
        }
    }

    /**
     * 通过回调获取月结货号
     */
    private void showMonthNumberDialog() {
        // Routes the dialog's loading state to this screen's loading dialog and fills the month
        // field with the chosen customer code; a null result changes nothing.
        new ChooseMonthNumberDialog(this, getRequestId(), new ChooseMonthNumberDialog.IRequestDataResult() {
            @Override
            public void showLoading() {
                OrderBusinessActivity.this.showLoading();
            }

            @Override
            public void hideLoading() {
                OrderBusinessActivity.this.hideLoading();
            }

            @Override
            public void onResult(RespMonthCustomerListBean.CustomerListBean data) {
                if (data == null) return;
                String customerCode = data.getCustomerCode();
                mEtMonthNumber.setText(CommonUtils.checkIsEmpty(customerCode));
            }
        }).show();
    }

    protected void showLoading() {
        // Guarded so repeated calls neither show nor dismiss the dialog twice.
        if (!commonLoadingDialog.isShowing()) {
            commonLoadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (commonLoadingDialog.isShowing()) {
            commonLoadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result for REQUEST_CODE_PHOTO, and expects data to be present
        // in that case; a missing customer changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            ProtocolCustomer customer = data.getParcelableExtra("ProtocolCustomer");
            if (customer == null) return;
            String customerCode = customer.getCustomerCode();
            mEtMonthNumber.setText(CommonUtils.checkIsEmpty(customerCode));
        }
    }

    protected void handlerWebsitePrice(RespFreightListBean websitePrice) {
        // A null bean is ignored; an empty price is passed on as "0.00", which setWebsitePrice
        // shows as "--".
        if (websitePrice == null) return;
        String price = websitePrice.getPrice();
        if (TextUtils.isEmpty(price)) price = "0.00";
        setWebsitePrice(price);
    }
}
