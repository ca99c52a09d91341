/*
 * Imports receivers in bulk from a spreadsheet: the user picks a file, which is uploaded as
 * multipart field "file" to the parse endpoint on the EXPRESS host, and each returned row becomes
 * an AddressBookReq. Rows with no province, city and district first have their address split by
 * the smart-parse service; rows whose address is empty or cannot be parsed get blank region fields
 * instead. Every converted row goes to the main-thread handler, which collects them in
 * receiverList and, once the list reaches the row count, hides the loading dialog, posts event 61
 * with the list on EventBus and finishes. The screen also shares the order template through
 * ShareDialog.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.AddressBookReq;
import cn.jaldavo.sxz.core.bean.RespExcelOrderBean;
import cn.jaldavo.sxz.core.bean.RespSmartParse;
import cn.jaldavo.sxz.core.config.StoHttpConstant;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.engine.service.CommonApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.FilePathUtils;
import cn.jaldavo.sxz.core.utils.ToolServiceUtils;
import cn.jaldavo.sxz.core.view.dialog.ShareDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.bridge.service.share.ShareInfo;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/sto/order/excel_import")
public class BatchLoadExcelActivity extends SxzCoreThemeActivity {

    private static final String SHARE_QQ = "share_qq";
    private static final String SHARE_WEIXIN = "share_weixin";
    private static final String SHARE_WEIXIN_CIRCLE = "share_weixin_circle";

    /**
     * Request code the picker result is matched against in onActivityResult.
     */
    private static final int REQUEST_CODE_EXCEL = 76;

    /**
     * Thread count of the pool that handlerSmartParse creates for the rows.
     */
    private static final int MAX_POOL = 5;

    /**
     * Handler message types: SHOW opens the loading dialog, LOADING carries one converted
     * receiver.
     */
    private static final int MSG_WHAT_SHOW = 0;
    private static final int MSG_WHAT_LOADING = 1;

    private TitleLayout title;
    private Button btnLocalLoad;
    private Button btnShare;
    private TextView tvTemplateExplain;
    private LinearLayout llExplainLine;

    private CommonLoadingDialog commonLoadingDialog;

    private ShareDialog mShareDialog;
    /**
     * Only touched on the handler's thread; its size compared with msg.arg1 decides when the
     * import is complete.
     */
    private List<AddressBookReq> receiverList = new ArrayList<AddressBookReq>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_load_excel;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Created here because the handler shows and dismisses it during the import.
        commonLoadingDialog = new CommonLoadingDialog(this);

        title = findViewById(R.id.title);
        btnLocalLoad = findViewById(R.id.btn_local_load);
        btnShare = findViewById(R.id.btn_share);

        llExplainLine = findViewById(R.id.ll_explain_line);
        tvTemplateExplain = findViewById(R.id.tv_template_explain);
    }


    @Override
    public void setListener() {
        super.setListener();
        btnLocalLoad.setOnClickListener(v -> {
            // GET_CONTENT with any type and CATEGORY_OPENABLE lets the user pick any openable
            // file; the choice comes back to onActivityResult under REQUEST_CODE_EXCEL.
            Intent locIntent = new Intent(Intent.ACTION_GET_CONTENT);
            locIntent.setType("*/*");
            locIntent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(locIntent, REQUEST_CODE_EXCEL);
        });

        btnShare.setOnClickListener(v -> {
            // Repeated quick taps are ignored so the share dialog is not opened twice.
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            doShare();

        });
    }


    /**
     * 读取 assets 中的下单模板为字节数组
     */
    public byte[] inputStreamToByte() {
        // Copies the template asset into memory one byte at a time; returns null if it cannot be
        // opened or read.
        try {
            InputStream ins = getResources().getAssets().open("sxz_order_template.xlsx");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int rc = 0;
            while ((rc = ins.read()) != -1) {
                byteArrayOutputStream.write(rc);
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return byteArray;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any result other than RESULT_OK, does nothing.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_EXCEL:
                readLocalExcelData(data);
                break;
            default:
                break;
        }
    }

    private void readLocalExcelData(Intent data) {
        // Resolves the picked URI string to a file path; an empty path ends the import without any
        // message.
        String filePath = FilePathUtils.getFileFromUri(this, data.getDataString());
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        parseOrderInfoFile(new File(filePath));
    }

    /**
     * 只传入单个文明的话,只要用file参数
     *
     * @param file
     */
    private void parseOrderInfoFile(File file) {
        if (file == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(StoHttpConstant.EXPRESS.getHost());
        builder.append("face-order/sxz/order/parseOrderInfoFile");

        String baseUrl = builder.toString();

        // The whole file becomes the body of form part "file", named after the file.
        RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        Call call = ApiFactory.getApiService(BusinessApi.class).parseOrderInfoFile(baseUrl, part);
        // Failures show the server message as a toast; on success the parsed rows go to
        // convertReceiverList.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<List<RespExcelOrderBean>>() {
            @Override
            public void onFailure(String code, String msg) {
                MyToastUtils.showErrorToast(msg);
            }

            @Override
            public void success(List<RespExcelOrderBean> data) {
                convertReceiverList(data);
            }
        });
    }

    private void convertReceiverList(final List<RespExcelOrderBean> data) {
        // A null or empty row list stops here before the dialog is shown, so the screen stays
        // open.
        if (data == null || data.size() <= 0) {
            return;

        }

        // Both go onto the same handler queue, so the dialog is shown before parsing starts.
        handler.sendEmptyMessage(MSG_WHAT_SHOW);

        handler.post(() -> handlerSmartParse(data));
    }

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_SHOW:
                    if (!commonLoadingDialog.isShowing()) {
                        commonLoadingDialog.show();
                    }

                    break;
                case MSG_WHAT_LOADING:
                    AddressBookReq addressBookReq = (AddressBookReq) msg.obj;
                    if (addressBookReq != null) {
                        receiverList.add(addressBookReq);
                        int size = msg.arg1;
                        int receiverSize = receiverList.size();
                        // Example: with 3 rows, the third LOADING message brings the size to 3,
                        // which meets arg1 = 3 and dismisses the dialog, posts event 61 and
                        // finishes. A message with a null receiver adds nothing and does not
                        // count.
                        if (receiverSize >= size) {
                            if (commonLoadingDialog.isShowing()) {
                                commonLoadingDialog.dismiss();
                            }
                            EventBus.getDefault().post(new MessageEvent<>(61, (List<AddressBookReq>) receiverList));
                            finish();
                        }
                    }

                    break;
            }
        }
    };

    @SuppressLint("CheckResult")
    private void handlerSmartParse(List<RespExcelOrderBean> data) {

        // Rows are emitted on a new five-thread pool created per call; bindToLifecycle ties the
        // stream to the screen's lifecycle, and the empty error handler drops any thrown error.
        Observable.fromIterable(data)
                .subscribeOn(Schedulers.from(Executors.newFixedThreadPool(MAX_POOL)))
                .compose(bindToLifecycle())
                .subscribe(bean -> {
                    String receiverProv = bean.getReceiverProv();
                    String receiverCity = bean.getReceiverCity();
                    String receiverArea = bean.getReceiverArea();

                    // Only rows missing all three of province, city and district are smart-parsed;
                    // a row with any one of them is converted as is.
                    if (TextUtils.isEmpty(receiverProv) &&
                            TextUtils.isEmpty(receiverCity) &&
                            TextUtils.isEmpty(receiverArea)) {
                        String receiverAddress = bean.getReceiverAddress();
                        if (!TextUtils.isEmpty(receiverAddress)) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("content", receiverAddress);
                            // Sends the raw address as "content"; the first result in the reply
                            // supplies the region names, codes and cleaned address.
                            Call call = ApiFactory.getApiService(CommonApi.class).smartParse(ReqBodyWrapper.getReqBody(params));
                            HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<List<RespSmartParse>>() {
                                @Override
                                public void success(List<RespSmartParse> list) {
                                    // No match is handled like a failure: the region is blanked
                                    // and the row still counts toward the total.
                                    if (list == null || list.isEmpty()) {
                                        handlerEmptyAddress(bean, data);
                                        return;
                                    }
                                    RespSmartParse respSmartParse = list.get(0);
                                    bean.setReceiverProv(respSmartParse.Province.trim());
                                    bean.setReceiverCity(respSmartParse.City.trim());
                                    bean.setReceiverArea(respSmartParse.District.trim());
                                    bean.setReceiverProvCode(respSmartParse.ProvinceId.trim());
                                    bean.setReceiverCityCode(respSmartParse.CityId.trim());
                                    bean.setReceiverAreaCode(respSmartParse.DistrictId.trim());
                                    bean.setReceiverAddress(respSmartParse.Address.trim());

                                    // By this point the bean carries the parsed region, so the
                                    // receiver is built from those values.
                                    AddressBookReq addressBook = CommonUtils.convert2Receiver(bean);

                                    Message msg = new Message();
                                    msg.what = MSG_WHAT_LOADING;
                                    msg.obj = addressBook;
                                    // arg1 carries the total row count so the handler can tell
                                    // when every row has arrived.
                                    msg.arg1 = data.size();

                                    handler.sendMessage(msg);

                                }

                                @Override
                                public void onFailure(String code, String msg) {
                                    handlerEmptyAddress(bean, data);
                                }
                            });

                        } else {
                            handlerEmptyAddress(bean, data);
                        }
                    } else {
                        // Rows that already have region data skip the network call and count at
                        // once.
                        AddressBookReq addressBook = CommonUtils.convert2Receiver(bean);
                        Message msg = new Message();
                        msg.what = MSG_WHAT_LOADING;
                        msg.obj = addressBook;
                        msg.arg1 = data.size();
                        handler.sendMessage(msg);
                    }

                }, throwable -> {
                });
    }

    final void handlerEmptyAddress(RespExcelOrderBean bean, List<RespExcelOrderBean> data) {
        // Clears only region names and codes; the address text stays, and the row is still
        // converted and counted.
        bean.setReceiverProv("");
        bean.setReceiverCity("");
        bean.setReceiverArea("");
        bean.setReceiverProvCode("");
        bean.setReceiverCityCode("");
        bean.setReceiverAreaCode("");

        AddressBookReq addressBook = CommonUtils.convert2Receiver(bean);
        Message msg = new Message();
        msg.what = MSG_WHAT_LOADING;
        msg.obj = addressBook;
        msg.arg1 = data.size();
        handler.sendMessage(msg);
    }

    private void doShare() {
        // The dialog is built once and reused; WeChat maps to platform 0, Moments to 1, and the QQ
        // choice does nothing.
        if (mShareDialog == null) {
            mShareDialog = ShareDialog.create(this);
            mShareDialog.setBotClickListener(new ShareDialog.BottomClickListener() {
                @Override
                public void shareWeChart() {
                    share(0);
                }

                @Override
                public void shareFriendGroup() {
                    share(1);
                }

                @Override
                public void shareQQ() {

                }
            });
        }
        mShareDialog.show();
    }

    private void share(int platform) {

        // The share carries the template title, a download link and the app logo; only success
        // gives feedback, as a toast.
        Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sto_logo);

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title("申行者-快递员版批量下单模版.xlsx");
        shareInfo.link("http://cdn.example/download/APP/demo.xlsx");
        shareInfo.imageBitmap(shareBitmap);
        shareInfo.platform(platform);
        shareInfo.callback(new ShareInfo.Callback() {

            @Override
            public void onSuccess(ShareInfo shareInfo) {
                MyToastUtils.showInfoToast("分享成功");
            }

            @Override
            public void onCancel(ShareInfo shareInfo) {

            }

            @Override
            public void onStart(ShareInfo shareInfo) {

            }

            @Override
            public void onFailure(ShareInfo shareInfo, Throwable e) {

            }
        });

        ToolServiceUtils.share(shareInfo);
    }

    /**
     * Reads the MediaStore DATA column of the first row for the URI; returns null when the cursor
     * is null or has no rows.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri,
                proj, // Which columns to return
                null, // WHERE clause; which rows to return (all rows)
                null, // WHERE clause selection arguments (none)
                null); // Order-by clause (ascending by name)
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String picPath = cursor.getString(column_index);
            cursor.close();
            return picPath;
        }
        return null;
    }
}
