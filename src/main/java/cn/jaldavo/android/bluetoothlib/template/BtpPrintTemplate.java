/*
 * Builds two label layouts on an SNBC bar printer and sends them to print. Each method takes the
 * printer held by BtpFactory's SNBC application and sets its direction, column and a 560 by 1440
 * label size. It then queues lines, text, images and barcodes at fixed coordinates, writes the raw
 * "GAP-SENSE\r\nFORM\r\n" bytes over that application's connection, and asks the printer to print.
 * The first method lays out a three-section waybill from a PrintBean, wrapping sender and receiver
 * addresses into fixed-width rows; the second lays out a user label from a UserPrintBean and an
 * optional bitmap. Both return true once print is called and false if a step inside the try
 * throws.
 */
package cn.jaldavo.android.bluetoothlib.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.jaldavo.android.bluetoothlib.bean.PrintBean;
import cn.jaldavo.android.bluetoothlib.bean.UserPrintBean;
import cn.jaldavo.android.bluetoothlib.printer.factory.BtpFactory;
import cn.jaldavo.android.bluetoothlib.util.StringUtils;

import com.snbc.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.snbc.sdk.barcode.IBarInstruction.ILabelEdit;
import com.snbc.sdk.barcode.enumeration.BarCodeType;
import com.snbc.sdk.barcode.enumeration.HRIPosition;
import com.snbc.sdk.barcode.enumeration.PrinterDirection;
import com.snbc.sdk.barcode.enumeration.Rotation;

/**
 * 打印模板
 */

public class BtpPrintTemplate {

