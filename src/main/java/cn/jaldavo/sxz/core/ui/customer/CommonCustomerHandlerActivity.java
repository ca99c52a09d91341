/*
 * Shows a form to add, view, edit or delete one saved customer, and the mode depends on whether
 * the launching intent carries an existing customer. init either fills and locks the form for an
 * existing customer, or opens an empty form with a save action; for an existing customer, the more
 * menu switches to editing or asks to delete. Field listeners feed one shared request object:
 * leaving the phone field looks up real-name data, the region dialog sets province, city and area,
 * and the ID photo fills name and number. saveCommonCustomer validates the fields, copies them
 * into that request and sends create or edit. A successful delete, an edit, or a create that
 * returns an id posts a refresh event and closes the screen.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.utils.RegexUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.AddressBookReq;
import cn.jaldavo.sxz.core.bean.CommonCustomerReq;
import cn.jaldavo.sxz.core.bean.CommonCustomerRes;
import cn.jaldavo.sxz.core.bean.CreateCustomerRes;
import cn.jaldavo.sxz.core.bean.RespRealnameBean;
import cn.jaldavo.sxz.core.constant.Constants;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.engine.service.CustomerApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.ToolServiceUtils;
import cn.jaldavo.sxz.core.view.dialog.RegionChooseDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.milavan.wireless.bridge.service.tool.IDetectIdCardInfoCallback;
import com.milavan.wireless.bridge.service.tool.IdCardInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 常用客户页面
 */

@Route(path = "/sto/client/normal/add")
public class CommonCustomerHandlerActivity extends SxzCoreThemeActivity {
    /**
     * Intent extra holding the customer to show; when it is absent, the screen adds a new
     * customer.
     */
    public static final String COMMON_CUSTOMER_KEY = "common_customer_key";
    /**
     * Intent extra for the opening mode: 0 opens an existing customer straight in edit mode and
     * makes back post a list refresh, and a missing value reads as -1.
     */
    public static final String TYPE = "type";

