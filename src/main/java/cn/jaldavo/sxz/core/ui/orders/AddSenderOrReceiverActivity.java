/*
 * Collects a sender's or receiver's name, phone, province/city/district and detail address, hands
 * the result back to the calling screen over EventBus, and finishes. The FROM extra picks the
 * mode, and only the sender mode offers name search, the map button and the save-as-customer
 * checkbox. The form can be filled from a passed-in AddressBookReq, the contact picker, a region
 * dialog, routed map or address-list choosers, text or image waybill detection, or a customer
 * suggestion. Every path writes region data into the shared addressBookReq model; on save, name,
 * phone and detail address are read from the edit texts instead.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.AddressBookReq;
import cn.jaldavo.sxz.core.bean.CommonCustomerReq;
import cn.jaldavo.sxz.core.bean.CommonCustomerRes;
import cn.jaldavo.sxz.core.bean.CreateCustomerRes;
import cn.jaldavo.sxz.core.bean.RespSmartParse;
import cn.jaldavo.sxz.core.engine.service.CommonApi;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.ToolServiceUtils;
import cn.jaldavo.sxz.core.view.PinchImageView;
import cn.jaldavo.sxz.core.view.dialog.RegionChooseDialog;

import com.milavan.wireless.bridge.service.tool.IDetectWaybillInfoCallback;
import com.milavan.wireless.bridge.service.tool.WaybillInfo;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.builder.IBuilder;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 手机系统联系人
 * 地理位置
 * 客户名字
 */
public class AddSenderOrReceiverActivity extends SxzCoreThemeActivity {

    /**
     * Intent key for a Parcelable AddressBookReq that getIntentData uses to prefill the form in
     * every mode.
     */
    public static final String ADDRESS_DATA = "address_data";
    /**
     * Intent key for the mode string. Its value sets the title and visible rows, and picks the
     * MessageEvent code that finishOrJump posts: 0, 1 or 2 for the three constants below.
     */
    public static final String FROM = "from";
    public static final String CHINA_SENDER = "china_sender";       //寄件一键
    public static final String CHINA_RECEIVER = "china_receiver";     //寄件二维码（单个收件人）
    public static final String CHINA_RECEIVER_MORE = "china_receiver_more";   //寄件二维码（多个收件人）

    /**
     * Request code for the system contact picker. onActivityResult sends results with this code to
     * readContactsResult.
     */
    private static final int SYSTEM_ADDRESS_BOOK = 0X01;
    /**
     * Shared by both the map chooser and the address-list chooser, so both results are parsed the
     * same way by baiduAddressPoiResult.
     */
    private static final int REQUEST_SEL_ADDRESS = 0X16;
    /**
     * Empty until getIntentData reads the FROM extra. If it stays empty or holds an unknown value,
     * finishOrJump shows an error toast and finishes without posting anything.
     */
    private String from = "";
    /**
     * Set only in CHINA_SENDER mode. It gates the customer name search and decides whether the
     * save-checkbox row comes back when suggestions are hidden.
     */
    private boolean isSenderFlag = false;
    /**
     * When false, the next non-empty name change skips the search and sets this back to true. This
     * lets a programmatic setText, after picking a suggestion or detecting a waybill, fill the
     * name without starting a new search.
     */
    private boolean isReqestCustomer = true;
    private TitleLayout title;
    private AppCompatButton btnSave;
    private TextView tvPicIdentifyDesc;
    private View viewVerticalLine;
    private ImageView ivPicIdentify;
    private LinearLayout picIdentifyLl;
    private RelativeLayout layoutIdentifyAddress1;
    private EditText etIdentifyAddress2;
    private ImageView iconAddressPhoto2;
    private TextView tvIdentifySave;
    private LinearLayout iconAddressPhotoLl;
    private RelativeLayout layoutIdentifyAddress2;

    private TextView tvName;
    private EditText etName;
    private RecyclerView matchedRcv;

    private TextView tvMobile;
    private EditText etPhone;
    private ImageView ivAddressBook;
    private LinearLayout addressBookLl;

    private TextView tvNationDistrict;
    private LinearLayout llNationDistrict;
    private TextView tvSelectProvinceCityDistrict;
    private AppCompatImageView ivAddressLocation;
    private LinearLayout addressLocationLl;
    private LinearLayout llSelectProvinceCityDistrict;

    private TextView tvAddress;
    private EditText etAddress;
    private LinearLayout llAddressDetails;
    private AppCompatCheckBox checkbox;
    private LinearLayout llSaveCheck;
    private LinearLayout llSearchName;

