/*
 * Takes a receipt amount typed on an in-page keyboard and a payment type picked from a bottom
 * sheet, then opens the matching receipt screen through the router. The chosen type lives in
 * choosePaymentType and is also saved in the local cache under "choosePaymentType", so init can
 * restore the last choice through handlerPayment. The keyboard's confirm key and the confirm
 * button both lead to doDirectPayment, which validates type and amount before jumpActivity routes.
 * A text watcher keeps the clear button's visibility and the confirm button's enabled state in
 * step with the amount field.
 */
package cn.jaldavo.sxz.core.ui.orders.receipt.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CashierInputFilter;
import cn.jaldavo.sxz.core.utils.ReadLocalCacheUtils;
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoard;
import cn.jaldavo.sxz.core.view.keyboard.KeyBoardHelper;
import cn.jaldavo.sxz.core.view.keyboard.OnKeyClickListener;

import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class DirectPaymentFragment extends BaseFragment {

    /**
     * Upper limit for one receipt, checked by both the text watcher and doDirectPayment; joined
     * into a string it prints as "10000.0", as in showTipDialog.
     */
    private final double MAX_MONEY = 10000.0;
    /**
     * Payment type code that picks the route in jumpActivity; empty means none chosen and makes
     * doDirectPayment stop with a prompt.
     */
    private String choosePaymentType = "";

    EditText etMoney;
    HCommonLinearLayout choosePaymentAction;
    Button confirmAction;
    RelativeLayout clearAction;
    RelativeLayout rlCmbLayout;
    InputKeyBoard keyboardView;

    public DirectPaymentFragment() {
    }

    public static DirectPaymentFragment newInstance() {
        DirectPaymentFragment fragment = new DirectPaymentFragment();
        return fragment;
    }

    /**
     * Offers only the Alipay tag "1" and the cash tag "0"; the sheet is dismissed before
     * handlerPayment applies the tag.
     */
    void showChoosePayDialog() {
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addItem(R.mipmap.alipay, getContext().getString(R.string.string_alipay_receipt), "1")
                .addItem(R.mipmap.icon_yellow_cash, getContext().getString(R.string.string_cash_receipt), "0")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    handlerPayment(tag);
                })
                .build()
                .show();
    }


    /**
     * Applies a type tag from the dialog or the cache: stores it, saves it to the cache, then sets
     * the selector's text, colour and icon. An empty tag returns at once, so nothing is cached and
     * the views stay as laid out. Tag "2" is stored as empty and so reaches the default branch,
     * which shows the grey prompt.
     */
    void handlerPayment(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (TextUtils.equals(tag, "2")) {
            choosePaymentType = "";
        } else {
            choosePaymentType = tag;
        }

        ReadLocalCacheUtils.getInstance().putString("choosePaymentType", choosePaymentType);

        // Each call first resets to the selector shown and the other layout hidden; the switch
        // below changes this only in its own case.
        rlCmbLayout.setVisibility(View.GONE);
        choosePaymentAction.setVisibility(View.VISIBLE);
        switch (choosePaymentType) {
            case "1":
                choosePaymentAction.setDesText(getContext().getString(R.string.string_alipay_receipt));
                choosePaymentAction.setDesTextColor(getContext().getResources().getColor(R.color.color_333333));
                choosePaymentAction.setCategoryImage(getResources().getDrawable(R.mipmap.icon_ali_pay));
                break;
            case "0":
                choosePaymentAction.setDesText(getContext().getString(R.string.string_cash_receipt));
                choosePaymentAction.setDesTextColor(getContext().getResources().getColor(R.color.color_333333));
                choosePaymentAction.setCategoryImage(getResources().getDrawable(R.mipmap.icon_yellow_cash));
                break;
            case "2":
                rlCmbLayout.setVisibility(View.VISIBLE);
                choosePaymentAction.setVisibility(View.GONE);
                choosePaymentAction.setDesText(getContext().getString(R.string.string_cmb_receipt));
                choosePaymentAction.setDesTextColor(getContext().getResources().getColor(R.color.color_333333));
                choosePaymentAction.setCategoryImage(getResources().getDrawable(R.mipmap.zhaoshang3x));
                break;
            default:
                choosePaymentAction.setDesText("请选择收款方式");
                choosePaymentAction.setDesTextColor(getContext().getResources().getColor(R.color.color_BBBBBB));
                choosePaymentAction.setStatusImage(getResources().getDrawable(R.mipmap.add_disabled3x));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_direct_payment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        CashierInputFilter cashierInputFilter = new CashierInputFilter();
        // Typed amounts pass through CashierInputFilter; the watcher and doDirectPayment still
        // reject an empty field or a lone ".".
        etMoney.setFilters(new InputFilter[]{cashierInputFilter});

        // The keyboard's confirm key shares the fast-click guard and the doDirectPayment path with
        // the confirm button set up in setListener.
        new KeyBoardHelper(keyboardView, etMoney).setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String input) {
                //确定收款
                if (!ViewClickUtils.isFastClick()) {
                    doDirectPayment();
                }
            }
        });

        etMoney.addTextChangedListener(textWatcher);

        // This local shadows the field; handlerPayment sets the field itself from the restored
        // value.
        String choosePaymentType = ReadLocalCacheUtils.getInstance().getString("choosePaymentType");
        handlerPayment(choosePaymentType);
    }

    /**
     * Checks run in order: type chosen, amount present and not a lone ".", amount not zero
     * (ignored silently), amount within MAX_MONEY (else a tip dialog). For "12.50" with type "1"
     * every check passes and the route gets the trimmed text "12.50", not the parsed double.
     */
    void doDirectPayment() {
        if (TextUtils.isEmpty(choosePaymentType)) {
            MyToastUtils.showInfoToast("请选择收款方式");
            return;
        }

        String price = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(price) || TextUtils.equals(price, ".")) {
            MyToastUtils.showInfoToast("请输入收款金额");
            return;
        }

        double countPrice = Double.parseDouble(price);
        // Zero, such as "0" or "0.00", enables the confirm button in the watcher but returns here
        // without any message.
        if (countPrice == 0) {
            return;
        }

        if (countPrice > MAX_MONEY) {
            showTipDialog();
            return;
        }

        jumpActivity(price);

    }

    /**
     * Each route gets NoOrderNo set to 1 and the amount string as realPrice; an unmatched type
     * routes nowhere.
     */
    private void jumpActivity(String price) {
        switch (choosePaymentType) {
            case "1":
                //支付宝线下收款
                Router.getInstance().build("/sto/receivables/alipay/scan_self")
                        .paramInt("NoOrderNo", 1)
                        .paramString("realPrice", price)
                        .route();
                break;
            case "0":
                //现金收款
                Router.getInstance().build("/sto/receivables/cash")
                        .paramInt("NoOrderNo", 1)
                        .paramString("realPrice", price)
                        .route();
                break;
            case "2":
                //招行收款
                Router.getInstance().build("/sto/receivables/cmb")
                        .paramInt("NoOrderNo", 1)
                        .paramString("realPrice", price)
                        .route();
                break;
            default:
                break;
        }

    }

    private void showTipDialog() {
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getActivity(), "单笔收款金额上限为" + MAX_MONEY + "元");
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the clear button only while the field has text.
            clearAction.setVisibility(TextUtils.isEmpty(etMoney.getText().toString()) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Confirm is disabled for an empty field, a lone "." or an amount above MAX_MONEY, and
            // enabled otherwise, zero included; for example "10000" enables it and "10000.01"
            // disables it.
            if (TextUtils.isEmpty(etMoney.getText().toString().trim()) || TextUtils.equals(etMoney.getText().toString().trim(), ".")) {
                confirmAction.setEnabled(false);
            } else {
                double countPrice = Double.parseDouble(s.toString());
                if (countPrice > MAX_MONEY) {
                    confirmAction.setEnabled(false);
                } else {
                    confirmAction.setEnabled(true);
                }
            }
        }
    };

    /**
     * Binds the views that init, setListener and handlerPayment reach through these fields, so it
     * has to run before them.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        rlCmbLayout = rootView.findViewById(R.id.rl_cmb_layout);
        etMoney = rootView.findViewById(R.id.etMoney);
        keyboardView = rootView.findViewById(R.id.keyboard_view);
        choosePaymentAction = rootView.findViewById(R.id.choosePaymentAction);
        clearAction = rootView.findViewById(R.id.clearAction);
        confirmAction = rootView.findViewById(R.id.confirmAction);
    }


    @Override
    public void setListener() {
        choosePaymentAction.setOnClickListener(v -> {
            if (!ViewClickUtils.isFastClick()) {
                showChoosePayDialog();
            }
        });

        //确定
        confirmAction.setOnClickListener(v -> {
            if (!ViewClickUtils.isFastClick()) {
                doDirectPayment();
            }
        });

        //清除
        clearAction.setOnClickListener(v -> {
            // Setting empty text fires the text watcher, which hides this button and disables
            // confirm.
            etMoney.setText("");
        });
    }

}