    /**
     * 申通经典 三联式
     */
    public static boolean STOexpressForSNBC(Context context, PrintBean printBean, boolean isHuiTieInfo) {
        // The printer, the connection written to below and the charset name used for getBytes all
        // come from the same BtpFactory application object. This lookup sits before the try, so an
        // exception thrown here reaches the caller instead of being turned into false.
        BarPrinter printer = BtpFactory.getSnbcApplication().getPrinter();

        // Everything from here on is guarded, so an asset that cannot be opened, a null address, a
        // bad charset name or a printer error all end in the catch and a false result.
        try {
            printer.labelConfig().setPrintDirection(PrinterDirection.Normal);
            ILabelEdit edit = printer.labelEdit();
            edit.setColumn(1, 0);
            // Every coordinate below stays inside this size: x runs from 0 to 560 and y never goes
            // past 1385, leaving the bottom of the 1440 height unused.
            edit.setLabelSize(560, 1440);


            // Logos are drawn only when isHuiTieInfo is true, one at the top of the first section
            // and one at the top of the third. The asset is opened and decoded separately for
            // each.
            if (isHuiTieInfo) {
                //logo
                edit.printImage(10, 5, BitmapFactory.decodeStream(context.getAssets().open("logo_sto_print.png")));
                //logo
                edit.printImage(10, 990, BitmapFactory.decodeStream(context.getAssets().open("logo_sto_print.png")));
            }

            // The grid falls into three sections. Lines between y 0 and 655 frame the first, lines
            // between 683 and 951 frame the second, and lines between 975 and 1385 frame the
            // third. In the horizontal lines the second and fourth arguments are equal, so the
            // first four arguments are the two end points.
            edit.printLine(2, 0, 560, 0, 1);//横线 1
            edit.printLine(2, 88, 555, 88, 1);//横线 2
            edit.printLine(2, 194, 555, 194, 1);//横线 3
            edit.printLine(2, 275, 555, 275, 1);//横线 4
            edit.printLine(2, 417, 520, 417, 1);//横线 5
            edit.printLine(2, 555, 520, 555, 1);//横线 6
            edit.printLine(2, 655, 555, 655, 1);//横线 7
            edit.printLine(0, 0, 0, 655, 1);//竖线 1
            edit.printLine(40, 280, 40, 555, 1);//竖线 2
            edit.printLine(186, 560, 186, 655, 1);//竖线 3
            edit.printLine(520, 275, 520, 655, 1);//竖线 4
            edit.printLine(555, 0, 555, 655, 1);//竖线 5
            edit.printLine(2, 683, 555, 683, 1);//横线 8
            edit.printLine(2, 762, 555, 762, 1);//横线 9
            edit.printLine(2, 901, 520, 901, 1);//横线 10
            edit.printLine(2, 951, 556, 951, 1);//横线 11
            edit.printLine(0, 683, 0, 951, 1);//竖线 6
            edit.printLine(37, 683, 37, 901, 1);//竖线 7
            edit.printLine(261, 768, 261, 901, 1);//竖线 8
            edit.printLine(291, 768, 291, 901, 1);//竖线 9
            edit.printLine(520, 768, 520, 951, 1);//竖线 10
            edit.printLine(556, 683, 556, 951, 1);//竖线 11
            edit.printLine(2, 975, 555, 975, 1);//横线 12
            edit.printLine(2, 1079, 555, 1079, 1);//横线 13
            edit.printLine(2, 1205, 526, 1205, 1);//横线 14
            edit.printLine(2, 1341, 556, 1341, 1);//横线 15
            edit.printLine(2, 1385, 556, 1385, 1);//横线 16
            edit.printLine(0, 980, 0, 1385, 1);//竖线 12
            edit.printLine(52, 1084, 52, 1340, 1);//竖线 13
            edit.printLine(520, 1084, 520, 1385, 1);//竖线 14
            edit.printLine(556, 980, 556, 1385, 1);//竖线 15

            //表头中转码
            edit.printText(12, 109, "8", StringUtils.isEmpty(printBean.getThreeCode()) ? " " : printBean.getThreeCode(), Rotation.Rotation0, 5, 6, 1);

            //集包地
            edit.printText(12, 204, "8", StringUtils.isEmpty(printBean.getJbAddress()) ? " " : printBean.getJbAddress(), Rotation.Rotation0, 4, 4, 1);


            // The receiver address is dereferenced without a null check, so a null address throws
            // here and the method returns false.
            String receiverInfo = printBean.getReceiverAddress();
            // Font "24" with 18 characters per row is used for addresses of up to 36 characters.
            // Longer ones switch to the smaller font "55" with 28 per row. For example, a
            // 40-character address gets font "55" and rows of 28 and 12 characters.
            String small = "24";
            int count = 18;
            if (receiverInfo.length() > 36) {
                small = "55";
                count = 28;
            }

            String rece_nine = "";
            String rece_ten = "";
            String rece_eleven = "";
            // Splits the address into at most three rows of count characters. The third row takes
            // everything after count * 2 without truncation. For example, 20 characters with count
            // 18 give rows of 18 and 2, and 80 characters with count 28 give 28, 28 and 24.
            if (receiverInfo.length() > count) {
                rece_nine = receiverInfo.substring(0, count);
                rece_ten = receiverInfo.substring(count, receiverInfo.length());
                // The middle row is cut back only when the remainder is longer than one row, which
                // is the only case that fills the third row.
                if (rece_ten.length() > count) {
                    rece_ten = receiverInfo.substring(count, count * 2);
                    rece_eleven = receiverInfo.substring(count * 2, receiverInfo.length());
                }
            } else {
                // An address that fits in one row is printed whole, and the other two rows print
                // as empty strings.
                rece_nine = receiverInfo;
            }
            //收件人姓名和手机号
            edit.printText(48, 288, "24", (StringUtils.isEmpty(printBean.getReceiveName()) ? "" : printBean.getReceiveName()) + " " + printBean.getReceivePhoneNumber(), Rotation.Rotation0, 0, 0, 0);
            //收件人地址
            edit.printText(48, 318, small, rece_nine, Rotation.Rotation0, 0, 0, 0);
            // The three rows are spaced down the receiver block of the first section. The same
            // rows and font are reused in the third section further down.
            edit.printText(48, 343, small, rece_ten, Rotation.Rotation0, 0, 0, 0);
            edit.printText(48, 378, small, rece_eleven, Rotation.Rotation0, 0, 1, 1);
            //收件
            edit.printText(10, 318, "24", "收", Rotation.Rotation0, 0, 0, 0);
            edit.printText(10, 372, "24", "件", Rotation.Rotation0, 0, 0, 0);
            //发件
            edit.printText(10, 456, "24", "发", Rotation.Rotation0, 0, 0, 0);
            edit.printText(10, 508, "24", "件", Rotation.Rotation0, 0, 0, 0);
            //派件联
            edit.printText(525, 388, "24", "派", Rotation.Rotation0, 0, 0, 0);
            edit.printText(525, 458, "24", "件", Rotation.Rotation0, 0, 0, 0);
            edit.printText(525, 522, "24", "联", Rotation.Rotation0, 0, 0, 0);
            //总部APP
            edit.printText(530, 546, "55", "总", Rotation.Rotation0, 0, 0, 0);
            edit.printText(530, 566, "55", "部", Rotation.Rotation0, 0, 0, 0);
            edit.printText(535, 592, "55", "A", Rotation.Rotation0, 0, 0, 0);
            edit.printText(535, 612, "55", "P", Rotation.Rotation0, 0, 0, 0);
            edit.printText(535, 632, "55", "P", Rotation.Rotation0, 0, 0, 0);

            //收件
            edit.printText(10, 805, "24", "收", Rotation.Rotation0, 0, 0, 0);
            edit.printText(10, 865, "24", "件", Rotation.Rotation0, 0, 0, 0);
            //发件
            edit.printText(263, 805, "24", "发", Rotation.Rotation0, 0, 0, 0);
            edit.printText(263, 865, "24", "件", Rotation.Rotation0, 0, 0, 0);
            //客户联
            edit.printText(525, 821, "24", "客", Rotation.Rotation0, 0, 0, 0);
            edit.printText(525, 853, "24", "户", Rotation.Rotation0, 0, 0, 0);
            edit.printText(525, 896, "24", "联", Rotation.Rotation0, 0, 0, 0);

            //收件
            edit.printText(18, 1103, "24", "收", Rotation.Rotation0, 0, 0, 0);
            edit.printText(18, 1157, "24", "件", Rotation.Rotation0, 0, 0, 0);
            //发件
            edit.printText(18, 1239, "24", "发", Rotation.Rotation0, 0, 0, 0);
            edit.printText(18, 1290, "24", "件", Rotation.Rotation0, 0, 0, 0);
            //寄件联
            edit.printText(525, 1149, "24", "寄", Rotation.Rotation0, 0, 0, 0);
            edit.printText(525, 1219, "24", "件", Rotation.Rotation0, 0, 0, 0);
            edit.printText(525, 1285, "24", "联", Rotation.Rotation0, 0, 0, 0);

            // Sender name and phone appear on one row. An empty name becomes an empty string, but
            // the phone number is concatenated as it comes.
            edit.printText(58, 422, "24", (StringUtils.isEmpty(printBean.getSendName()) ? "" : printBean.getSendName()) + " " + printBean.getSendPhoneNumber(), Rotation.Rotation0, 0, 0, 0);

            String send_nine = "";
            String send_ten = "";
            String send_eleven = "";
            // The sender address goes through the same row-width rule as the receiver address,
            // with its own font and count. Like the receiver address, a null value throws and the
            // method returns false.
            String sendInfo = printBean.getSendAddress();
            String small_send = "24";
            int count1 = 18;
            if (sendInfo.length() > 36) {
                small_send = "55";
                count1 = 28;
            }
            // Same three-row split as the receiver address: rows of count1 characters, with the
            // overflow left in the third row.
            if (sendInfo.length() > count1) {
                send_nine = sendInfo.substring(0, count1);
                send_ten = sendInfo.substring(count1, sendInfo.length());
                if (send_ten.length() > count1) {
                    send_ten = sendInfo.substring(count1, count1 * 2);
                    send_eleven = sendInfo.substring(count1 * 2, sendInfo.length());
                }
            } else {
                send_nine = sendInfo;
            }
            edit.printText(58, 452, small_send, send_nine, Rotation.Rotation0, 0, 0, 0);
            edit.printText(58, 482, small_send, send_ten, Rotation.Rotation0, 0, 0, 0);
            edit.printText(58, 512, small_send, send_eleven, Rotation.Rotation0, 0, 0, 0);

            //快递员ID号
            edit.printText(8, 572, "55", "快递员编号：" + (StringUtils.isEmpty(printBean.getCourierNumber()) ? " " : printBean.getCourierNumber()), Rotation.Rotation0, 0, 0, 0);
            edit.printText(8, 603, "36", "取件码：" + (StringUtils.isEmpty(printBean.getPieceCode()) ? " " : printBean.getPieceCode()), Rotation.Rotation0, 0, 0, 0);
            edit.printText(8, 630, "55", printBean.getPrintTime(), Rotation.Rotation0, 0, 0, 0);
            edit.printText(196, 562, "24", "签收人/签收时间", Rotation.Rotation0, 0, 0, 0);
            //是否实名
            if ("0".equals(StringUtils.isEmpty(printBean.getIsAuth()) ? " " : printBean.getIsAuth())) {
                edit.printText(196, 592, "24", "是否实名：否", Rotation.Rotation0, 0, 0, 0);
                edit.printText(355, 917, "24", "未实名", Rotation.Rotation0, 0, 0, 0);
                edit.printText(355, 1357, "24", "未实名", Rotation.Rotation0, 0, 0, 0);
            } else {
                edit.printText(196, 592, "24", "是否实名：是", Rotation.Rotation0, 0, 0, 0);
                edit.printText(355, 917, "24", "已实名", Rotation.Rotation0, 0, 0, 0);
                edit.printText(355, 1357, "24", "已实名", Rotation.Rotation0, 0, 0, 0);
            }
            // An empty month number prints the caption followed by "无" rather than being left
            // blank.
            edit.printText(196, 622, "24", "月结编号：" + (StringUtils.isEmpty(printBean.getMonthNumber()) ? "无" : printBean.getMonthNumber()), Rotation.Rotation0, 0, 0, 0);
            // The month and day characters are placed at fixed x positions on the signature row,
            // leaving gaps between them for handwriting.
            edit.printText(440, 562, "24", "月", Rotation.Rotation0, 0, 0, 0);
            edit.printText(496, 562, "24", "日", Rotation.Rotation0, 0, 0, 0);


            //客户联收件人详细地址
            String rece_nine_second = receiverInfo;
            String rece_ten_second = "";
            String rece_eleven_second = "";
            String rece_twelve_second = "";
            String rece_thirteen_second = "";
            // The second section uses a narrower half-width column, so the address wraps at 14
            // characters into up to five rows. An address of 14 or fewer characters stays whole in
            // the first row set just above.
            if (receiverInfo.length() > 14) {
                rece_nine_second = receiverInfo.substring(0, 14);
                rece_ten_second = receiverInfo.substring(14, receiverInfo.length());
                // Rows are cut from receRest, the text after the first 14 characters. For example,
                // 50 characters give rows of 14, 14, 14 and 8. With 70 characters the rest is 56
                // long, so all five rows get 14. Anything past 70 stays in the fifth row.
                if (rece_ten_second.length() > 14) {
                    String receRest = rece_ten_second;
                    rece_ten_second = receRest.substring(0, 14);
                    rece_eleven_second = receRest.substring(14, receRest.length());
                    if (rece_eleven_second.length() > 14) {
                        rece_eleven_second = receRest.substring(14, 28);
                        rece_twelve_second = receRest.substring(28, receRest.length());
                    }
                    // This check also runs when the previous branch did not fill the fourth row.
                    // In that case the fourth row is still empty, its length is 0, and nothing
                    // changes.
                    if (rece_twelve_second.length() > 14) {
                        rece_twelve_second = receRest.substring(28, 42);
                        rece_thirteen_second = receRest.substring(42, receRest.length());
                    }
                }
            }
            edit.printText(40, 778, "55", (StringUtils.isEmpty(printBean.getReceiveName()) ? "" : printBean.getReceiveName()) + " " + printBean.getReceivePhoneNumber(), Rotation.Rotation0, 0, 0, 0);
            edit.printText(40, 798, "55", rece_nine_second, Rotation.Rotation0, 0, 0, 0);
            edit.printText(40, 818, "55", rece_ten_second, Rotation.Rotation0, 0, 0, 0);
            edit.printText(40, 835, "55", rece_eleven_second, Rotation.Rotation0, 0, 0, 0);
            edit.printText(40, 855, "55", rece_twelve_second, Rotation.Rotation0, 0, 0, 0);
            edit.printText(40, 875, "55", rece_thirteen_second, Rotation.Rotation0, 0, 0, 0);

            //客户联寄件人详细地址
            String send_nine_second = sendInfo;
            String send_ten_second = "";
            String send_eleven_second = "";
            String send_twelve_second = "";
            String send_thirteen_second = "";
            // Same five-row, 14-character wrap as the receiver address, applied to the sender
            // address.
            if (sendInfo.length() > 14) {
                send_nine_second = sendInfo.substring(0, 14);
                send_ten_second = sendInfo.substring(14, sendInfo.length());
                if (send_ten_second.length() > 14) {
                    String sendRest = send_ten_second;
                    send_ten_second = sendRest.substring(0, 14);
                    send_eleven_second = sendRest.substring(14, sendRest.length());
                    if (send_eleven_second.length() > 14) {
                        send_eleven_second = sendRest.substring(14, 28);
                        send_twelve_second = sendRest.substring(28, sendRest.length());
                    }
                    if (send_twelve_second.length() > 14) {
                        send_twelve_second = sendRest.substring(28, 42);
                        send_thirteen_second = sendRest.substring(42, sendRest.length());
                    }
                }
            }
            edit.printText(293, 778, "55", (StringUtils.isEmpty(printBean.getSendName()) ? "" : printBean.getSendName()) + " " + printBean.getSendPhoneNumber(), Rotation.Rotation0, 0, 0, 0);
            edit.printText(293, 798, "55", send_nine_second, Rotation.Rotation0, 0, 0, 0);
            edit.printText(293, 818, "55", send_ten_second, Rotation.Rotation0, 0, 0, 0);
            edit.printText(293, 838, "55", send_eleven_second, Rotation.Rotation0, 0, 0, 0);
            edit.printText(293, 858, "55", send_twelve_second, Rotation.Rotation0, 0, 0, 0);
            edit.printText(293, 878, "55", send_thirteen_second, Rotation.Rotation0, 0, 0, 0);

            //物品
            edit.printText(22, 917, "24", "物品:" + (StringUtils.isEmpty(printBean.getGoodsName()) ? " " : printBean.getGoodsName()), Rotation.Rotation0, 0, 0, 0);
            edit.printText(170, 917, "24", (StringUtils.isEmpty(printBean.getGoodsWeight()) ? " " : printBean.getGoodsWeight()) + "KG", Rotation.Rotation0, 0, 0, 0);
            edit.printText(270, 917, "24", (StringUtils.isEmpty(printBean.getPayType()) ? " " : printBean.getPayType()), Rotation.Rotation0, 0, 0, 0);
            //已验视
            edit.printText(450, 917, "24", "已验视", Rotation.Rotation0, 0, 0, 0);

            //收件人信息
            edit.printText(68, 1083, "24", (StringUtils.isEmpty(printBean.getReceiveName()) ? "" : printBean.getReceiveName()) + " " + printBean.getReceivePhoneNumber(), Rotation.Rotation0, 0, 0, 0);
            edit.printText(68, 1113, small, rece_nine, Rotation.Rotation0, 0, 0, 0);
            edit.printText(68, 1143, small, rece_ten, Rotation.Rotation0, 0, 0, 0);
            edit.printText(68, 1173, small, rece_eleven, Rotation.Rotation0, 0, 0, 0);

            //寄件人信息
            edit.printText(68, 1209, "24", (StringUtils.isEmpty(printBean.getSendName()) ? "" : printBean.getSendName()) + " " + printBean.getSendPhoneNumber(), Rotation.Rotation0, 0, 0, 0);
            edit.printText(68, 1239, small_send, send_nine, Rotation.Rotation0, 0, 0, 0);
            edit.printText(68, 1269, small_send, send_ten, Rotation.Rotation0, 0, 0, 0);
            edit.printText(68, 1299, small_send, send_eleven, Rotation.Rotation0, 0, 0, 0);

            //寄件联
            edit.printText(22, 1357, "24", "物品:" + (StringUtils.isEmpty(printBean.getGoodsName()) ? " " : printBean.getGoodsName()), Rotation.Rotation0, 0, 0, 0);
            edit.printText(175, 1357, "24", (StringUtils.isEmpty(printBean.getGoodsWeight()) ? " " : printBean.getGoodsWeight()) + "KG", Rotation.Rotation0, 0, 0, 0);
            // The pay type is followed by the transport fee and "元" unless it is exactly "月结". For
            // example, "月结" prints alone, while another pay type with fee 10 prints that type
            // followed by "10元". An empty pay type prints a single space and no fee.
            edit.printText(250, 1357, "24", (StringUtils.isEmpty(printBean.getPayType()) ? " " : printBean.getPayType() + (("月结".equals(printBean.getPayType())) ? "" : printBean.getTranFee() + "元")), Rotation.Rotation0, 0, 0, 0);
            edit.printText(450, 1357, "24", "已验视", Rotation.Rotation0, 0, 0, 0);

            edit.printText(300, 1341, "24", printBean.getPrintTime(), Rotation.Rotation0, 0, 0, 0);
            //logo旁边的运单号
            edit.printText(316, 64, "24", StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber(), Rotation.Rotation0, 0, 0, 0);

            //中间运单号
            edit.printText(357, 744, "65", StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber(), Rotation.Rotation0, 0, 0, 0);
            //寄件联运单号
            edit.printText(372, 1054, "65", StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber(), Rotation.Rotation0, 0, 0, 0);
            // These rectangles frame the two "已验视" captions printed at x 450, y 917 and y 1357,
            // each one unit lower than its rectangle's top edge.
            edit.printRectangle(450, 916, 72, 23, 1);
            edit.printRectangle(450, 1356, 72, 23, 1);


            //运单条码
            edit.printBarcode1D(230, 5, BarCodeType.Code128, Rotation.Rotation0, (StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber()).getBytes(BtpFactory.getSnbcApplication().getDecodeType()), 48, HRIPosition.None, 2, 4);
            //客户联
            edit.printBarcode1D(230, 705, BarCodeType.Code128, Rotation.Rotation0, (StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber()).getBytes(BtpFactory.getSnbcApplication().getDecodeType()), 40, HRIPosition.None, 2, 4);
            //寄件联
            edit.printBarcode1D(230, 995, BarCodeType.Code128, Rotation.Rotation0, (StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber()).getBytes(BtpFactory.getSnbcApplication().getDecodeType()), 48, HRIPosition.None, 2, 4);

            if (TextUtils.isEmpty("GAP-SENSE\r\nFORM\r\n")) {
                return false;
            }
            // The command bytes go straight to the connection, not through the label editor. They
            // are written before the print request below.
            BtpFactory.getSnbcApplication().getConnect().write("GAP-SENSE\r\nFORM\r\n".getBytes(BtpFactory.getSnbcApplication().getDecodeType()));
            // print 的第一个参数为打印份数
            printer.labelControl().print(1, 1);
            return true;
        } catch (Exception e) {
            // The exception is only logged, so callers see nothing but the false returned below.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 打印用户信息标签
     */
    public static boolean STOexpressForSNBC(UserPrintBean userPrintBean, Bitmap bitmap) {
        // An overload chosen by its parameter types. It prepares the same shared printer and label
        // size as the waybill method.
        BarPrinter printer = BtpFactory.getSnbcApplication().getPrinter();
        try {
            printer.labelConfig().setPrintDirection(PrinterDirection.Normal);
            ILabelEdit edit = printer.labelEdit();
            edit.setColumn(1, 0);
            edit.setLabelSize(560, 1440);
            // The image is optional: a null bitmap simply leaves the area below the title empty.
            if (bitmap != null) {
                edit.printImage(80, 120, bitmap);
            }
            // Only the first 655 units of the label are framed. A band from y 85 to 510 holds the
            // title and image, and another from 510 to 610 holds the promotion text.
            edit.printLine(0, 0, 560, 0, 1);
            edit.printLine(0, 85, 555, 85, 1);

            edit.printLine(0, 510, 555, 510, 1);

            edit.printLine(0, 610, 555, 610, 1);

            edit.printLine(0, 0, 0, 655, 1);
            edit.printLine(555, 0, 555, 655, 1);
            // A type of 0 prints the user name and code at x 380. Any other value prints name plus
            // phone and the company name starting further left at x 280.
            if (userPrintBean.getType() == 0) {

                edit.printText(380, 17, "24", userPrintBean.getUserName(), Rotation.Rotation0, 0, 0, 0);
                edit.printText(380, 55, "24", userPrintBean.getUserCode(), Rotation.Rotation0, 0, 0, 0);
                edit.printText(15, 530, "24", "散客扫码即下单，便携式打印机", Rotation.Rotation0, 0, 0, 0);
                edit.printText(15, 560, "24", "台式打印机任你选", Rotation.Rotation0, 0, 0, 0);
            } else {
                edit.printText(280, 17, "24", userPrintBean.getUserName() + " " + userPrintBean.getPhoneNumber(), Rotation.Rotation0, 0, 0, 0);
                edit.printText(280, 55, "24", userPrintBean.getCompanyName(), Rotation.Rotation0, 0, 0, 0);

            }
            edit.printText(310, 590, "24", "“申行者APP”", Rotation.Rotation0, 0, 0, 0);
            edit.printText(135, 100, "24", userPrintBean.getTopTitle(), Rotation.Rotation0, 0, 0, 0);
            if (TextUtils.isEmpty("GAP-SENSE\r\nFORM\r\n")) {
                return false;
            }
            // Here the command bytes use the fixed charset GB18030 instead of the application's
            // charset name used in the waybill method.
            BtpFactory.getSnbcApplication().getConnect().write("GAP-SENSE\r\nFORM\r\n".getBytes("GB18030"));
            printer.labelControl().print(1, 1);
            return true;
        } catch (Exception e) {
            // As in the waybill method, errors are only logged and the method falls through to
            // return false.
            e.printStackTrace();
        }
        return false;
    }
}