    /**
     * Set by getIntentData. onResume falls back to the create_receiver string while it is empty,
     * which covers an unknown FROM value.
     */
    private String mTitle = "";
    /**
     * Rows are bound from mList. mList is always cleared and refilled in place, so the adapter
     * keeps working on the same list object.
     */
    private BaseQuickAdapter<CommonCustomerRes.CommonCustomer, BaseViewHolder> mAdapter;
    private List<CommonCustomerRes.CommonCustomer> mList = null;
    /**
     * Working model shared by all input paths. fillSenderBookData replaces the reference outright,
     * while the region dialog, map, smart-parse and waybill paths change its fields one by one.
     */
    private AddressBookReq addressBookReq = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sender_or_receiver;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title = findViewById(R.id.title);
        btnSave = findViewById(R.id.btn_save);
        tvPicIdentifyDesc = findViewById(R.id.tv_pic_identify_desc);
        viewVerticalLine = findViewById(R.id.view_vertical_line);
        ivPicIdentify = findViewById(R.id.iv_pic_identify);
        picIdentifyLl = findViewById(R.id.pic_identify_ll);
        layoutIdentifyAddress1 = findViewById(R.id.layout_identify_address_1);
        etIdentifyAddress2 = findViewById(R.id.et_identify_address2);
        iconAddressPhoto2 = findViewById(R.id.icon_address_photo2);
        iconAddressPhotoLl = findViewById(R.id.icon_address_photo_ll);
        tvIdentifySave = findViewById(R.id.tv_identify_save);
        layoutIdentifyAddress2 = findViewById(R.id.layout_identify_address_2);
        tvName = findViewById(R.id.tv_name);
        etName = findViewById(R.id.et_name);
        matchedRcv = findViewById(R.id.matchedRcv);
        llSearchName = findViewById(R.id.ll_search_name);
        tvMobile = findViewById(R.id.tv_mobile);
        etPhone = findViewById(R.id.et_phone);
        ivAddressBook = findViewById(R.id.ivAddressBook);
        addressBookLl = findViewById(R.id.addressBook_ll);
        tvNationDistrict = findViewById(R.id.tv_nation_district);
        llNationDistrict = findViewById(R.id.ll_nation_district);
        tvSelectProvinceCityDistrict = findViewById(R.id.tv_select_province_city_district);
        ivAddressLocation = findViewById(R.id.iv_address_location);
        addressLocationLl = findViewById(R.id.addressLocation_ll);
        llSelectProvinceCityDistrict = findViewById(R.id.ll_select_province_city_district);
        tvAddress = findViewById(R.id.tv_address);
        etAddress = findViewById(R.id.et_address);
        llAddressDetails = findViewById(R.id.ll_address_details);
        checkbox = findViewById(R.id.checkbox);
        llSaveCheck = findViewById(R.id.ll_save_check);
        // Views must be looked up before getIntentData runs, because it writes hints, visibility
        // and prefilled text into them.
        ivOcrImage = findViewById(R.id.ivOcrImage);

        // Created before getIntentData so a blank model exists when no ADDRESS_DATA extra is
        // passed. If the extra is present, the prefill replaces this object.
        addressBookReq = new AddressBookReq();
        getIntentData();
        // The list must exist before searchSenderNameRCV, which hands this reference to the
        // adapter.
        mList = new ArrayList<>();
        searchSenderNameRCV();
        // The watcher is attached after the prefill and after the adapter is built. Prefilled
        // names therefore never start a search, and the watcher's else branch always has an
        // adapter to notify.
        etName.addTextChangedListener(textWatcher);

