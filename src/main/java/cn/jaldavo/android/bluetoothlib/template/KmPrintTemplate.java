package cn.jaldavo.android.bluetoothlib.template;

import DorsaBex.KMPrinterHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.jaldavo.android.bluetoothlib.bean.PrintBean;
import cn.jaldavo.android.bluetoothlib.bean.UserPrintBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * KM 打印模板: fills the same CPCL text templates in assets as the HPRT printers (the KM printers
 * speak the same CPCL) and sends them with KMPrinterHelper.
 */
public class KmPrintTemplate {

    /**
     * 三联面单
     */
    public static boolean printNew(Context context, PrintBean printBean, boolean isFormAreaAgency) {
        return printWaybill(context, printBean, isFormAreaAgency, "STO_NEW_HY.txt",
                printBean.getCourierNumber() + " 第" + printBean.getPrintNumber() + "次打印", printBean.getPrintTime());
    }

    /**
     * 一联面单
     */
    public static boolean printOneUnited(Context context, PrintBean printBean, boolean isFormAreaAgency) {
        return printWaybill(context, printBean, isFormAreaAgency, "hy_one_sto.txt",
                printBean.getCourierNumber(), printBean.getPrintTime() + "（第" + printBean.getPrintNumber() + "次）");
    }

    /**
     * 用户信息二维码
     */
    public static boolean printQrCode(Context context, UserPrintBean bean, Bitmap bitmap) {
        if (isBusy()) {
            return false;
        }
        try {
            Map<String, String> map = new HashMap<>();
            if (bean.getType() == 0) {
                map.put("userName", bean.getUserName());
                map.put("userCode", bean.getUserCode());
                map.put("remark", "散客扫码即下单");
            } else {
                map.put("userName", bean.getUserName() + " " + bean.getPhoneNumber());
                map.put("userCode", bean.getCompanyName());
                map.put("remark", "");
            }
            map.put("topTitle", bean.getTopTitle());
            KMPrinterHelper.printText(fill(context, "STO_CPCL_erweima.txt", map));
            KMPrinterHelper.Expanded("80", "160", bitmap, 0);
            KMPrinterHelper.Form();
            KMPrinterHelper.Print();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private static boolean printWaybill(Context context, PrintBean printBean, boolean isFormAreaAgency,
                                        String template, String courier, String printTime) {
        if (isBusy()) {
            return false;
        }
        try {
            String[] receiver = twoLines(printBean.getReceiverAddress());
            String[] sender = twoLines(printBean.getSendAddress());
            Map<String, String> map = new HashMap<>();
            map.put("[barcode]", printBean.getWayBillNumber());
            map.put("[distributing]", printBean.getJbAddress());
            map.put("[receiver_name]", printBean.getReceiveName());
            map.put("[receiver_phone]", printBean.getReceivePhoneNumber());
            map.put("[receiver_address1]", receiver[0]);
            map.put("[receiver_address2]", receiver[1]);
            map.put("[receiver_name_third]", printBean.getReceiveName());
            map.put("[receiver_phone_third]", printBean.getReceivePhoneNumber());
            map.put("[receiver_address1_third]", receiver[0]);
            map.put("[receiver_address2_third]", receiver[1]);
            map.put("[sender_name]", printBean.getSendName());
            map.put("[sender_phone]", printBean.getSendPhoneNumber());
            map.put("[sender_address1]", sender[0]);
            map.put("[sender_address2]", sender[1]);
            map.put("[print_currenttime]", printTime);
            map.put("[print_assignman_code]", courier);
            map.put("[print_month_customer]", printBean.getMonthNumber());
            map.put("[goods_weight]", printBean.getGoodsWeight());
            map.put("[kg]", printBean.getGoodsUnit());
            map.put("[paytype]", printBean.getPayType());
            map.put("[tran_fee]", printBean.getTranFee());
            map.put("[order_date]", printBean.getOrderDate());
            map.put("[goods_name]", printBean.getGoodsName());
            map.put("[print_printcode]", "取件码:" + printBean.getPieceCode());
            String payType = printBean.getPayType();
            map.put("[top_tran_fee]", "到付".equals(payType) ? "到付金额:" + printBean.getAmount()
                    : "代收".equals(payType) ? "代收金额:" + printBean.getAmount() : "");
            // 第三段码: the first three parts, then the fourth split after four characters
            String[] codes = printBean.getThreeCode().split(" ");
            String four = codes.length < 4 ? "" : codes[3];
            map.put("[thirdcode]", codes.length < 4 ? printBean.getThreeCode() : codes[0] + " " + codes[1] + " " + codes[2]);
            map.put("[fourcode]", four.length() <= 4 ? four : "");
            map.put("[fourcode1]", four.length() <= 4 ? "" : four.substring(0, 4));
            map.put("[fourcode2]", four.length() <= 4 ? "" : four.substring(4));

            KMPrinterHelper.printText(fill(context, template, map));
            if (isFormAreaAgency) {
                Bitmap logo = BitmapFactory.decodeStream(context.getAssets().open("logo_sto_print.png"));
                KMPrinterHelper.Expanded("20", "10", logo, 0);
            }
            KMPrinterHelper.Form();
            KMPrinterHelper.Print();
        } catch (Exception e) {
            Log.e("KmPrintTemplate", "print " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Status 2 and 6 (cover open, out of paper) stop printing.
     */
    private static boolean isBusy() {
        int status = KMPrinterHelper.getstatus();
        return status == 2 || status == 6;
    }

    /**
     * Two address lines of 19 characters, 29 when the address has 57 or more; the rest is cut.
     */
    private static String[] twoLines(String address) {
        int width = address.length() >= 57 ? 29 : 19;
        if (address.length() <= width) {
            return new String[]{address, ""};
        }
        return new String[]{address.substring(0, width), address.substring(width, Math.min(address.length(), width * 2))};
    }

    private static String fill(Context context, String template, Map<String, String> values) throws IOException {
        InputStream in = context.getAssets().open(template);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bos.write(buffer, 0, n);
        }
        in.close();
        String text = new String(bos.toByteArray(), "utf-8");
        for (Map.Entry<String, String> entry : values.entrySet()) {
            text = text.replace(entry.getKey(), entry.getValue());
        }
        return text;
    }
}
