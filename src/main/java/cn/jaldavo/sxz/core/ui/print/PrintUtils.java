package cn.jaldavo.sxz.core.ui.print;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.base.LifecycleActivity;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.bluetoothlib.StoPrinterHelper;
import cn.jaldavo.android.bluetoothlib.bean.PrintBean;
import cn.jaldavo.android.bluetoothlib.bean.ReceiverAbroadPrintInfo;
import cn.jaldavo.android.bluetoothlib.printer.BluetoothPrinterManager;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.bean.BillListRes;
import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.core.bean.OrderSucessBean;
import cn.jaldavo.sxz.core.bean.ReceiverAbroadInfo;
import cn.jaldavo.sxz.core.bean.SmartOrderConfig;
import cn.jaldavo.sxz.core.engine.service.CommonApi;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.engine.service.NewCloudprintApi;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.PrintSaveSpData;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.SurfaceSingleType;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * 打印工具: the chosen bill source and printer, the bill-print request, and the label data built
 * from an order for the Bluetooth printer or the cloud printer.
 */
public class PrintUtils {

    public interface PrintTypeListener {
        void bluetoothPrinter(String bluetoothName);

        void clouderPrinter();
    }

    /**
     * 当前选择的面单来源 (saved as JSON by the bill source picker); an empty one when none is chosen.
     */
    public static BillListRes getBillListRes() {
        String json = PrintSaveSpData.getBillType();
        BillListRes res = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, BillListRes.class);
        return res == null ? new BillListRes() : res;
    }

    /**
     * 面单来源的显示文字: type name and customer, "" when none is chosen.
     */
    public static String getBillType() {
        BillListRes res = getBillListRes();
        if (TextUtils.isEmpty(res.getBillType())) {
            return "";
        }
        String name = SurfaceSingleType.getBillTypeName(res.getBillType());
        return TextUtils.isEmpty(res.getCusName()) ? name : name + "|" + res.getCusName();
    }

    /**
     * Whether an order with this pay and product type can take a number from the chosen bill
     * source: a source must be chosen, and 国际件 go on 国际面单 only, as 国际面单 carry 国际件 only.
     */
    public static boolean isPrint(String payType, String productType) {
        String billType = getBillListRes().getBillType();
        if (TextUtils.isEmpty(billType)) {
            MyToastUtils.showWarnToast("请选择面单来源");
            return false;
        }
        boolean abroadBill = TextUtils.equals(billType, SurfaceSingleType.Bill522BUY.billType)
                || TextUtils.equals(billType, SurfaceSingleType.BILL522RECYCLE.billType);
        if (abroadBill != "国际件".equals(productType)) {
            MyToastUtils.showWarnToast(abroadBill ? "国际面单只能打印国际件" : "国际件请选择国际面单");
            return false;
        }
        return true;
    }

    /**
     * The printer chosen last time: a connected Bluetooth printer, or the saved cloud printer.
     * The helper returned is marked connected when the Bluetooth printer still is.
     */
    public static StoPrinterHelper getPrintType(Activity activity, PrintTypeListener listener) {
        StoPrinterHelper helper = new StoPrinterHelper(activity);
        if (PrintSaveSpData.getPrintCode() == 2) {
            if (!TextUtils.isEmpty(PrintSaveSpData.gettPrintKey())) {
                listener.clouderPrinter();
            }
        } else if (BluetoothPrinterManager.getInstance().isConnected()) {
            helper.isConnected.set(true);
            try {
                listener.bluetoothPrinter(BluetoothPrinterManager.getInstance().getConnectedDevice().getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return helper;
    }

    /**
     * 取号打印: asks the back end for the waybill number from the chosen bill source. type 1 prints,
     * type 0 only takes the order in (揽件).
     */
    public static Observable<HttpResult<OrderSucessBean>> billPrintn(String orderId, WaybillType waybillType, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("billType", waybillType.billType);
        params.put("cusName", waybillType.sendCustomerName);
        params.put("cusPwd", waybillType.salePwd);
        params.put("siteName", waybillType.sendSiteName);
        params.put("printType", String.valueOf(type));
        params.put("noticeReceiver", SmartOrderConfig.isAllow(SmartOrderConfig.printNoticeReceiver) ? "1" : "0");
        params.put("noticeSender", SmartOrderConfig.isAllow(SmartOrderConfig.printNoticeSender) ? "1" : "0");
        return ApiFactory.getApiService(HomeApi.class).billPrintByRx(ReqBodyWrapper.getReqBody(params));
    }

    /**
     * 同步接件: saves a receive scan (收件, business op code) of the printed waybill, which the
     * background upload sends on like any other scan.
     */
    public static void receiveExpress(OrderDetailRes detail) {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null || TextUtils.isEmpty(detail.getBillCode())) {
            return;
        }
        Context context = AppBaseWrapper.getApplication();
        ExpressReceiveDbEngine engine = DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class);
        List list = new ArrayList();
        list.add(ScanDataInsertHelper.getExpressReceive(context, engine.getBusinessOpCode(), detail.getBillCode(),
                s(detail.getGoodsType()), TimeSyncManager.getInstance(context).getServerTime(),
                s(detail.getWeight()), s(detail.getWeight()), "", user.getCode(), user.getRealName(), "1", "", "", false));
        engine.insertDatas(list);
    }

    /**
     * 上传打印记录
     */
    public static void uploadPrintRecord(LifecycleActivity activity, String result, String code, String bluetoothName,
                                         String longitude, String latitude) {
        Map<String, String> params = new HashMap<>();
        params.put("billCode", code);
        params.put("printResult", result);
        params.put("printerName", bluetoothName);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        HttpManager.getInstance().execute(ApiFactory.getApiService(CommonApi.class).uploadPrintRecord(params),
                new StoResultCallBack<String>() {
                    @Override
                    public void success(String data) {
                    }
                });
    }

    /**
     * Prints the order's label on the Bluetooth printer, deliveryNum copies, in the layout and with
     * the logo chosen in 智能设置. Emits "打印成功" or "打印失败".
     */
    public static Observable<String> jointPrintContents(final StoPrinterHelper helper, OrderSucessBean bean,
                                                        boolean closeOrderDetaisActivity, final int deliveryNum) {
        final PrintBean printBean = toPrintBean(bean.getOrderDetail());
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                boolean logo = SmartOrderConfig.isAllow(SmartOrderConfig.printWithLogo);
                int type = SmartOrderConfig.isAllow(SmartOrderConfig.printType) ? 1 : 0;
                boolean printed = true;
                for (int i = 0; i < deliveryNum && printed; i++) {
                    printed = helper.print(printBean, logo, type);
                }
                return printed ? "打印成功" : "打印失败";
            }
        });
    }

    /**
     * 云打印: hands the order to the cloud printer with this key.
     */
    public static Observable<HttpResult> sendPrinterDatas(OrderDetailRes detail, String printKey, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("printKey", printKey);
        params.put("type", type);
        params.put("orderId", detail.getOrderId());
        params.put("billCode", detail.getBillCode());
        User user = LoginUserManager.getInstance().getUser();
        params.put("userCode", user == null ? "" : user.getCode());
        return ApiFactory.getApiService(NewCloudprintApi.class).sendPrinterDataByRx(ReqBodyWrapper.getReqBody(params));
    }

    static PrintBean toPrintBean(OrderDetailRes d) {
        PrintBean b = new PrintBean();
        b.setWayBillNumber(s(d.getBillCode()));
        b.setOrderNumber(s(d.getOrderId()));
        b.setRemark(s(d.getCustomerMessage()));
        b.setThreeCode(s(d.getPrintMark()));
        b.setJbAddress(s(d.getJiBao()));
        b.setReceiveName(s(d.getRecName()));
        b.setReceivePhoneNumber(s(d.getRecMobile()));
        b.setReceiverAddress(s(d.getRecProv()) + s(d.getRecCity()) + s(d.getRecArea()) + s(d.getRecTown()) + s(d.getRecAddress()));
        b.setSendName(s(d.getSendName()));
        b.setSendPhoneNumber(s(d.getSendMobile()));
        b.setSendAddress(s(d.getSendProv()) + s(d.getSendCity()) + s(d.getSendArea()) + s(d.getSendTown()) + s(d.getSendAddress()));
        b.setCourierNumber(s(d.getAssignManCode()));
        b.setPieceCode(s(d.getPrintCode()));
        b.setPrintTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        b.setMonthNumber(s(d.getMonthCustomer()));
        b.setGoodsName(s(d.getGoodsName()));
        b.setGoodsType(s(d.getGoodsType()));
        b.setGoodsWeight(s(d.getWeight()));
        b.setGoodsUnit("kg");
        b.setPayType(s(d.getPayType()));
        b.setIsAuth(s(d.getIsAuth()));
        b.setTranFee(s(d.getTranFee()));
        b.setOrderDate(s(d.getOrderDate()));
        b.setAmount("到付".equals(d.getPayType()) ? s(d.getToPayMent()) : s(d.getGoodsPayMent()));
        b.setOrderSource(s(d.getOrderSource()));
        b.setSourceId(s(d.getSourceId()));
        b.setProductType(s(d.getProductType()));
        b.setFastProductType(s(d.getFastProductType()));
        b.setPrintNumber(String.valueOf(toInt(d.getPrintCount()) + 1));
        ReceiverAbroadInfo abroad = d.getReceiverAbroadInfo();
        if (abroad != null) {
            b.setReceiverAbroadInfo(new ReceiverAbroadPrintInfo(s(abroad.getRealName()), s(abroad.getPhone()),
                    s(abroad.getCountry()), s(abroad.getCity()), s(abroad.getAddress())));
        }
        return b;
    }

    private static String s(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static int toInt(Object value) {
        try {
            return (int) Double.parseDouble(s(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