        //初始化获取Token
        initAccessToken();
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * Drives the customer-name suggestion panel from what is typed into the name field.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Receiver modes never search and never touch the suggestion list.
            if (!isSenderFlag) {
                return;
            }
            // A search runs only for non-empty text while searching is allowed and no waybill
            // image is showing. Any other change hides the panel and empties the list.
            if (!TextUtils.isEmpty(s.toString()) && isReqestCustomer && ivOcrImage.getVisibility() == View.GONE) {
                getCustomersList(s.toString());
            } else {
                // Re-arms searching after a programmatic fill. The first non-empty change consumes
                // the false flag, so the user's next edit searches again.
                if (!TextUtils.isEmpty(s.toString())) {
                    isReqestCustomer = true;
                }
                setVisibleRCV(false);
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void setListener() {
        // 识别地址
        identifyAdress();
        // 填写地址
        tvPicIdentifyDesc.setOnClickListener(v -> setRecognizeVisible());
        tvIdentifySave.setOnClickListener(v -> {
            //--识别
            ToolServiceUtils.goTextDetectWaybillInfo(CommonUtils.getTextString(etIdentifyAddress2), new DetectWaybillInfoCallback());
        });
        // 打开通讯录
        addressBookLl.setOnClickListener(v -> readContacts());
        // 选择省市区
        llSelectProvinceCityDistrict.setOnClickListener(v -> showRegionChooseDialog());
        // 请输入详细地址
        etAddress.setOnClickListener(v -> baiduAddressPoi());
        // 地图选择地址
        addressLocationLl.setOnClickListener(v -> Router.getInstance().build("/sto/map_address/choose").route(getContext(), REQUEST_SEL_ADDRESS, null));
        // 识别图片地址
        iconAddressPhotoLl.setOnClickListener(v -> getPcdByOcr());
        picIdentifyLl.setOnClickListener(v -> getPcdByOcr());
        // 完成
        btnSave.setOnClickListener(v -> {
            // The model and text fields are only written and saved after every check in validate
            // passes.
            if (validate()) {
                requestSave();
            }
        });
    }

    /**
     * 打开百度地址
     */
    private void baiduAddressPoi() {
        // Passes the current city and detail address as hints, each run through
        // CommonUtils.checkIsEmpty. The chooser's result comes back through onActivityResult.
        IBuilder builder = Router.getInstance().build("/sto/list_address/choose");
        builder.paramString("tag_city_name", CommonUtils.checkIsEmpty(addressBookReq.getCity()));
        builder.paramString("keyword_text", CommonUtils.checkIsEmpty(addressBookReq.getAddress()));
        builder.route(getContext(), REQUEST_SEL_ADDRESS, null);
    }

    private void baiduAddressPoiResult(Intent data) {
        // Each key defaults to an empty string. setRegionsForMap calls methods on these values, so
        // they must not be null.
        Bundle resultData = data.getExtras();
        if (resultData != null) {
            String prov = resultData.getString("prov", "");
            String city = resultData.getString("city", "");
            String area = resultData.getString("area", "");
            String address = resultData.getString("address", "");

            setRegionsForMap(prov, city, area, address);
        }
    }

    // 跳转到识别文字页面
    private void setRecognizeVisible() {
        // Swaps the first identify layout for the text-entry one, focuses the input and opens the
        // soft keyboard on it.
        layoutIdentifyAddress2.setVisibility(View.VISIBLE);
        layoutIdentifyAddress1.setVisibility(View.GONE);
        etIdentifyAddress2.setFocusable(true);
        etIdentifyAddress2.setFocusableInTouchMode(true);
        etIdentifyAddress2.requestFocus();//获取焦点，光标出现
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etIdentifyAddress2, 0);
    }