    private TitleLayout tl;
    private EditText etPhone;
    private EditText etName;
    private LinearLayout llCertificateType;
    private TextView tvCertificateType;
    private ImageView ivCardType;
    private EditText etCertificateNum;
    private LinearLayout llTakePhoto;
    private TextView tvTakePhoto;
    private ImageView ivTakePhoto;
    private TextView tvPcd;
    /**
     * One request object filled step by step: getAddress and setUpdatePcd write region names and
     * codes, the phone lookup may write the card number, and saveCommonCustomer writes the rest
     * before sending.
     */
    private CommonCustomerReq commonCustomerReq = new CommonCustomerReq();
    private ImageView ivPcd;
    private EditText etAddress;
    private EditText etRemark;
    private EditText etEmail;
    private EditText etQq;
    private EditText etWeixin;
    private EditText etAlipay;
    /**
     * Display names of card types; index i pairs with Constants.CARD_TYPE_CODE[i], and
     * getCardTypeName and saveCommonCustomer rely on that pairing to map between names and codes.
     */
    private List<String> cardTypes = Arrays.asList(Constants.CARD_TYPE);
    /**
     * Customer being viewed or edited; null means the screen creates a new one, and this decides
     * between createCustomer and editCustomer.
     */
    private CommonCustomerRes.CommonCustomer data;
    private int type;
    /**
     * Becomes true once the phone lookup returns a card number; until the number field changes
     * again, saving keeps that number in the request instead of the text in the field, which only
     * shows a formatted copy.
     */
    private boolean getValididcardCode = false;
    /**
     * Index of the selected card type in cardTypes; the picker opens on it, and both the picker
     * and getType keep it current.
     */
    private int position = 0;
    private RegionChooseDialog mRegionChooseDialog;
    /**
     * Region path last chosen or loaded, province first; it is handed to RegionChooseDialog as the
     * current selection.
     */
    private List<Region> mRegionList = new ArrayList<>();
    /**
     * Holds the chosen names and codes for province, city and area until setUpdatePcd copies them
     * into the request.
     */
    private AddressBookReq addressBookReq = new AddressBookReq();

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_customer_handler;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Views must be bound before any branch below sets titles or text on them.
        super.init(savedInstanceState);
        assignViews();
        data = getIntent().getParcelableExtra(COMMON_CUSTOMER_KEY);
        type = getIntent().getIntExtra(TYPE, -1);
        // An existing customer opens read-only behind a more icon; with type 0 it also switches
        // straight to edit mode, and the more icon is still made visible afterwards in both cases.
        if (data != null) {
            tl.setTitle("详情");
            fillData();
            setEnable(false);
            if (type == 0) {
                setEditType();
            }
            ImageView rightImageView = tl.getRightImageView();
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageResource(R.mipmap.more_three3x);
            rightImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindow();
                }
            });
        } else {
            tl.setTitle("新增");
            // A new customer starts with the first card type, which matches the initial position
            // of 0.
            tvCertificateType.setText(Constants.CARD_TYPE[position]);
            setRightButton();
        }

    }

    @Override
    public void onBackPressed() {
        // Type 0 screens post a refresh event with no payload before closing; all other screens
        // use the default back handling.
        if (type == 0) {//返回需要刷新列表数据
            EventBus.getDefault().post(new MessageEvent(EventConstant.COMMON_CUSTOMER, null));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The lookup runs when the phone field loses focus and holds non-empty text; the
                // number format is not checked first.
                if (!b) {//失去焦点时按手机号查询实名信息
                    final String phone = CommonUtils.getTextString(etPhone);
                    if (!TextUtils.isEmpty(phone)) {
                        findByMobile(phone);
                    }
                }
            }
        });

        llCertificateType.setOnClickListener(new View.OnClickListener() {//选择证件类型
            @Override
            public void onClick(View view) {
                showCardTypeDialog();

            }
        });
        tvPcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRegionChooseDialog();
            }
        });
        etCertificateNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the number, whether typed or set in code, drops the looked-up
                // number so that the field text is saved instead.
                getValididcardCode = false;
            }
        });
        llTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//识别身份证信息
                // The OCR result overwrites name and number, and a null result leaves the form as
                // it was. Setting the number fires the watcher above, so a looked-up number is
                // replaced by the scanned one.
                ToolServiceUtils.goOcrDetectIdCardInfo(true, new IDetectIdCardInfoCallback() {
                    @Override
                    public void onResult(IdCardInfo idCardInfo) {
                        if (idCardInfo == null) {
                            return;
                        }
                        etName.setText(TextUtils.isEmpty(idCardInfo.name) ? "" : idCardInfo.name);
                        etCertificateNum.setText(TextUtils.isEmpty(idCardInfo.idNo) ? "" : idCardInfo.idNo);
                    }
                });
            }
        });
    }

    /**
     * 选择省市区
     */
    private void showRegionChooseDialog() {
        // A new dialog is built on each click and starts from mRegionList, so it reopens on the
        // last chosen or loaded path.
        mRegionChooseDialog = new RegionChooseDialog(this, mRegionList, new RegionChooseDialog.OnChooseRegionListener() {
            @Override
            public void onResult(List<Region> chooseRegionList) {
                setRegions(chooseRegionList);
            }

            @Override
            public void onDismiss() {
            }
        });
        mRegionChooseDialog.show();
    }

    /**
     * Stores a chosen region path of one to three levels. A null or empty list changes nothing,
     * and for one or two levels the lower names and codes are blanked. Any other length still
     * replaces mRegionList but leaves addressBookReq as it was.
     */
    private void setRegions(List<Region> chooseRegionList) {
        if (chooseRegionList != null && !chooseRegionList.isEmpty()) {
            mRegionList.clear();
            mRegionList.addAll(chooseRegionList);
        } else {
            return;
        }

        if (chooseRegionList.size() == 1) {
            addressBookReq.setProv(chooseRegionList.get(0).getName());
            addressBookReq.setProvCode(chooseRegionList.get(0).getCode());
            addressBookReq.setCity("");
            addressBookReq.setCityCode("");
            addressBookReq.setArea("");
            addressBookReq.setAreaCode("");
        } else if (chooseRegionList.size() == 2) {
            addressBookReq.setProv(chooseRegionList.get(0).getName());
            addressBookReq.setProvCode(chooseRegionList.get(0).getCode());
            addressBookReq.setCity(chooseRegionList.get(1).getName());
            addressBookReq.setCityCode(chooseRegionList.get(1).getCode());
            addressBookReq.setArea("");
            addressBookReq.setAreaCode("");
        } else if (chooseRegionList.size() == 3) {
            addressBookReq.setProv(chooseRegionList.get(0).getName());
            addressBookReq.setProvCode(chooseRegionList.get(0).getCode());
            addressBookReq.setCity(chooseRegionList.get(1).getName());
            addressBookReq.setCityCode(chooseRegionList.get(1).getCode());
            addressBookReq.setArea(chooseRegionList.get(2).getName());
            addressBookReq.setAreaCode(chooseRegionList.get(2).getCode());
        }
        // The label is built before checkReplenishRegions runs, so it reflects only the levels
        // actually chosen; saveCommonCustomer later splits this text on spaces.
        tvPcd.setText(CommonUtils.packagePca(addressBookReq));
        checkReplenishRegions();
    }

    /**
     * For example, choosing only a province P leaves city and area empty, so both names become P
     * while both codes stay empty.
     */
    private void checkReplenishRegions() {
        // Only names are filled: a missing city takes the province name and a missing area takes
        // the city name. The codes stay empty, and setUpdatePcd copies these names and codes.
        if (TextUtils.isEmpty(addressBookReq.getCity())) {//如果有省没有市,给它补上
            addressBookReq.setCity(addressBookReq.getProv());
        }
        if (TextUtils.isEmpty(addressBookReq.getArea())) {//如果有省有市没有区,给它补上
            addressBookReq.setArea(addressBookReq.getCity());
        }
        setUpdatePcd();
    }


    /**
     * 切换为编辑状态
     */
    private void setEditType() {
        // Switches the screen to editing: it adds the save button, enables the fields, sets the
        // picker position from the stored type code, and shows the card number raw rather than in
        // the formatted form that fillData shows.
        tl.setTitle("编辑");
        setRightButton();
        setEnable(true);
        getType(getCardTypeName(data.getCardType()));
        // Setting the number fires the watcher, so any earlier lookup flag is cleared and this raw
        // text is what gets saved.
        etCertificateNum.setText(CommonUtils.checkIsEmpty(data.getCardNo()));
    }

    /**
     * 弹出证件类型框
     */
    private void showCardTypeDialog() {
        // Choosing a card type also toggles the ID photo action: only indices 0 and 9 enable it
        // with the blue icon and colour, and every other type disables it and greys it out.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String cardType = cardTypes.get(options1);
                tvCertificateType.setText(cardType);
                if (options1 == 0 || options1 == 9) {
                    llTakePhoto.setEnabled(true);
                    ivTakePhoto.setBackgroundResource(R.mipmap.camera_blue3x);
                    tvTakePhoto.setTextColor(CommonUtils.getColor(R.color.color_0077FF));
                } else {
                    llTakePhoto.setEnabled(false);
                    ivTakePhoto.setBackgroundResource(R.mipmap.camera_gray3x);
                    tvTakePhoto.setTextColor(CommonUtils.getColor(R.color.color_999999));
                }
                // Stored so that the next picker opens on this choice.
                position = options1;
            }
        }).setCancelColor(CommonUtils.getColor(R.color.color_FF6868))
                .setSelectOptions(position, position, position)
                .build();
        pvOptions.setPicker(cardTypes);
        pvOptions.show();
    }

    /**
     * 初始化popupWindow
     */
    private void showPopupWindow() {
        View view = View.inflate(this, R.layout.popupwindow_more, null);
        final PopupWindow pop = new PopupWindow(view,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        // The background is dimmed to half alpha while the popup shows and restored in the dismiss
        // listener; being focusable and outside-touchable, the popup closes when the user taps
        // elsewhere.
        CommonUtils.setBackgroundAlpha(getContext(), 0.5f);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // Anchored at the top right, 16dp from the edge, just below the title bar's measured
        // height.
        pop.showAtLocation(tl, Gravity.RIGHT | Gravity.TOP, QMUIDisplayHelper.dpToPx(16), tl.getMeasuredHeight());
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(getContext(), 1.0f);
            }
        });

        view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditType();
                pop.dismiss();
            }
        });

        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDelete();
                pop.dismiss();
            }
        });

    }

    /**
     * 弹框确认删除
     */
    private void isDelete() {
        // Deletion happens only after the user confirms, and the dialog is dismissed before the
        // request starts.
        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "您确定删除吗?", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                deleteCustomer();
            }
        });
    }

    /**
     * 删除常用客户
     */
    private void deleteCustomer() {
        // Deletes by the id of the shown customer; on success the list is told to refresh with no
        // payload and the screen closes. No failure handling is overridden here.
        Call<HttpResult<CreateCustomerRes>> call = ApiFactory.getApiService(CustomerApi.class).deleteCustomer(data.getId());
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<CreateCustomerRes>(new CommonLoadingDialog(getContext(), "正在删除中")) {
            @Override
            public void success(CreateCustomerRes createCustomerRes) {
                MyToastUtils.showSuccessToast("删除成功");
                EventBus.getDefault().post(new MessageEvent(EventConstant.COMMON_CUSTOMER, null));
                finish();
            }
        });

    }

    /**
     * Maps a card type code to its display name through the shared index of CARD_TYPE_CODE and
     * CARD_TYPE; it returns null for an empty or unknown code, which leaves the label empty when
     * used as its text.
     */
    private String getCardTypeName(String cardType) {
        if (TextUtils.isEmpty(cardType)) {
            return null;
        }
        int index = Arrays.asList(Constants.CARD_TYPE_CODE).indexOf(cardType);
        if (index == -1) {
            return null;
        }
        return Constants.CARD_TYPE[index];
    }

    /**
     * 设置证件类型
     */
    private int getType(String type) {
        // Resets to 0 first, so an unknown or null name selects the first type; if a name occurs
        // twice, the last match wins. The result is kept in position for the picker.
        position = 0;
        for (int i = 0; i < cardTypes.size(); i++) {
            if (TextUtils.equals(cardTypes.get(i), type)) {
                position = i;
            }
        }
        return position;
    }

    /**
     * 填充客户信息
     */
    private void fillData() {
        // Shows the stored customer; the card number appears formatted, and only when one is
        // stored.
        etPhone.setText(CommonUtils.checkIsEmpty(data.getPhone()));
        etName.setText(CommonUtils.checkIsEmpty(data.getName()));
        tvCertificateType.setText(getCardTypeName(data.getCardType()));
        if (!TextUtils.isEmpty(data.getCardNo())) {
            etCertificateNum.setText(CommonUtils.formatCardNum(data.getCardNo()));
        }
        // getAddress also preloads the region list and the request's region names and codes, so an
        // edit that never reopens the region dialog still sends the stored codes.
        tvPcd.setText(CommonUtils.checkIsEmpty(getAddress(data)));
        etAddress.setText(CommonUtils.checkIsEmpty(data.getAddress()));
        etRemark.setText(CommonUtils.checkIsEmpty(data.getRemark()));
        etEmail.setText(CommonUtils.checkIsEmpty(data.getEmail()));
        etQq.setText(CommonUtils.checkIsEmpty(data.getQq()));
        etWeixin.setText(CommonUtils.checkIsEmpty(data.getWeixin()));
        etAlipay.setText(CommonUtils.checkIsEmpty(data.getAlipay()));

    }

    /**
     * Returns an empty label when no province is stored, leaving mRegionList and the request's
     * region fields untouched. Otherwise it rebuilds a three-level path in which each parent code
     * comes from the level above, and the province's parent code is set to 86.
     */
    private String getAddress(CommonCustomerRes.CommonCustomer data) {
        if (TextUtils.isEmpty(data.getProvince())) {
            return "";
        }
        Region provRegion = new Region();
        provRegion.setName(data.getProvince());
        provRegion.setCode(data.getProvinceCode());
        provRegion.setParentCode("86");

        Region cityRegion = new Region();
        cityRegion.setName(data.getCity());
        cityRegion.setCode(data.getCityCode());
        cityRegion.setParentCode(data.getProvinceCode());

        Region areaRegion = new Region();
        areaRegion.setName(data.getArea());
        areaRegion.setCode(data.getAreaCode());
        areaRegion.setParentCode(data.getCityCode());
        mRegionList.clear();
        mRegionList.add(provRegion);
        mRegionList.add(cityRegion);
        mRegionList.add(areaRegion);
        commonCustomerReq.setProvince(data.getProvince());
        commonCustomerReq.setProvinceCode(data.getProvinceCode());
        commonCustomerReq.setCity(data.getCity());
        commonCustomerReq.setCityCode(data.getCityCode());
        commonCustomerReq.setArea(data.getArea());
        commonCustomerReq.setAreaCode(data.getAreaCode());

        // Levels are joined with single spaces, as in "P C A", which saveCommonCustomer splits
        // back into province, city and area.
        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtils.checkIsEmpty(data.getProvince()))
                .append(" ")
                .append(CommonUtils.checkIsEmpty(data.getCity()))
                .append(" ")
                .append(CommonUtils.checkIsEmpty(data.getArea()));
        return sb.toString();
    }

    /**
     * 设置可编辑状态
     */
    private void setEnable(boolean enabled) {
        // Locks or unlocks every editable field; the card type and region arrows turn invisible
        // but keep their space, while the photo action is removed from the layout.
        etPhone.setEnabled(enabled);
        etName.setEnabled(enabled);
        tvCertificateType.setEnabled(enabled);
        ivCardType.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        llTakePhoto.setVisibility(enabled ? View.VISIBLE : View.GONE);
        etCertificateNum.setEnabled(enabled);
        tvPcd.setEnabled(enabled);
        ivPcd.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        etAddress.setEnabled(enabled);
        etRemark.setEnabled(enabled);
        etEmail.setEnabled(enabled);
        etQq.setEnabled(enabled);
        etWeixin.setEnabled(enabled);
        etAlipay.setEnabled(enabled);
    }

    /**
     * 设置保存按钮
     */
    private void setRightButton() {
        // Hides the more icon and shows a save text action in the title bar.
        tl.getRightImageView().setVisibility(View.GONE);
        tl.setRightTv("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCommonCustomer();
            }
        });
    }

    /**
     * 保存常用客户
     */
    private void saveCommonCustomer() {
        // Validation stops at the first failing check, in screen order, and shows one warning;
        // nothing is sent until all checks pass.
        String phone = CommonUtils.getTextString(etPhone);
        String name = CommonUtils.getTextString(etName);
        String cardType = CommonUtils.getTextString(tvCertificateType);
        String cardNum = CommonUtils.getTextString(etCertificateNum);
        String pcd = CommonUtils.getTextString(tvPcd);
        String address = CommonUtils.getTextString(etAddress);
        String remark = CommonUtils.getTextString(etRemark);
        String email = CommonUtils.getTextString(etEmail);
        String qq = CommonUtils.getTextString(etQq);
        String weixin = CommonUtils.getTextString(etWeixin);
        String alipay = CommonUtils.getTextString(etAlipay);

        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showWarnToast("手机号码不能为空");
            return;
        }
        // A phone number passes if it is a mobile number, a landline such as 010-12345678 (0 with
        // two or three more digits, an optional dash or space, then seven or eight digits), or a
        // 400 number such as 4001234567 (400 followed by two groups of three or four digits).
        if (!RegexUtils.isMobileNo(phone)
                && !RegexUtils.isMatch("^0\\d{2,3}[- ]?\\d{7,8}", phone)
                && !RegexUtils.isMatch("^400(\\d{3,4}){2}$", phone)
                && !RegexUtils.isMatch("^400(\\d{3,4}){2}$", phone)) {
            MyToastUtils.showWarnToast("请输入正确的电话号码");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            MyToastUtils.showWarnToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(cardType)) {
            MyToastUtils.showWarnToast("证件类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(cardNum)) {
            MyToastUtils.showWarnToast("证件号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pcd)) {
            MyToastUtils.showWarnToast("省市区不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            MyToastUtils.showWarnToast("详细地址不能为空");
            return;
        }

        commonCustomerReq.setPhone(phone);
        commonCustomerReq.setName(name);
        // The label text is mapped back to a code through the same index; the label is only ever
        // set from CARD_TYPE names or left empty, and the empty case is caught above.
        int index = cardTypes.indexOf(cardType);
        commonCustomerReq.setCardType(Constants.CARD_TYPE_CODE[index]);
        // While the lookup flag holds, the request keeps the raw number from findByMobile rather
        // than the formatted field text.
        if (!getValididcardCode) {
            commonCustomerReq.setCardNo(cardNum);
        }
        // Names are read back from the label, so "P C A" gives three parts. With fewer parts, the
        // request keeps the names already set for the lower levels, such as those
        // checkReplenishRegions filled in, and the codes are not touched here.
        String[] pcds = pcd.split(" ");
        if (pcds.length >= 1) {
            commonCustomerReq.setProvince(pcds[0]);
        }
        if (pcds.length >= 2) {
            commonCustomerReq.setCity(pcds[1]);
        }
        if (pcds.length >= 3) {
            commonCustomerReq.setArea(pcds[2]);
        }
        commonCustomerReq.setAddress(address);
        commonCustomerReq.setRemark(remark);
        // The email is checked only after the earlier fields were copied, so a bad email leaves
        // the request partly updated but sends nothing; an empty email passes.
        if (!TextUtils.isEmpty(email) && !RegexUtils.isEmail(email)) {
            MyToastUtils.showWarnToast("请输入正确的邮箱");
            return;
        }
        commonCustomerReq.setEmail(email);
        commonCustomerReq.setQq(qq);
        commonCustomerReq.setWeixin(weixin);
        commonCustomerReq.setAlipay(alipay);

        // A null data means create; otherwise the stored id is added so that the server edits that
        // customer.
        if (data == null) {
            createCustomer();
        } else {
            commonCustomerReq.setId(data.getId());
            editCustomer();

        }


    }

    /**
     * 编辑常用客户
     */
    private void editCustomer() {
        Call<HttpResult<CreateCustomerRes>> call = ApiFactory.getApiService(CustomerApi.class).editCustomer(ReqBodyWrapper.getReqBody(commonCustomerReq));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<CreateCustomerRes>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(CreateCustomerRes createCustomerRes) {
                MyToastUtils.showSuccessToast("修改成功");
                // The saved request itself is the event payload, so listeners receive the edited
                // values.
                EventBus.getDefault().post(new MessageEvent(EventConstant.COMMON_CUSTOMER, commonCustomerReq));
                finish();
            }
        });

    }

    /**
     * 同步省市区编码
     */
    private void setUpdatePcd() {
        // Names and codes are synced here; at save time the names of the levels shown in the
        // label are taken again from the label text.
        commonCustomerReq.setProvince(addressBookReq.getProv());
        commonCustomerReq.setCity(addressBookReq.getCity());
        commonCustomerReq.setArea(addressBookReq.getArea());
        commonCustomerReq.setProvinceCode(addressBookReq.getProvCode());
        commonCustomerReq.setCityCode(addressBookReq.getCityCode());
        commonCustomerReq.setAreaCode(addressBookReq.getAreaCode());
    }

    /**
     * 创建常用客户
     */
    private void createCustomer() {
        Call<HttpResult<CreateCustomerRes>> call = ApiFactory.getApiService(CustomerApi.class).createCustomer(ReqBodyWrapper.getReqBody(commonCustomerReq));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<CreateCustomerRes>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(CreateCustomerRes createCustomerRes) {
                // The screen closes only when the response carries a non-empty id; a null response
                // or an empty id leaves the form open with no message.
                if (createCustomerRes != null) {
                    if (!TextUtils.isEmpty(createCustomerRes.getId())) {//保存成功
                        MyToastUtils.showSuccessToast("新增成功");
                        //通知刷新
                        EventBus.getDefault().post(new MessageEvent(EventConstant.COMMON_CUSTOMER, null));
                        finish();
                    }
                }
            }
        });

    }

    /**
     * 通过手机号查询实名信息
     */
    private void findByMobile(String phone) {
        // On success the name is always filled, while card type and number are filled only when
        // the response carries them.
        Call<HttpResult<RespRealnameBean>> call = ApiFactory.getApiService(BusinessApi.class).findByMobile(phone);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<RespRealnameBean>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(RespRealnameBean userRealNameBean) {
                if (userRealNameBean != null) {
                    etName.setText(CommonUtils.checkIsEmpty(userRealNameBean.getName()));
                    if (!TextUtils.isEmpty(userRealNameBean.getValididcardType())) {
                        tvCertificateType.setText(getCardTypeName(userRealNameBean.getValididcardType()));
                    }
                    if (!TextUtils.isEmpty(userRealNameBean.getValididcardCode())) {
                        // The raw number goes into the request and a formatted copy into the
                        // field. Because setText fires the watcher that clears the flag, the flag
                        // must be set after it, or the formatted text would be saved instead.
                        commonCustomerReq.setCardNo(CommonUtils.checkIsEmpty(userRealNameBean.getValididcardCode()));
                        etCertificateNum.setText(CommonUtils.formatCardNum(userRealNameBean.getValididcardCode()));
                        getValididcardCode = true;
                    }

                }
            }
        });
    }

    /**
     * Binds every view field; it must run before any other method here touches those fields.
     */
    private void assignViews() {
        tl = (TitleLayout) findViewById(R.id.tl);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etName = (EditText) findViewById(R.id.et_name);
        llCertificateType = (LinearLayout) findViewById(R.id.ll_certificate_type);
        tvCertificateType = (TextView) findViewById(R.id.tv_certificate_type);
        ivCardType = (ImageView) findViewById(R.id.iv_card_type);
        etCertificateNum = (EditText) findViewById(R.id.et_certificate_num);
        llTakePhoto = (LinearLayout) findViewById(R.id.ll_take_photo);
        ivTakePhoto = (ImageView) findViewById(R.id.iv_take_photo);
        tvTakePhoto = (TextView) findViewById(R.id.tv_take_photo);
        tvPcd = (TextView) findViewById(R.id.tv_pcd);
        ivPcd = (ImageView) findViewById(R.id.iv_pcd);
        etAddress = (EditText) findViewById(R.id.et_address);
        etRemark = (EditText) findViewById(R.id.et_remark);
        etEmail = (EditText) findViewById(R.id.et_email);
        etQq = (EditText) findViewById(R.id.et_qq);
        etWeixin = (EditText) findViewById(R.id.et_weixin);
        etAlipay = (EditText) findViewById(R.id.et_alipay);
    }

}