    // 识别文本
    private void identifyAdress() {
        etIdentifyAddress2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The recognize button is enabled only while the text is non-empty, so empty text
                // is never sent for detection.
                if (s.toString().length() > 0) {
                    tvIdentifySave.setEnabled(true);
                } else {
                    tvIdentifySave.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open region dialog and stays on this screen; only a second press
        // leaves.
        if (mRegionChooseDialog != null && mRegionChooseDialog.isShowing()) {
            mRegionChooseDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is applied on every resume, using mTitle as chosen in getIntentData.
        title.setTitle(TextUtils.isEmpty(mTitle) ? CommonUtils.getString(R.string.create_receiver) : mTitle);
    }


    private void requestSave() {
        // Name, phone and detail address come from the edit texts at save time, trimmed, and
        // replace whatever earlier fills put into the model. Country and country code are fixed
        // values.
        addressBookReq.setName(etName.getText().toString().trim());
        addressBookReq.setPhone(etPhone.getText().toString().trim());
        addressBookReq.setAddress(etAddress.getText().toString().trim());
        addressBookReq.setCountry("中国");
        addressBookReq.setCountryCode("86");

        Logger.json(GsonUtils.toJson(addressBookReq));

        // The checkbox is only visible in sender mode. When it is checked, the customer is created
        // on the server before returning; otherwise the screen returns at once.
        if (checkbox.isChecked()) {
            addCustomers(addressBookReq);
        } else {
            finishOrJump();
        }
    }

    /**
     * 保存客户信息
     */
    private void addCustomers(AddressBookReq addressBookReq) {
        if (addressBookReq == null) {
            finishOrJump();
            return;
        }
        // Copies the model into the customer request, passing every field through
        // CommonUtils.checkIsEmpty.
        CommonCustomerReq commonCustomerReq = new CommonCustomerReq();
        commonCustomerReq.setName(CommonUtils.checkIsEmpty(addressBookReq.getName()));
        commonCustomerReq.setPhone(CommonUtils.checkIsEmpty(addressBookReq.getPhone()));
        commonCustomerReq.setProvince(CommonUtils.checkIsEmpty(addressBookReq.getProv()));
        commonCustomerReq.setProvinceCode(CommonUtils.checkIsEmpty(addressBookReq.getProvCode()));
        commonCustomerReq.setCity(CommonUtils.checkIsEmpty(addressBookReq.getCity()));
        commonCustomerReq.setCityCode(CommonUtils.checkIsEmpty(addressBookReq.getCityCode()));
        commonCustomerReq.setArea(CommonUtils.checkIsEmpty(addressBookReq.getArea()));
        commonCustomerReq.setAreaCode(CommonUtils.checkIsEmpty(addressBookReq.getAreaCode()));
        commonCustomerReq.setAddress(CommonUtils.checkIsEmpty(addressBookReq.getAddress()));

        Call call = ApiFactory.getApiService(HomeApi.class).createCustomer(ReqBodyWrapper.getReqBody(commonCustomerReq));
        // finishOrJump runs on both failure and success, so a failed customer save never keeps the
        // address from being returned.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<CreateCustomerRes>() {
            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                finishOrJump();
            }

            @Override
            public void success(CreateCustomerRes response) {
                finishOrJump();
            }
        });
    }

    /**
     * 通讯录
     */
    private void readContacts() {
        // The contact picker opens only after READ_CONTACTS is granted through the base class
        // helper, which is given the prompt text to show.
        checkAndReqPermission(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> allPermission) {
                //通讯录页面
                Intent it = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(it, SYSTEM_ADDRESS_BOOK);
            }
        }, "请允许读取联系人!", "android.permission.READ_CONTACTS");
    }

    private void readContactsResult(Intent data) {
        if (data == null) return;
        Uri uri = data.getData();
        if (uri == null) return;
        // Index 0 of the returned array fills the name and index 1 fills the phone, with spaces
        // and line characters removed. A null result leaves both fields unchanged.
        String[] contacts = CommonUtils.getPhoneContacts(uri);
        if (contacts != null) {
            etName.setText(contacts[0]);
            etPhone.setText(CommonUtils.removeBlankSpaceAndLine(contacts[1]));
        }
    }

    /**
     * 获取参数
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // The mode is read through BundleWarp with an empty default, while the address extra is
        // read directly from the Intent.
        from = new BundleWarp(getIntent()).getString(FROM, "");
        // All three modes set the same phone hint and prefill from ADDRESS_DATA. Only the sender
        // case shows the map button and save row and enables name search. An unknown value matches
        // no case and leaves these defaults alone.
        switch (from) {
            case CHINA_SENDER://寄件一键
                mTitle = CommonUtils.getString(R.string.add_sender);
                llSaveCheck.setVisibility(View.VISIBLE);
                addressLocationLl.setVisibility(View.VISIBLE);
                isSenderFlag = true;
                AddressBookReq senderReq = intent.getParcelableExtra(ADDRESS_DATA);
                etPhone.setHint("请输入手机号、固话");
                if (senderReq != null) {
                    fillSenderBookData(senderReq);
                }
                break;
            case CHINA_RECEIVER://寄件二维码（单个收件人）
                mTitle = CommonUtils.getString(R.string.create_receiver);
                llSaveCheck.setVisibility(View.GONE);
                addressLocationLl.setVisibility(View.GONE);
                AddressBookReq receiverReq = intent.getParcelableExtra(ADDRESS_DATA);
                etPhone.setHint("请输入手机号、固话");
                if (receiverReq != null) {
                    fillSenderBookData(receiverReq);
                }
                break;
            case CHINA_RECEIVER_MORE://寄件二维码（多个收件人）
                mTitle = CommonUtils.getString(R.string.create_receiver);
                llSaveCheck.setVisibility(View.GONE);
                addressLocationLl.setVisibility(View.GONE);
                AddressBookReq moreReceiverReq = intent.getParcelableExtra(ADDRESS_DATA);
                etPhone.setHint("请输入手机号、固话");
                if (moreReceiverReq != null) {
                    fillSenderBookData(moreReceiverReq);
                }
                break;
        }
    }

    /**
     * 校验
     */
    private boolean validate() {
        // Checks run in order, and the first failure shows its toast and returns false. Name,
        // phone and detail address are checked from the edit texts; province, city and area from
        // the model.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            MyToastUtils.showWarnToast("请输入姓名");
            return false;
        }

        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            MyToastUtils.showWarnToast("请输入手机号");
            return false;
        }

        if (addressBookReq == null) {
            MyToastUtils.showWarnToast("请选择省市区");
            return false;
        }

        if (TextUtils.isEmpty(addressBookReq.getProv())) {
            MyToastUtils.showWarnToast("省份不能为空");
            return false;
        }
        if (TextUtils.isEmpty(addressBookReq.getCity())) {
            MyToastUtils.showWarnToast("城市不能为空");
            return false;
        }
        if (TextUtils.isEmpty(addressBookReq.getArea())) {
            MyToastUtils.showWarnToast("区域/县不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            MyToastUtils.showWarnToast("详细地址不能为空");
            return false;
        }

        return true;
    }


    /**
     * 填充数据
     */
    private void fillSenderBookData(AddressBookReq data) {
        // Stores the given object itself as the model, then fills the fields and places each
        // cursor after its trimmed text. The name setText also triggers the name watcher.
        addressBookReq = data;
        etName.setText(CommonUtils.checkIsEmpty(data.getName()));
        etName.setSelection(etName.getText().toString().trim().length());
        etPhone.setText(CommonUtils.checkIsEmpty(data.getPhone()));
        tvSelectProvinceCityDistrict.setText(CommonUtils.packagePca(data));
        etAddress.setText(CommonUtils.checkIsEmpty(data.getAddress()));
        etAddress.setSelection(etAddress.getText().toString().trim().length());
    }

    /**
     * 填充智能识别地址
     */
    private void fillData() {
        String content = etIdentifyAddress2.getText().toString().trim();
        if (TextUtils.isEmpty(content))
            return;
        smartParse(content);
    }

    private RegionChooseDialog mRegionChooseDialog = null;
    private List<Region> mRegionList = new ArrayList<>();

    private void ocrRecognizeAddressResult() {
    }


    // 显示省市区对话框
    private void showRegionChooseDialog() {
        // The dialog receives mRegionList, which setRegions keeps filled with the last chosen
        // regions. A new dialog is created on every open.
        mRegionChooseDialog = new RegionChooseDialog(this, mRegionList, new RegionChooseDialog.OnChooseRegionListener() {
            @Override
            public void onResult(List<Region> regions) {
                setRegions(regions);
            }

            @Override
            public void onDismiss() {
            }
        });
        mRegionChooseDialog.show();
    }


    /**
     * 添加需要云补全的空缺省市区
     */
    private void checkReplenishRegions() {
        // Fills gaps downward after a partial region choice. For example, choosing only province P
        // gives city P and then area P, so validate passes even though only one level was picked.
        if (TextUtils.isEmpty(addressBookReq.getCity())) {
            addressBookReq.setCity(addressBookReq.getProv());
        }

        if (TextUtils.isEmpty(addressBookReq.getArea())) {
            addressBookReq.setArea(addressBookReq.getCity());
        }
    }

    /**
     * 设置省市区
     */
    private void setRegions(List<Region> modelData) {
        // An empty or null choice changes nothing, including the label and mRegionList.
        if (modelData == null || modelData.isEmpty()) {
            return;
        }
        Logger.i("省市区：%s", GsonUtils.toJson(modelData));

        mRegionList.clear();
        mRegionList.addAll(modelData);

        // With one region, only the province is set and city and area are cleared. With two,
        // province and city are set. With three, all three levels are set with their codes.
        if (modelData.size() == 1) {
            addressBookReq.setProv(modelData.get(0).getName());
            addressBookReq.setProvCode(modelData.get(0).getCode());
            addressBookReq.setCity("");
            addressBookReq.setCityCode("");
            addressBookReq.setArea("");
            addressBookReq.setAreaCode("");
        } else if (modelData.size() == 2) {
            addressBookReq.setProv(modelData.get(0).getName());
            addressBookReq.setProvCode(modelData.get(0).getCode());
            addressBookReq.setCity(modelData.get(1).getName());
            addressBookReq.setCityCode(modelData.get(1).getCode());
            addressBookReq.setArea("");
            addressBookReq.setAreaCode("");
        } else if (modelData.size() == 3) {
            addressBookReq.setProv(modelData.get(0).getName());
            addressBookReq.setProvCode(modelData.get(0).getCode());
            addressBookReq.setCity(modelData.get(1).getName());
            addressBookReq.setCityCode(modelData.get(1).getCode());
            addressBookReq.setArea(modelData.get(2).getName());
            addressBookReq.setAreaCode(modelData.get(2).getCode());
        }
        // The label is built before checkReplenishRegions, so it shows only the levels actually
        // chosen while the model holds the copied ones.
        tvSelectProvinceCityDistrict.setText(CommonUtils.packagePca(addressBookReq));

        checkReplenishRegions();
    }

    /**
     * 根据查询地图地址自动填充
     */
    @SuppressLint("SetTextI18n")
    private void setRegionsForMap(String prov, String city, String area, String address) {
        //之前未填写省市区
        boolean a = TextUtils.isEmpty(addressBookReq.getProv()) && TextUtils.isEmpty(addressBookReq.getCity()) && TextUtils.isEmpty(addressBookReq.getArea());
        //地图上不全
        boolean b = TextUtils.isEmpty(prov) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area);
        //地图省市区跟已选相同
        boolean c = (prov.length() != 0) && (prov.equals(addressBookReq.getProv())
                ||
                (!prov.contains("市") ? prov.substring(0, prov.length()).equals(addressBookReq.getProv())
                        :
                        prov.substring(0, prov.indexOf("市")).equals(addressBookReq.getProv())) //地图省份带"市"时去掉后再比较
        )
                && city.equals(addressBookReq.getCity())
                && area.equals(addressBookReq.getArea());

        /**
         * 以下顺序不能乱
         */

        //填充详细地址
        if (!a && b) {
            // Case one: the model already has some region but the map result is missing a level.
            // Only the detail address is taken and the region stays as it was.
            fillAddress(area, address);
            return;
        }

        //给五级联动的省市区以及详细地址赋值
        if (a && !b) {
            // Case two: the model has no region and the map result is complete. Both the region
            // and the address are taken from the map. This check must come after case one and
            // before the mismatch prompt.
            fillAddressDetail(prov, city, area, address);
            return;
        }

        //弹窗确认
        if (!c) {
            //切换确认
            String regionText = prov + city + area;
            // The prompt text and the region name are given two different foreground colors in one
            // SpannableString, split at the prompt's length.
            String part1 = "详细地址与所选省市区不一致，是否需要切换到";
            SpannableString spannableString = new SpannableString(part1 + regionText);
            spannableString.setSpan(new ForegroundColorSpan(0xFF666666),
                    0, part1.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(0xFFFE7621),
                    part1.length(), (part1 + regionText).length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            new QMUIDialog.MessageDialogBuilder(getContext())
                    .setMessage(spannableString)
                    .setTitle("提示")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("切换", (dialog, index) -> {
                        // Only "切换" applies the map region and address. "取消" leaves the model and
                        // the detail address untouched.
                        fillAddressDetail(prov, city, area, address);
                        dialog.dismiss();
                    }).create().show();
            return;
        }

        //默认填充详细地址
        fillAddress(area, address);
    }

    /**
     * 填充详细地址
     */
    @SuppressLint("SetTextI18n")
    private void fillAddressDetail(String prov, String city, String area, String address) {
        // The map supplies names only, so every region code is cleared. The label is rebuilt from
        // the three names with spaces between them.
        addressBookReq.setProv(prov);
        addressBookReq.setProvCode("");
        addressBookReq.setCity(city);
        addressBookReq.setCityCode("");
        addressBookReq.setArea(area);
        addressBookReq.setAreaCode("");
        tvSelectProvinceCityDistrict.setText(prov + " " + city + " " + area);

        if (!TextUtils.isEmpty(area)) {
            // If the address contains the area name, only the text after its first occurrence is
            // kept, up to any later occurrence. For example, 浙江省杭州市西湖区文三路1号 with area 西湖区 gives
            // 文三路1号. split treats the area as a regular expression.
            etAddress.setText(address.contains(area) ? address.split(area, -1)[1] : address);
            addressBookReq.setAddress(address.contains(area) ? address.split(area, -1)[1] : address);
            return;
        }
        etAddress.setText(address);
        addressBookReq.setAddress(address);
    }

    /**
     * Same trimming rule as fillAddressDetail, but the model's province, city and area are left
     * unchanged.
     */
    private void fillAddress(String area, String address) {
        if (!TextUtils.isEmpty(area)) {
            etAddress.setText(address.contains(area) ? address.split(area, -1)[1] : address);
            addressBookReq.setAddress(address.contains(area) ? address.split(area, -1)[1] : address);
            return;
        }
        etAddress.setText(address);
        addressBookReq.setAddress(address);
    }

    /**
     * ----------------------------------------------------智能识别地址-----------------------------------------------------------
     */
    private void smartParse(String address) {
        // Sends the text as the single "content" field, with a loading dialog shown while the
        // request runs.
        Map<String, String> map = new HashMap<>();
        map.put("content", address);

        Call call = ApiFactory.getApiService(CommonApi.class)
                .smartParse(ReqBodyWrapper.getReqBody(map));

        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<List<RespSmartParse>>(new CommonLoadingDialog(this)) {
            @Override
            public void success(List<RespSmartParse> response) {
                if (response == null || response.isEmpty())
                    return;
                // Only the first parse result is used. The mobile number is preferred, and the
                // fixed phone is used only when the mobile number is empty after trimming.
                RespSmartParse resultList = response.get(0);
                etName.setText(resultList.RealName.trim());
                etName.setSelection(etName.getText().toString().trim().length());
                if (!TextUtils.isEmpty(resultList.Mobile.trim())) {
                    etPhone.setText(resultList.Mobile.trim());
                } else {
                    etPhone.setText(resultList.Phone.trim());
                }
                tvSelectProvinceCityDistrict.setText(resultList.Province.trim() + " " + resultList.City.trim() + " " + resultList.District.trim());
                etAddress.setText(resultList.Address.trim());
                //为保存地址簿准备数据
                addressBookReq.setProv(resultList.Province.trim());
                addressBookReq.setCity(resultList.City.trim());
                addressBookReq.setArea(resultList.District.trim());
                addressBookReq.setProvCode(resultList.ProvinceId.trim());
                addressBookReq.setCityCode(resultList.CityId.trim());
                addressBookReq.setAreaCode(resultList.DistrictId.trim());
            }
        });
    }

    /**
     * 获取姓名提示回显
     */
    private int pageNum = 1;
    /**
     * Neither pageNum nor pageSize is changed anywhere here, so every search asks for the first 20
     * matches.
     */
    private int pageSize = 20;

    private void getCustomersList(String name) {
        // The query searches by name only, with an empty phone, and is sent as a field map to
        // searchCustomer.
        Map<String, Object> nameReq = new WeakHashMap<>();
        nameReq.put("phone", "");
        nameReq.put("name", name);
        nameReq.put("pageNum", pageNum);
        nameReq.put("pageSize", pageSize);

        Call call = ApiFactory.getApiService(HomeApi.class).searchCustomer(nameReq);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<CommonCustomerRes>() {
            @Override
            public void onFailure(String code, String errorMsg) {
                // A failed search simply hides the suggestion panel; no error is shown.
                setVisibleRCV(false);
            }

            @Override
            public void success(CommonCustomerRes response) {
                if (response == null) {
                    setVisibleRCV(false);
                    return;
                }
                List<CommonCustomerRes.CommonCustomer> data = response.getList();
                // Only a non-empty page shows the panel. The rows replace the previous ones in
                // place before the adapter is notified.
                if (data != null && !data.isEmpty()) {
                    setVisibleRCV(true);
                    mList.clear();
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    setVisibleRCV(false);
                }
            }
        });
    }

    private void searchSenderNameRCV() {
        matchedRcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<CommonCustomerRes.CommonCustomer, BaseViewHolder>(R.layout.item_search_customers, mList) {
            @Override
            protected void convert(BaseViewHolder holder, CommonCustomerRes.CommonCustomer item) {
                TextView tvTip = holder.getView(R.id.tvTip);
                int position = holder.getLayoutPosition();
                // The tip view is shown only on the first row, at layout position 0, as a header
                // for the list.
                if (position == 0) {
                    tvTip.setVisibility(View.VISIBLE);
                } else {
                    tvTip.setVisibility(View.GONE);
                }
                holder.setText(R.id.tvName, item.getName());
            }
        };
        matchedRcv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from mList by the clicked position, which matches the adapter because the
                // adapter wraps this same list.
                CommonCustomerRes.CommonCustomer response = mList.get(position);
                AddressBookReq addressBookReq = CommonUtils.convert2AddressBookReq(response);
                // Cleared before the fill so that setting the picked name does not start another
                // search.
                isReqestCustomer = false;
                // Replaces the whole model with the converted customer, including region data,
                // then hides the keyboard and closes the panel.
                fillSenderBookData(addressBookReq);

                QMUIKeyboardHelper.hideKeyboard(etName);
                setVisibleRCV(false);
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Showing suggestions hides the address details and the save row. Hiding them brings the
     * details back, and the save row only in sender mode.
     */
    private void setVisibleRCV(boolean showRCV) {
        if (showRCV) {
            llSearchName.setVisibility(View.VISIBLE);
            llAddressDetails.setVisibility(View.GONE);
            llSaveCheck.setVisibility(View.GONE);
        } else {
            llSearchName.setVisibility(View.GONE);
            llAddressDetails.setVisibility(View.VISIBLE);
            if (isSenderFlag)
                llSaveCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the model to the caller and finishes. Every path ends in finish, including the error
     * toast for a missing or unknown mode.
     */
    private void finishOrJump() {
        if (TextUtils.isEmpty(from)) {
            MyToastUtils.showInfoToast("页面跳转错误");
            finish();
            return;
        }

        switch (from) {
            case CHINA_SENDER://寄件一键
                // Event code 0 marks a sender. The posted object is the same model that
                // requestSave filled just before.
                EventBus.getDefault().post(new MessageEvent<>(0, addressBookReq));
                finish();
                break;
            case CHINA_RECEIVER://寄件二维码（单个收件人）
                EventBus.getDefault().post(new MessageEvent<>(1, addressBookReq));
                finish();
                break;
            case CHINA_RECEIVER_MORE://寄件二维码（多个收件人）
                EventBus.getDefault().post(new MessageEvent<>(2, addressBookReq));
                finish();
                break;
            default:
                MyToastUtils.showInfoToast("页面跳转错误");
                finish();
                break;
        }
    }

    /**
     * 识别地址
     */
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;
    private static String TOLL_800_PATTERN = "^800(\\d{3,4}){2}$";
    private static String TOLL_FREE_PATTERN = "^400(\\d{3,4}){2}$";
    private boolean hasGotToken = false;
    private PinchImageView ivOcrImage;

    private void initAccessToken() {
    }

    //调用识别快递地址图片接口
    private void getPcdByOcr() {
        ToolServiceUtils.goOcrDetectWaybillInfo(new DetectWaybillInfoCallback());
    }

    /**
     * Handles results from both text detection and image OCR detection, and overwrites the form
     * with whatever fields arrive.
     */
    class DetectWaybillInfoCallback implements IDetectWaybillInfoCallback {
        @Override
        public void onResult(WaybillInfo info) {
            if (info == null)
                return;
            // When an image comes back, it is shown and searching is blocked. The name watcher
            // skips searches while this image view is visible, and the flag stops the fill below
            // from searching.
            if (info.image != null) {
                isReqestCustomer = false;
                ivOcrImage.setVisibility(View.VISIBLE);
                ivOcrImage.setImageBitmap(info.image);
            }
            etName.setText(info.name);
            etName.setSelection(etName.getText().toString().trim().length());
            etPhone.setText(info.mobile);
            tvSelectProvinceCityDistrict.setText(info.province + " " + info.city + " " + info.district);
            etAddress.setText(info.address);
            // Detection supplies names only, so every region code is cleared, as in
            // fillAddressDetail.
            addressBookReq.setProv(info.province);
            addressBookReq.setProvCode("");
            addressBookReq.setCity(info.city);
            addressBookReq.setCityCode("");
            addressBookReq.setArea(info.district);
            addressBookReq.setAreaCode("");
        }
    }

    /**
     * 检查Token是否有效
     */
    private boolean checkTokenStatus() {
        // Shows a network warning whenever hasGotToken is false, and returns the flag as is.
        if (!hasGotToken) {
            MyToastUtils.showWarnToast("请检查您的网络");
        }
        return hasGotToken;
    }

    /**
     * 图片保存路径
     */
    public static File getSaveFile(Context context) {
        // Points at pic.jpg in the app's private files directory; building the File object does
        // not create the file.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * 通讯录与地址选择结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the form stays as it was.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case SYSTEM_ADDRESS_BOOK://手机系统通讯录
                readContactsResult(data);
                break;
            case REQUEST_SEL_ADDRESS://地址选择
                baiduAddressPoiResult(data);
                break;
        }
    }
}
