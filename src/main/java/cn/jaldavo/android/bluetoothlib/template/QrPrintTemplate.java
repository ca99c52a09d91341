/*
 * Lays out and prints courier waybill labels for two kinds of printer. Most methods draw onto the
 * page object returned by QrFactory.getPrintPPCPL(), while print488And588 collects command byte
 * arrays from QiRuiCommand and sends them through QRDeskFactory.getPrintPort(). Each static method
 * reads shipment fields from a PrintBean (or a UserPrintBean for printQrCode), picks header images
 * from the app assets by product type, order source and pay type, cuts long addresses into
 * fixed-width lines, and places text, rules, boxes, barcodes and images at fixed coordinates.
 * Every method runs in one order: an optional printer-status check, page setup, drawing, then a
 * single print or send call before it returns true. The class has no fields, so calls share only
 * the printer objects behind the two factories, and any exception inside a method's try block
 * makes it return false.
 */
package cn.jaldavo.android.bluetoothlib.template;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import cn.jaldavo.android.bluetoothlib.bean.PrintBean;
import cn.jaldavo.android.bluetoothlib.bean.ReceiverAbroadPrintInfo;
import cn.jaldavo.android.bluetoothlib.bean.UserPrintBean;
import cn.jaldavo.android.bluetoothlib.printer.factory.QRDeskFactory;
import cn.jaldavo.android.bluetoothlib.printer.factory.QrFactory;
import cn.jaldavo.android.bluetoothlib.util.StringUtils;
import cn.jaldavo.android.bluetoothlib.util.WaterMarkUtil;

import com.qr.QiRuiCommand;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Holds only static template methods. Each drawing call fetches the printer object from its
 * factory again instead of keeping a reference, so the commands go to whatever object the factory
 * returns at that moment.
 */
public class QrPrintTemplate {

    /**
     * 三联面单打印模板（派件联、客户联、寄件联）
     */
    public static boolean print(Context context, PrintBean printBean, boolean logoWhite) {
        // Draws a three-section label on one page: the top section spans y 0 to 670, the middle y
        // 695 to 967 and the bottom y 990 to 1418, each framed by its own rules. The printer
        // status is not checked first. The page is sent only by print(0, 1) near the end. Any
        // exception, such as a null receiver or sender address or an asset that cannot be opened,
        // lands in the catch, so the final print call is skipped and false is returned.
        try {
            // The page is set up before any element is drawn. The largest y used below is 1418,
            // for the lowest rule of the bottom section, which stays under the 1428 passed here.
            QrFactory.getPrintPPCPL().pageSetup(610, 1428);
            // Top-section horizontal rules. Rules 1 to 4 and rule 7 run the full width to x 554.
            // Rules 5 and 6 stop at x 512, which leaves the strip between x 512 and 554 free for
            // the vertical section label and the small tags drawn further down at x 520 to 530.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 0, 554, 0, true); // 第1道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 90, 554, 90, true); // 第2道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 180, 554, 180, true); // 第3道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 260, 554, 260, true); // 第4道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 410, 512, 410, true); // 第5道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 560, 512, 560, true); // 第6道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 670, 554, 670, true); // 第7道横线
            // The vertical rules finish the grid. x 0 and x 554 are the outer edges. x 40 marks
            // off the narrow caption column for 收 件 and 发 件 between y 260 and 560. x 190 splits
            // the footer band between y 560 and 670. x 512 closes the address area on the right.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 0, 0, 670, true); // 第1道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 40, 260, 40, 560, true); // 第2道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 190, 560, 190, 670, true); // 第3道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 512, 260, 512, 670, true); // 第4道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 554, 0, 554, 670, true); // 第5道竖线

            // The logo asset is opened only when logoWhite is true. If decoding yields null, the
            // logo is skipped and drawing continues. The bottom section opens and decodes the same
            // asset again under the same flag.
            if (logoWhite) {
                InputStream is = context.getResources().getAssets().open("logo_sto_print.png");
                Bitmap logoBitmap = BitmapFactory.decodeStream(is);
                if (logoBitmap != null) {
                    QrFactory.getPrintPPCPL().drawGraphic(5, 10, logoBitmap.getWidth(),
                        logoBitmap.getHeight(), logoBitmap);
                }
            }

            // The waybill number appears as a barcode with readable text beneath it. An empty or
            // null number is replaced here by a single space, so the barcode and text calls get a
            // one-space string instead of null or an empty value.
            QrFactory.getPrintPPCPL()
                .drawBarCode(220, 8, StringUtils.isEmpty(printBean.getWayBillNumber()) ? " " : printBean.getWayBillNumber(), 1, 0, 3,
                    50);

            QrFactory.getPrintPPCPL().drawText(280, 68, 760, 50,
                StringUtils.isEmpty(printBean.getWayBillNumber()) ? " " : printBean.getWayBillNumber(), 2, 0, 0, false, false);

            // In the top section an empty three-segment code or collection address also prints as
            // a single space. The collection address gets a bounded text area (760 by 60 in the
            // call) below the code.
            QrFactory.getPrintPPCPL()
                .drawText(6, 100, StringUtils.isEmpty(printBean.getThreeCode()) ? " " : printBean.getThreeCode(), 6, 0, 0, false, false);

            QrFactory.getPrintPPCPL()
                .drawText(6, 185, 760, 60, StringUtils.isEmpty(printBean.getJbAddress()) ? " " : printBean.getJbAddress(), 6, 0, 0, false, false);

            // 收件人
            QrFactory.getPrintPPCPL().drawText(10, 290, 32, 120, "收 件", 2, 0, 0, false, false);
            // The receiver name falls back to a space. The phone number is appended after a space
            // without any check, so a null phone number shows as the text null through Java string
            // concatenation.
            QrFactory.getPrintPPCPL()
                .drawText(46, 275, 460, 32, (StringUtils.isEmpty(printBean.getReceiveName()) ? " " : printBean.getReceiveName()) + " " + printBean
                    .getReceivePhoneNumber(), 2, 0, 0, false, false);
            // 地址较长时使用小号字体
            int receiverLine = 57 <= printBean.getReceiverAddress().length() ? 1 : 2;
            QrFactory.getPrintPPCPL().drawText(46, 305, 460, 120, printBean.getReceiverAddress(), receiverLine, 0, 0, false, false);

            // 寄件人
            QrFactory.getPrintPPCPL().drawText(10, 443, 32, 96, "发 件", 2, 0, 0, false, false);
            // Here an empty sender name falls back to an empty string, not a space as on the
            // receiver line. The result therefore begins with the separating space, as in "
            // 13800000000".
            QrFactory.getPrintPPCPL()
                .drawText(46, 420, 460, 0, (StringUtils.isEmpty(printBean.getSendName()) ? "" : printBean.getSendName()) + " "
                    + printBean.getSendPhoneNumber(), 2, 0, 0, false, false);
            // sendLine uses the same 57-character threshold as receiverLine and is reused for the
            // sender address in the bottom section. A 57-character address is already on the 1
            // side because the test is inclusive.
            int sendLine = 57 <= printBean.getSendAddress().length() ? 1 : 2;
            QrFactory.getPrintPPCPL().drawText(46, 450, 460, 112, printBean.getSendAddress(), sendLine, 0, 0, false, false);

            // The section name and two small tags sit in the right-hand strip between the rules at
            // x 512 and x 554. They are stacked top to bottom at y 352, 502 and 542.
            QrFactory.getPrintPPCPL().drawText(520, 352, 32, 96, "派 件 联", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(525, 502, 16, 96, "总部", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(530, 542, 8, 96, "APP", 1, 0, 0, false, false);

            // 揽件信息
            QrFactory.getPrintPPCPL().drawText(5, 580, 180, 96, "快递员编号：" + (StringUtils.isEmpty(printBean.getCourierNumber()) ? " " : printBean.getCourierNumber()), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 610, 180, 96, "取件码：" + (StringUtils.isEmpty(printBean.getPieceCode()) ? " " : printBean.getPieceCode()), 2,
                    0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 645, 155, 96, printBean.getPrintTime(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(195, 575, 260, 96, "签收人/签收时间", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(435, 575, 320, 96, "月  日", 2, 0, 0, false, false);
            // Only the exact string "1" counts as real-name verified. Null, empty, "0" or any
            // other value prints the 否 variant.
            if ("1".equals(printBean.getIsAuth())) {
                QrFactory.getPrintPPCPL().drawText(195, 605, 380, 30, "是否实名：是", 2, 0, 0, false, false);
            } else {
                QrFactory.getPrintPPCPL().drawText(195, 605, 380, 30, "是否实名：否", 2, 0, 0, false, false);
            }
            // An empty or null monthly-account number prints as 无, so the field is never left
            // blank in the top section.
            QrFactory.getPrintPPCPL()
                .drawText(195, 640, 320, 96, "月结编号：" + (StringUtils.isEmpty(printBean.getMonthNumber()) ? "无" : printBean.getMonthNumber()), 2, 0, 0, false,
                    false); // 月结编号

            // 第8道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 695, 554, 695, true);
            // 第9道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 766, 554, 766, true);
            // The middle section is a shorter band from y 695 to 967. The verticals at x 40, 256,
            // 296 and 512 form two caption-plus-text columns, so receiver and sender sit side by
            // side instead of stacked. Only rules 9 to 11 reach the edges that bound the goods
            // row.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 904, 512, 904, true); // 第10道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 967, 554, 967, true); // 第11道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 695, 0, 967, true); // 第6道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 40, 766, 40, 904, true); // 第7道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 256, 766, 256, 904, true); // 第8道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 296, 766, 296, 904, true); // 第9道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 512, 766, 512, 967, true); // 第10道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 554, 695, 554, 967, true); // 第11道竖线

            // In this section an empty or null waybill number becomes an empty string, not the
            // single space used in the top section.
            QrFactory.getPrintPPCPL().drawBarCode(400, 700, StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber(),
                    1, 0, 1, 40);
            QrFactory.getPrintPPCPL().drawText(400, 743, 760, 50, StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber(), 1
                    , 0, 0, false, false);
            // 收件人
            QrFactory.getPrintPPCPL().drawText(10, 792, 32, 96, "收 件", 2, 0, 0, false, false);
            // Receiver and sender each get a 206-wide text area, starting at x 50 and x 306. These
            // fit between the verticals at 40/256 and 296/512. The name and phone get 24 units of
            // height, and the address below gets 80.
            QrFactory.getPrintPPCPL()
                .drawText(50, 774, 206, 24, (StringUtils.isEmpty(printBean.getReceiveName()) ? " " : printBean.getReceiveName()) + " "
                    + printBean.getReceivePhoneNumber(), 1, 0, 0, false, false);
            // The middle-section address always uses size value 1. It ignores receiverLine, so
            // long and short addresses are drawn alike here.
            QrFactory.getPrintPPCPL().drawText(50, 793, 206, 80, printBean.getReceiverAddress(), 1, 0, 0, false, false);
            // 寄件人
            QrFactory.getPrintPPCPL().drawText(266, 792, 32, 96, "发 件", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL()
                .drawText(306, 774, 206, 24, (StringUtils.isEmpty(printBean.getSendName()) ? " " : printBean.getSendName()) + " "
                    + printBean.getSendPhoneNumber(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(306, 793, 206, 80, printBean.getSendAddress(), 1, 0, 0, false, false);
            // 物品名
            String goodsString1 = "物品：" + (StringUtils.isEmpty(printBean.getGoodsType()) ? "" : printBean.getGoodsType()) + " " + (StringUtils.isEmpty(printBean.getGoodsWeight()) ? " "
                : printBean.getGoodsWeight()) + "Kg " + (StringUtils.isEmpty(printBean.getPayType()) ? " " : printBean.getPayType() + (
                "月结".equals(printBean.getPayType()) ? "" : printBean.getTranFee() + "元"));
            // Same assembly as goodsString1, but with the goods name in place of the goods type.
            // With name 书 and the same other fields it gives 物品：书 1.5Kg 现付12元.
            String goodsString2 = "物品：" + (StringUtils.isEmpty(printBean.getGoodsName()) ? "" : printBean.getGoodsName()) + " " + (StringUtils
                .isEmpty(printBean.getGoodsWeight()) ? " " : printBean.getGoodsWeight()) + "Kg " + (StringUtils
                .isEmpty(printBean.getPayType()) ? " " : printBean.getPayType() + (
                "月结".equals(printBean.getPayType()) ? "" : printBean.getTranFee() + "元"));

            // The name-based string is chosen only when the goods type is exactly 其他 or 其它. Every
            // other type, including empty or null, prints the type-based string.
            QrFactory.getPrintPPCPL()
                .drawText(21, 924, "其他".equals(printBean.getGoodsType()) || "其它".equals(printBean.getGoodsType()) ? goodsString2 : goodsString1, 2, 0, 0,
                    false, false);

            // The 已验视 text is framed by four separate lines between x 382 and 472 and y 931 and
            // 961, not by a single box call.
            QrFactory.getPrintPPCPL().drawText(392, 934, "已验视", 2, 0, 0, false, false); // 立盒验视文字

            QrFactory.getPrintPPCPL().drawLine(1, 382, 931, 382, 961, true); // 立盒验视竖线
            QrFactory.getPrintPPCPL().drawLine(1, 472, 931, 472, 961, true); // 立盒验视竖线

            QrFactory.getPrintPPCPL().drawLine(1, 382, 931, 472, 931, true); // 立盒验视横线
            QrFactory.getPrintPPCPL().drawLine(1, 382, 961, 472, 961, true); // 立盒验视横线

            QrFactory.getPrintPPCPL().drawText(520, 796, 32, 96, "客 户 联", 2, 0, 0, false, false);
            // The bottom section runs from y 990 to 1418. Rules 14 and 15 stop at x 512. The
            // vertical at x 530 and the edge at x 554 bound the narrow column that holds the
            // section label drawn at x 532.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 990, 554, 990, true); // 第12道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1098, 554, 1098, true); // 第13道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1228, 512, 1228, true); // 第14道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1358, 512, 1358, true); // 第15道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1418, 554, 1418, true); // 第16道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 990, 0, 1418, true); // 第12道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 40, 1098, 40, 1358, true); // 第13道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 530, 1098, 530, 1418, true); // 第14道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 554, 990, 554, 1418, true); // 第15道竖线


            // A second logo goes at the top left of the bottom section under the same logoWhite
            // flag. The asset is opened and decoded again here instead of reusing the bitmap from
            // the top section.
            if (logoWhite) {
                InputStream is = context.getResources().getAssets().open("logo_sto_print.png");
                Bitmap logoBitmap = BitmapFactory.decodeStream(is);
                if (logoBitmap != null) {
                    QrFactory.getPrintPPCPL().drawGraphic(10, 1000, logoBitmap.getWidth(),
                        logoBitmap.getHeight(), logoBitmap);
                }
            }

            // The bottom barcode starts at x 290 below the logo area, and its number is drawn at y
            // 1053 under it. An empty or null number becomes an empty string, as in the middle
            // section.
            QrFactory.getPrintPPCPL().drawBarCode(290, 1000, StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber(), 1, 0, 2,
                    40);

            QrFactory.getPrintPPCPL()
                .drawText(320, 1053, 760, 50, StringUtils.isEmpty(printBean.getWayBillNumber()) ? "" : printBean.getWayBillNumber(), 2, 0, 0, false, false);

            // 收件人
            QrFactory.getPrintPPCPL().drawText(6, 1123, 32, 96, "收 件", 2, 0, 0, false, false);
            // The receiver name falls back to an empty string here, but the sender name below
            // falls back to a space. So an empty receiver name leaves the line starting with the
            // joining space.
            QrFactory.getPrintPPCPL()
                .drawText(46, 1106, 460, 24, (StringUtils.isEmpty(printBean.getReceiveName()) ? "" : printBean.getReceiveName()) + " "
                    + printBean.getReceivePhoneNumber(), 2, 0, 0, false, false);
            // receiverLine from the top section is reused, so the bottom address gets the same
            // size choice. For example, a 70-character address is drawn with 1 in both sections.
            QrFactory.getPrintPPCPL().drawText(46, 1138, 460, 64, printBean.getReceiverAddress(), receiverLine, 0, 0, false, false);
            // 寄件人
            QrFactory.getPrintPPCPL().drawText(6, 1247, 32, 96, "发 件", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL()
                .drawText(46, 1240, 460, 24, (StringUtils.isEmpty(printBean.getSendName()) ? " " : printBean.getSendName()) + " "
                    + printBean.getSendPhoneNumber(), 2, 0, 0, false, false);
            // sendLine is reused the same way for the sender address. It is drawn in a 72-high
            // area starting at y 1272, above the goods row at y 1375.
            QrFactory.getPrintPPCPL().drawText(46, 1272, 460, 72, printBean.getSendAddress(), sendLine, 0, 0, false, false);
            // 物品名
            String goodsString3 = "物品:" + (StringUtils.isEmpty(printBean.getGoodsType()) ? "" : printBean.getGoodsType()) + (StringUtils
                .isEmpty(printBean.getGoodsWeight()) ? " " : printBean.getGoodsWeight()) + "Kg " + (StringUtils
                .isEmpty(printBean.getPayType()) ? " " : printBean.getPayType() + (
                "月结".equals(printBean.getPayType()) ? "" : printBean.getTranFee() + "元"));
            String goodsString4 = "物品:" + (StringUtils.isEmpty(printBean.getGoodsName()) ? "" : printBean.getGoodsName()) + (StringUtils
                .isEmpty(printBean.getGoodsWeight()) ? " " : printBean.getGoodsWeight()) + "Kg " + (StringUtils
                .isEmpty(printBean.getPayType()) ? " " : printBean.getPayType() + (
                "月结".equals(printBean.getPayType()) ? "" : printBean.getTranFee() + "元"));
            // Same 其他/其它 choice as the middle section, now between goodsString4 (goods name) and
            // goodsString3 (goods type).
            QrFactory.getPrintPPCPL()
                .drawText(5, 1375, "其他".equals(printBean.getGoodsType()) || "其它".equals(printBean.getGoodsType()) ? goodsString4 : goodsString3, 2, 0, 0,
                    false, false);
            QrFactory.getPrintPPCPL().drawText(532, 1178, 32, 96, "寄 件 联", 2, 0, 0, false, false);
            // The print time appears in the top and bottom sections but not in the middle one.
            // Both use the same unchecked getter value.
            QrFactory.getPrintPPCPL().drawText(300, 1378, 155, 96, printBean.getPrintTime(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(455, 1378, "已验视", 2, 0, 0, false, false);


            // Four lines frame the bottom 已验视 text from x 450 to 530 and y 1372 to 1402. The right
            // edge at x 530 lines up with the section's inner vertical rule.
            QrFactory.getPrintPPCPL().drawLine(1, 450, 1372, 450, 1402, true); // 寄件联验视竖线
            QrFactory.getPrintPPCPL().drawLine(1, 530, 1372, 530, 1402, true); // 寄件联验视竖线

            QrFactory.getPrintPPCPL().drawLine(1, 450, 1372, 530, 1372, true); // 寄件联验视横线
            QrFactory.getPrintPPCPL().drawLine(1, 450, 1402, 530, 1402, true); // 寄件联验视横线

            // print(0, 1) is the last step in the try, after all three sections are drawn.
            // Reaching the return below means every draw call and this print call finished without
            // throwing.
            QrFactory.getPrintPPCPL().print(0, 1);

            return true;
        } catch (Exception e) {
            // Any failure prints its stack trace and returns false, so the caller sees only a
            // boolean and not which step failed.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 488/588 桌面打印机模板
     */
    public static boolean print488And588(Context context, PrintBean printBean, boolean logoWhite) {
        // Builds the whole label as an ordered list of command byte arrays and hands the list to
        // the port from QRDeskFactory in one portSendCmd call. Commands are added in sending
        // order: the zero block, then page creation, direction, cut, gap, speed, density and
        // buffer clear, then every drawing command, and QiRui_PrintPage last. No list is sent if
        // any step before portSendCmd throws, and the printer status is not queried first.
        try {
            long currentTimeMillis = System.currentTimeMillis();

            ArrayList<byte[]> dataList = new ArrayList<>();
            QiRuiCommand command = new QiRuiCommand();

            // A block of ten zero bytes is added first, ahead of the page-creation command.
            dataList.add(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0});

            // 创建新页
            dataList.add(command.QiRui_CreatePage(100, 180));

            // 设置打印方向
            dataList.add(command.QiRui_Direction(0, 0));

            // 自动切刀
            dataList.add(command.QiRui_Cut(true));

            // 开启间隙纸寻迹
            dataList.add(command.QiRui_SetGap(true));

            // 设置打印速度
            dataList.add(command.QiRui_Speed(5));

            // 设置打印浓度
            dataList.add(command.QiRui_Density(13));

            // 清除打印缓冲区（开始新页之前）
            dataList.add(command.QiRui_Cls());
            // With logoWhite set, one decoded logo is drawn twice: at y 10 in the upper label and
            // at y 900, beside the bottom barcode placed at y 905.
            if (logoWhite) {
                InputStream is = context.getResources().getAssets().open("logo_sto_print.png");
                Bitmap logoBitmap = BitmapFactory.decodeStream(is);
                dataList.add(command.QiRui_DrawPic(15, 10, logoBitmap));
                dataList.add(command.QiRui_DrawPic(15, 900, logoBitmap));
            }
            // The watermark uses the second space-separated part of the three-segment code. For
            // example, "A12 b34 C56" gives "b34", which is drawn as "B34" after toUpperCase. A
            // code with no space, or an empty or null code, leaves threeCodeLeft empty. Two spaces
            // in a row, as in "A12  b34", make split[1] empty, so no watermark is added.
            String threeCodeLeft = "";
            String threeCode = printBean.getThreeCode();
            if (!TextUtils.isEmpty(threeCode)) {
                String[] split = threeCode.split(" ");
                if (split.length > 1) {
                    threeCodeLeft = split[1];
                }
            }
            android.util.Log.i("tag", "水印：" + threeCodeLeft);
            // 三段码第二段作为水印
            if (!TextUtils.isEmpty(threeCodeLeft)) {
                dataList.add(command.QiRui_DrawPic(250, 280, WaterMarkUtil.getWaterMarkBitmap(threeCodeLeft.toUpperCase())));
            }

            // One AssetManager serves the badge branch below. pathName and bitmap end up holding
            // that branch's image, and tranFee and payType are read once for use here and in the
            // freight line further down.
            AssetManager manager = context.getResources().getAssets();
            String tranFee = printBean.getTranFee();
            String payType = printBean.getPayType();
            String pathName = "";
            Bitmap bitmap = null;
            // The receiver-signature caption is added to the list unconditionally, before the
            // badge branch. So it comes before the badge image in sending order.
            dataList.add(command.QiRui_Text(580, 740, "TSS24.BF2", 0, 1, 1, "收件人签字："));
            // Badge selection: product type 国际件 picks one of two images by fast product type. 生鲜
            // and every other product type pick by pay type: 现付 and 月结 share one image, 到付 and 代收
            // each get their own image plus an amount line at (350, 35), and any other pay type
            // falls back to the 现付 image. Every branch draws its badge at (620, 15).
            if ("国际件".equals(printBean.getProductType())) {
                if ("特惠产品".equals(printBean.getFastProductType())) {
                    pathName = "desk_gith.jpg";
                } else {
                    pathName = "desk_gibk.jpg";
                }
                InputStream is = manager.open(pathName);
                bitmap = BitmapFactory.decodeStream(is);
                dataList.add(command.QiRui_DrawPic(620, 15, bitmap));
            } else if ("生鲜".equals(printBean.getProductType())) {
                // In the 生鲜 branch the fresh-goods images are used. For 到付 and 代收 the amount text
                // is added just before the badge, with the amount and 元 appended as given, for
                // example 到付金额: 25元.
                if ("现付".equals(payType) || "月结".equals(payType)) {
                    pathName = "shenxian_big.jpg";
                    InputStream is = manager.open(pathName);
                    bitmap = BitmapFactory.decodeStream(is);
                    dataList.add(command.QiRui_DrawPic(620, 15, bitmap));
                } else if ("到付".equals(payType)) {
                    pathName = "sxdf_big.jpg";
                    InputStream is = manager.open(pathName);
                    bitmap = BitmapFactory.decodeStream(is);
                    dataList.add(command.QiRui_Text(350, 35,
                            "TSS24.BF2", 0, 0, 0, "到付金额: " + printBean.getAmount() + "元"));
                    dataList.add(command.QiRui_DrawPic(620, 15, bitmap));
                } else {
                    if ("代收".equals(payType)) {
                        pathName = "sxds_big.jpg";
                        InputStream is = manager.open(pathName);
                        bitmap = BitmapFactory.decodeStream(is);
                        dataList.add(command.QiRui_Text(350, 35,
                                "TSS24.BF2", 0, 0, 0, "代收金额: " + printBean.getAmount() + "元"));
                        dataList.add(command.QiRui_DrawPic(620, 15, bitmap));
                    } else {
                        pathName = "shenxian_big.jpg";
                        InputStream is = manager.open(pathName);
                        bitmap = BitmapFactory.decodeStream(is);
                        dataList.add(command.QiRui_DrawPic(620, 15, bitmap));
                    }
                }
            } else {
                // Products that are neither 国际件 nor 生鲜 use the desk_ images under the same
                // pay-type rules. A null pay type fails every equals test and lands on the
                // desk_biaozhun fallback.
                if ("现付".equals(payType) || "月结".equals(payType)) {
                    pathName = "desk_biaozhun.jpg";
                    InputStream is = manager.open(pathName);
                    bitmap = BitmapFactory.decodeStream(is);
                    dataList.add(command.QiRui_DrawPic(620, 15, bitmap));
                } else if ("到付".equals(payType)) {
                    pathName = "desk_daofu.jpg";
                    InputStream is = manager.open(pathName);
                    bitmap = BitmapFactory.decodeStream(is);
                    dataList.add(command.QiRui_Text(350, 35,
                            "TSS24.BF2", 0, 0, 0, "到付金额: " + printBean.getAmount() + "元"));
                    dataList.add(command.QiRui_DrawPic(620, 15, bitmap));

                } else {
                    if ("代收".equals(payType)) {
                        pathName = "desk_daishou.jpg";
                        InputStream is = manager.open(pathName);
                        bitmap = BitmapFactory.decodeStream(is);
                        dataList.add(command.QiRui_Text(350, 35,
                                "TSS24.BF2", 0, 0, 0, "代收金额: " + printBean.getAmount() + "元"));
                        dataList.add(command.QiRui_DrawPic(620, 15, bitmap));
                    } else {
                        pathName = "desk_biaozhun.jpg";
                        InputStream is = manager.open(pathName);
                        bitmap = BitmapFactory.decodeStream(is);
                        dataList.add(command.QiRui_DrawPic(620, 15, bitmap));
                    }
                }
            }
            // 上联边框及分割线
            dataList.add(command.QiRui_DrawBox(5, 5, 780, 870, 3, 0));
            dataList.add(command.QiRui_DrawLine(10, 80, 770, 2, 0));
            dataList.add(command.QiRui_DrawLine(10, 165, 770, 2, 0));
            dataList.add(command.QiRui_DrawLine(10, 250, 770, 2, 0));
            dataList.add(command.QiRui_DrawLine(10, 450, 770, 2, 0));
            dataList.add(command.QiRui_DrawLine(10, 600, 770, 2, 0));
            dataList.add(command.QiRui_DrawLine(10, 730, 770, 2, 0));
            dataList.add(command.QiRui_DrawLine(10, 870, 770, 3, 0));
            dataList.add(command.QiRui_DrawLine(80, 165, 1, 435, 0));
            dataList.add(command.QiRui_DrawLine(165, 730, 2, 150, 0));
            dataList.add(command.QiRui_DrawLine(10, 800, 155, 2, 0));
            dataList.add(command.QiRui_DrawLine(565, 730, 2, 150, 0));

            // 三段码
            dataList.add(command.QiRui_Text(110, 90, "TSS24.BF2",
                    0, 3, 3, true, printBean.getThreeCode()));
            // 集包
            dataList.add(command.QiRui_Text(20, 185, "TSS24.BF2", 0, 2, 2, true, "集"));
            dataList.add(command.QiRui_Text(110, 185, "TSS24.BF2",
                    0, 2, 2, true, printBean.getJbAddress()));
            // 收件人信息
            dataList.add(command.QiRui_Text(25, 315, "TSS24.BF2", 0, 2, 2, true, "收"));
            dataList.add(command.QiRui_Text(90, 270, "TSS24.BF2", 0, 1, 1, true,
                    printBean.getReceiveName() + "   " + printBean.getReceivePhoneNumber()));
            // Both addresses are held in locals because each is printed twice, once in the upper
            // label and once in the lower one. They go into text boxes, unlike the single-line
            // name and phone texts.
            String receiverAddress = printBean.getReceiverAddress();
            dataList.add(command.QiRui_Textbox(90, 310, "TSS32.BF2",
                    0, true, 1, 1, 640, 35, receiverAddress));
            // 寄件人信息
            dataList.add(command.QiRui_Text(25, 500, "TSS24.BF2", 0, 2, 2, true, "寄"));
            dataList.add(command.QiRui_Text(90, 470, "TSS24.BF2", 0, 1, 1, true,
                    printBean.getSendName() + "   " + printBean.getSendPhoneNumber()));
            String sendAddress = printBean.getSendAddress();
            dataList.add(command.QiRui_Textbox(90, 500, "TSS24.BF2", 0, false, 1, 1, 640, 25, sendAddress));

            // 单号条码
            dataList.add(command.QiRui_DrawBar(110, 610, 0, 90, 4, 0, 5, printBean.getWayBillNumber()));
            // 取件码
            dataList.add(command.QiRui_Text(110, 780, "TSS16.BF2", 0, 1, 1, "取件码"));
            // The pickup code and courier number are drawn in the footer's left cell, above their
            // small captions at y 780 and 850.
            dataList.add(command.QiRui_Text(30, 750, "TSS24.BF2", 0, 1, 1, true, printBean.getPieceCode()));
            // 业务员
            dataList.add(command.QiRui_Text(115, 850, "TSS16.BF2", 0, 1, 1, "业务员"));
            dataList.add(command.QiRui_Text(30, 820, "TSS24.BF2", 0, 1, 1, true, printBean.getCourierNumber()));

            // 物品验收确认
            dataList.add(command.QiRui_Text(175, 740, "TSS16.BF2", 0, 1, 1, "快件送达收件人地址，经收件人或者收件人（寄件人）"));
            dataList.add(command.QiRui_Text(175, 760, "TSS16.BF2", 0, 1, 1, "允许的代收人签字，视为送达。您的签字代表您已验收"));
            dataList.add(command.QiRui_Text(175, 780, "TSS16.BF2", 0, 1, 1, "此包裹，并已确认商品信息无误、包装完好、没有划痕"));
            dataList.add(command.QiRui_Text(175, 800, "TSS16.BF2", 0, 1, 1, "破损等表面质量问题。"));

            // The print time is appended as given after the label text, so a null value prints as
            // null.
            String printTime = printBean.getPrintTime();
            dataList.add(command.QiRui_Text(175, 830,
                    "TSS24.BF2", 0, 1, 1, "打印时间: " + printTime));

            // 底部单号条码
            dataList.add(command.QiRui_DrawBar(500, 905, 0, 50, 2, 0, 2, printBean.getWayBillNumber()));

            // Lower label: a second frame from y 990 holds a QR code at x 585 next to the receiver
            // and sender blocks, separated by the rule at y 1120. Remarks, freight, goods,
            // real-name status and order number sit below the rule at y 1230.
            dataList.add(command.QiRui_DrawBox(5, 990, 780, 1430, 3, 0));

            dataList.add(command.QiRui_DrawLine(70, 990, 2, 240, 0));
            dataList.add(command.QiRui_DrawLine(570, 990, 2, 240, 0));
            dataList.add(command.QiRui_DrawLine(10, 1120, 560, 2, 0));
            dataList.add(command.QiRui_DrawLine(10, 1230, 775, 2, 0));

            // 二维码
            dataList.add(command.QiRui_DrawQRCode(585, 1000, 3, 0, 4, "https://weixin.courier.example"));
            // 收件人信息
            dataList.add(command.QiRui_Text(30, 1045, "TSS24.BF2", 0, 1, 1, true, "收"));
            // The lower receiver and sender blocks reuse the address locals from above, now in
            // narrower 470-wide text boxes.
            dataList.add(command.QiRui_Text(80, 1000, "TSS24.BF2", 0, 1, 0, true,
                    printBean.getReceiveName() + "   " + printBean.getReceivePhoneNumber()));
            dataList.add(command.QiRui_Textbox(80, 1035, "TSS24.BF2", 0, true, 1, 1, 470, 30, receiverAddress));
            // 寄件人信息
            dataList.add(command.QiRui_Text(30, 1180, "TSS24.BF2", 0, 1, 1, true, "寄"));
            dataList.add(command.QiRui_Text(80, 1130, "TSS24.BF2", 0, 1, 0,
                    printBean.getSendName() + "   " + printBean.getSendPhoneNumber()));
            dataList.add(command.QiRui_Textbox(80, 1165, "TSS24.BF2", 0, false, 1, 1, 470, 25, sendAddress));

            // 验收确认
            dataList.add(command.QiRui_Textbox(570, 1245, "TSS24.BF2", 0, true, 1, 1, 180, 30, true, "已验视"));
            dataList.add(command.QiRui_Text(30, 1240, "TSS24.BF2", 0, 1, 1, true, "备注: "));
            // An empty or null remark becomes an empty string, so the text box always gets a
            // non-null value.
            String remark = "";
            if (!TextUtils.isEmpty(printBean.getRemark())) {
                remark = printBean.getRemark();
            }
            dataList.add(command.QiRui_Textbox(90, 1240, "TSS24.BF2", 0, false, 0, 0, 460, 30, remark));
            dataList.add(command.QiRui_Text(30, 1360, "TSS24.BF2", 0, 1, 1, true, "运费: "));
            // Freight text: pay type 月结 with month number M01 gives 月结-M01. Otherwise a fee such
            // as 12 gives 12元, and an empty, null or exactly "0" fee leaves the field blank. A fee
            // of "0.0" is not equal to "0", so it prints as 0.0元.
            String yunfei = "";
            if ("月结".equals(printBean.getPayType())) {
                yunfei = printBean.getPayType() + "-" + printBean.getMonthNumber();
            } else {
                if (!TextUtils.isEmpty(tranFee) && !"0".equals(tranFee)) {
                    yunfei = tranFee + "元";
                }
            }
            dataList.add(command.QiRui_Text(100, 1360, "TSS24.BF2", 0, 1, 1, yunfei));
            dataList.add(command.QiRui_Text(30, 1390, "TSS24.BF2", 0, 1, 1, true, "物品: "));
            // The goods label is the goods type, except when the type is exactly 物品 or 其它, where
            // the goods name is used instead. Unlike print(), the spelling 其他 keeps the type here.
            // Example: type 其它, name 书, weight 2 prints 书 2kg.
            String wuping = printBean.getGoodsType();
            if ("物品".equals(printBean.getGoodsType()) || "其它".equals(printBean.getGoodsType())) {
                wuping = printBean.getGoodsName();
            }
            dataList.add(command.QiRui_Text(100, 1390, "TSS24.BF2", 0, 1, 1, wuping + " " + printBean.getGoodsWeight() + "kg"));
            // Only "1" prints 已实名. Every other value, including null, prints 未实名.
            String isAuthStr = "";
            if ("1".equals(printBean.getIsAuth())) {
                isAuthStr = "已实名";
            } else {
                isAuthStr = "未实名";
            }
            dataList.add(command.QiRui_Text(600, 1360, "TSS24.BF2", 0, 1, 1, true, isAuthStr));
            dataList.add(command.QiRui_Text(500, 1390, "TSS24.BF2", 0, 1, 1, false, printBean.getOrderNumber()));

            // 打印
            dataList.add(command.QiRui_PrintPage(1));

            // The whole list goes out in a single call. Success is logged and true returned only
            // if that call returns without throwing.
            QRDeskFactory.getPrintPort().portSendCmd(dataList);
            Log.i("tag", "打印成功");
            return true;
        } catch (Exception e) {
            // The catch logs message, localized message and cause on one line under tag "tag",
            // prints the stack trace and returns false.
            Log.i("tag", "打印异常：" + e.getMessage() + ";" + e.getLocalizedMessage() + ";" + e.getCause());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 380 打印模板
     */
    public static boolean printNew380(Context context, PrintBean printBean, boolean logoWhite) {
        // Printer status is queried before any drawing. An open cover or no paper returns false at
        // once, and printerStatus() is called a second time for the paper test. Any other status
        // value proceeds to printing.
        if ("CoverOpened".equals(QrFactory.getPrintPPCPL().printerStatus())) {
            return false;
        } else if ("NoPaper".equals(QrFactory.getPrintPPCPL().printerStatus())) {
            return false;
        }

        try {
            String receiverAddress = printBean.getReceiverAddress();
            int receiverLength = 57 <= receiverAddress.length() ? 29 : 19;
            String receiverDetailStr1 = "";
            String receiverDetailStr2 = "";
            if (receiverAddress.length() > receiverLength * 2) {
                receiverDetailStr1 = receiverAddress.substring(0, receiverLength);
                receiverDetailStr2 = receiverAddress.substring(receiverLength, receiverLength * 2);
            } else {
                if (receiverLength < receiverAddress.length() && receiverAddress.length() <= receiverLength * 2) {
                    receiverDetailStr1 = receiverAddress.substring(0, receiverLength);
                    receiverDetailStr2 = receiverAddress.substring(receiverLength, receiverAddress.length());
                } else {
                    receiverDetailStr1 = receiverAddress;
                }
            }

            // The sender address goes through the same split. The four resulting strings are
            // reused by every section of the label below.
            String sendAddress = printBean.getSendAddress();
            int sendLength = 57 <= sendAddress.length() ? 29 : 19;
            String sendDetailStr1 = "";
            String sendDetailStr2 = "";
            if (sendAddress.length() > sendLength * 2) {
                sendDetailStr1 = sendAddress.substring(0, sendLength);
                sendDetailStr2 = sendAddress.substring(sendLength, sendLength * 2);
            } else {
                if (sendLength < sendAddress.length() && sendAddress.length() <= sendLength * 2) {
                    sendDetailStr1 = sendAddress.substring(0, sendLength);
                    sendDetailStr2 = sendAddress.substring(sendLength, sendAddress.length());
                } else {
                    sendDetailStr1 = sendAddress;
                }
            }
            // The rules are drawn right after page setup. The upper band ends with the vertical at
            // x 240 from y 570 to 665. The middle rules at y 780, 850 and 940 stop at x 420, which
            // leaves the right side for the vertical barcode area. The bottom rules begin at y
            // 1090.
            QrFactory.getPrintPPCPL().pageSetup(576, 1400);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 110, 576, 110, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 170, 556, 170, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 250, 576, 250, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 395, 576, 395, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 570, 576, 570, false);
            QrFactory.getPrintPPCPL().drawLine(1, 240, 570, 240, 665, false);

            QrFactory.getPrintPPCPL().drawLine(1, 0, 780, 420, 780, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 850, 420, 850, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 940, 420, 940, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1090, 556, 1090, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1210, 576, 1210, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1335, 576, 1335, false);

            // With logoWhite set, one decoded logo is drawn at the top and again at y 1000 for the
            // bottom section. A null decode skips both.
            if (logoWhite) {
                InputStream is = context.getResources().getAssets().open("logo_sto_print.png");
                Bitmap logoBitmap = BitmapFactory.decodeStream(is);
                if (logoBitmap != null) {
                    QrFactory.getPrintPPCPL().drawGraphic(5, 20, logoBitmap.getWidth(),
                            logoBitmap.getHeight(), logoBitmap);
                    QrFactory.getPrintPPCPL().drawGraphic(10, 1000, logoBitmap.getWidth(),
                            logoBitmap.getHeight(), logoBitmap);
                }
            }

            // Chooses the badge stream and its text. Tests run in order: product type 国际件, then
            // 生鲜, then order source, then pay type, so an order-source match applies only to
            // products that are neither. Most branches draw the pickup code at (240, 40), and 到付
            // and 代收 add the amount above it at y 10. The order-source branch draws the source id
            // instead. The final else means is is always set before decoding.
            String payType = printBean.getPayType();
            InputStream is = null;
            if ("国际件".equals(printBean.getProductType())) {
                if ("特惠产品".equals(printBean.getFastProductType())) {
                    is = context.getResources().getAssets().open("guojith.jpg");
                } else {
                    is = context.getResources().getAssets().open("guojibk.jpg");
                }
                QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("生鲜".equals(printBean.getProductType())) {
                if ("现付".equals(payType)) {
                    is = context.getResources().getAssets().open("shenxian_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else if ("月结".equals(payType)) {
                    is = context.getResources().getAssets().open("shenxian_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else if ("到付".equals(payType)) {
                    is = context.getResources().getAssets().open("sxdf_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 10, "到付金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                    QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else if ("代收".equals(payType)) {
                    is = context.getResources().getAssets().open("sxds_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 10, "代收金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                    QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else {
                    is = context.getResources().getAssets().open("shenxian_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                }
            } else if ("亚马逊".equals(printBean.getOrderSource())) {
                is = context.getResources().getAssets().open("ymx.jpg");
                QrFactory.getPrintPPCPL().drawText(210, 0, "亚马逊原订单号", 1, 0, 1, false, false);
                QrFactory.getPrintPPCPL().drawText(210, 40, printBean.getSourceId(), 2, 0, 1, false, false);
            } else if ("现付".equals(payType)) {
                is = context.getResources().getAssets().open("biaozhun.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("月结".equals(payType)) {
                is = context.getResources().getAssets().open("biaozhun.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("到付".equals(payType)) {
                is = context.getResources().getAssets().open("daofu.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 10, "到付金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("代收".equals(payType)) {
                is = context.getResources().getAssets().open("daishou.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 10, "代收金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else {
                is = context.getResources().getAssets().open("biaozhun.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            }

            // The fixed caption images are opened and decoded once. The receiver and sender
            // bitmaps are then drawn several times at different positions, one decode each.
            InputStream receiverInputStream = context.getResources().getAssets().open("receiver.jpg");
            InputStream sendrInputStream = context.getResources().getAssets().open("sender.jpg");
            InputStream paiInputStream = context.getResources().getAssets().open("pai.jpg");
            InputStream ketInputStream = context.getResources().getAssets().open("ke.jpg");
            InputStream sendrSmallInputStream = context.getResources().getAssets().open("sender_.jpg");
            Bitmap receiverBitmap = BitmapFactory.decodeStream(receiverInputStream);
            Bitmap senderBitmap = BitmapFactory.decodeStream(sendrInputStream);
            Bitmap paiBitmap = BitmapFactory.decodeStream(paiInputStream);
            Bitmap standardBitmap = BitmapFactory.decodeStream(is);
            Bitmap ketBitmap = BitmapFactory.decodeStream(ketInputStream);
            Bitmap senderSmallBitmap = BitmapFactory.decodeStream(sendrSmallInputStream);

            // The chosen badge is drawn at (450, 20) whatever branch picked it. A badge that fails
            // to decode throws on getWidth() and the method returns false.
            QrFactory.getPrintPPCPL().drawGraphic(450, 20, standardBitmap.getWidth(), standardBitmap.getHeight(), standardBitmap);
            // 收件人标题图
            QrFactory.getPrintPPCPL().drawGraphic(20, 270, receiverBitmap.getWidth(), receiverBitmap.getHeight(), receiverBitmap);

            // Three small images sit at x 538 in the right column, one per section: pai at y 154,
            // ke at y 700 and sender_ at y 1074.
            QrFactory.getPrintPPCPL().drawGraphic(538, 154, paiBitmap.getWidth(), paiBitmap.getHeight(), paiBitmap);
            QrFactory.getPrintPPCPL().drawGraphic(538, 1074, senderSmallBitmap.getWidth(), senderSmallBitmap.getHeight(), senderSmallBitmap);
            QrFactory.getPrintPPCPL().drawGraphic(538, 700, ketBitmap.getWidth(), ketBitmap.getHeight(), ketBitmap);


            QrFactory.getPrintPPCPL().drawGraphic(20, 785, receiverBitmap.getWidth(), receiverBitmap.getHeight(), receiverBitmap);
            QrFactory.getPrintPPCPL().drawGraphic(20, 860, senderBitmap.getWidth(), senderBitmap.getHeight(), senderBitmap);

            // 寄件联收件人、寄件人标题图
            QrFactory.getPrintPPCPL().drawGraphic(20, 1100, receiverBitmap.getWidth(), receiverBitmap.getHeight(), receiverBitmap);
            QrFactory.getPrintPPCPL().drawGraphic(20, 1225, senderBitmap.getWidth(), senderBitmap.getHeight(), senderBitmap);
            // Three-segment code layout: with fewer than four space-separated parts, the whole
            // string prints as one. With four or more, parts 0-2 are joined by single spaces and
            // part 3 goes to the right. Example: "A1 B2 C3 D4" prints "A1 B2 C3" and "D4" at x
            // 400. "A1 B2 C3 123456" prints "1234" at y 120 and "56" at y 150. Parts after the
            // fourth are not printed, and a null code throws.
            String[] split = printBean.getThreeCode().split(" ");
            if (split.length < 4) {
                QrFactory.getPrintPPCPL().drawText(20, 120, printBean.getThreeCode(), 4, 0, 0, false, false);
            } else {
                QrFactory.getPrintPPCPL().drawText(20, 120, split[0] + " " + split[1] + " " + split[2], 4, 0, 0, false, false);
                String str = split[3];
                if (str.length() <= 4) {
                    QrFactory.getPrintPPCPL().drawText(400, 120, str, 4, 0, 0, false, false);
                } else {
                    QrFactory.getPrintPPCPL().drawText(430, 120, str.substring(0, 4), 2, 0, 1, false, false);
                    QrFactory.getPrintPPCPL().drawText(430, 150, str.substring(4, str.length()), 2, 0, 1, false, false);
                }
            }
            QrFactory.getPrintPPCPL().drawText(20, 185, printBean.getJbAddress(), 4, 0, 0, false, false);

            // 收件人
            QrFactory.getPrintPPCPL()
                    .drawText(80, 270, printBean.getReceiveName() + " " + printBean
                            .getReceivePhoneNumber(), 3, 0, 1, false, false);

            QrFactory.getPrintPPCPL().drawText(80, 315, receiverDetailStr1, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 345, receiverDetailStr2, 2, 0, 0, false, false);


            // The barcode's start x depends on the waybill length: 12 characters start at x 80, 13
            // at x 40, and any other length, shorter or longer, at x 10. An empty or null number
            // skips the barcode, yet the number text below is still drawn.
            String waybillNumberStr = printBean.getWayBillNumber();
            if (!TextUtils.isEmpty(printBean.getWayBillNumber())) {
                if (printBean.getWayBillNumber().length() == 12) {
                    QrFactory.getPrintPPCPL().drawBarCode(80, 415, waybillNumberStr, 1, 0, 4, 105);
                } else if (printBean.getWayBillNumber().length() == 13) {
                    QrFactory.getPrintPPCPL().drawBarCode(40, 415, waybillNumberStr, 1, 0, 4, 105);
                } else {
                    QrFactory.getPrintPPCPL().drawBarCode(10, 415, waybillNumberStr, 1, 0, 4, 105);
                }
            }
            QrFactory.getPrintPPCPL().drawText(180, 530, printBean.getWayBillNumber(), 3, 0, 1, false, false);

            // Goods name, fee, weight with unit and monthly number are printed as given. The fee
            // always gets 元 appended, whatever the pay type, unlike the pay-type rule in print().
            QrFactory.getPrintPPCPL().drawText(5, 580, "品名：" + printBean.getGoodsName(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 605, "金额：" + printBean.getTranFee() + "元", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL()
                    .drawText(5, 625, "重量：" + printBean.getGoodsWeight() + printBean.getGoodsUnit(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL()
                    .drawText(5, 645, "月结编号：" + printBean.getMonthNumber(), 1, 0, 0,
                            false, false);

            // 中间提示
            QrFactory.getPrintPPCPL().drawText(250, 580, "签收人：", 1, 0, 1, false, false);
            QrFactory.getPrintPPCPL()
                    .drawText(250, 603, "签字代表已验收此包裹，请确认商品包装完好", 1, 0, 0, false,
                            false);
            // The courier number is followed by the print count. For example, courier 1001 and
            // count 2 give 业务员编号：1001 第2次打印.
            QrFactory.getPrintPPCPL().drawText(250, 625, "业务员编号：" + printBean.getCourierNumber() + " 第" + printBean.getPrintNumber() +
                            "次打印",
                    1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(250, 645, "打印时间：" + printBean.getPrintTime(), 1, 0, 0, false, false);

            // 客户联收件人、寄件人
            QrFactory.getPrintPPCPL().drawText(80, 785, printBean.getReceiveName() + " " + printBean.getReceivePhoneNumber(), 2, 0, 1,
                    false, false);
            // The middle section repeats the split receiver and sender lines with a smaller size
            // value than the top section. The lines are spaced between 18 and 30 units apart.
            QrFactory.getPrintPPCPL().drawText(80, 813, receiverDetailStr1, 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 831, receiverDetailStr2, 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 860, printBean.getSendName() + " " + printBean.getSendPhoneNumber(), 2, 0, 1,
                    false, false);
            QrFactory.getPrintPPCPL().drawText(80, 890, sendDetailStr1, 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 916, sendDetailStr2, 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(15, 945, "重量：" + printBean.getGoodsWeight() + printBean.getGoodsUnit() + "    金额：" + printBean
                    .getTranFee() + "元", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(385, 945, "已验视", 1, 0, 0, false, false);
            // A box is drawn around the middle 已验视 text at x 375 to 440, level with the weight and
            // fee line at y 945.
            QrFactory.getPrintPPCPL().drawBox(2, 375, 940, 440, 965);

            // The middle section also gets its own barcode and number at the right, while the
            // bottom section's barcode sits at (280, 1020) with the number at y 1065.
            QrFactory.getPrintPPCPL().drawBarCode(470, 940, waybillNumberStr, 1, 3, 2, 55);
            QrFactory.getPrintPPCPL().drawText(460, 750, printBean.getWayBillNumber(), 2, 3, 1, false, false);

            QrFactory.getPrintPPCPL().drawBarCode(280, 1020, waybillNumberStr, 1, 0, 2, 35);
            QrFactory.getPrintPPCPL().drawText(330, 1065, printBean.getWayBillNumber(), 2, 0, 0, false, false);


            // The bottom receiver block uses abroad info only when the product type is 国际件 and
            // that info is present. Otherwise it shows the domestic split. Country, city and
            // address are joined with spaces and cut at 38 characters: a 50-character result
            // prints 0-37 on line one and 38-49 on line two. The second line has no length limit.
            if ("国际件".equals(printBean.getProductType()) && printBean.getReceiverAbroadInfo() != null) {
                ReceiverAbroadPrintInfo receiverAbroadInfo = printBean.getReceiverAbroadInfo();
                String fullAddress = receiverAbroadInfo.getCountry() + " " + receiverAbroadInfo.getCity() + " " + receiverAbroadInfo.getAddress();
                String addressFirst = "";
                String addressSecond = "";
                if (fullAddress.length() > 38) {
                    addressFirst = fullAddress.substring(0, 38);
                    addressSecond = fullAddress.substring(38, fullAddress.length());
                } else {
                    addressFirst = fullAddress;
                }
                QrFactory.getPrintPPCPL().drawText(80, 1100, receiverAbroadInfo.getRealName() + " " + receiverAbroadInfo.getPhone(), 2, 0, 1,
                        false, false);
                QrFactory.getPrintPPCPL().drawText(80, 1130, addressFirst, 2, 0, 0, false, false);
                QrFactory.getPrintPPCPL().drawText(80, 1160, addressSecond, 2, 0, 0, false, false);
            } else {
                QrFactory.getPrintPPCPL()
                        .drawText(80, 1100, printBean.getReceiveName() + " " + printBean
                                .getReceivePhoneNumber(), 2, 0, 1, false, false);

                QrFactory.getPrintPPCPL().drawText(80, 1130, receiverDetailStr1, 2, 0, 0, false, false);
                QrFactory.getPrintPPCPL().drawText(80, 1160, receiverDetailStr2, 2, 0, 0, false, false);
            }

            // 寄件人
            QrFactory.getPrintPPCPL()
                    .drawText(80, 1225, printBean.getSendName() + " " +
                            printBean.getSendPhoneNumber(), 2, 0, 1, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 1255, sendDetailStr1, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 1285, sendDetailStr2, 2, 0, 0, false, false);

            // The bottom footer repeats weight and fee and adds goods name and order date, with a
            // box around 已验视 at x 415 to 540.
            QrFactory.getPrintPPCPL().drawText(15, 1345, "重量：" + printBean.getGoodsWeight() + printBean.getGoodsUnit(), 1, 0, 0, false,
                    false);
            QrFactory.getPrintPPCPL().drawText(15, 1365, "金额：" + printBean.getTranFee() + "元", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(160, 1345, "品名：" + printBean.getGoodsName(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(160, 1365, "下单时间：" + printBean.getOrderDate(), 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(435, 1345, "已验视", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawBox(2, 415, 1340, 540, 1375);

            // Sending happens only after all three sections are drawn, and true follows directly.
            QrFactory.getPrintPPCPL().print(0, 1);
            return true;
        } catch (Exception e) {
            // Failures are logged with the exception message under tag "error", without a stack
            // trace, and false is returned.
            Log.i("error", "打印失败：" + e.getMessage());
            return false;
        }
    }

    /**
     * Takes the same inputs, status checks, address split and branch choices as printNew380, but
     * moves many upper and middle elements 20 to 30 units higher. For example, the first rule is
     * at y 80 instead of 110, the badge and logo are at y 0 instead of 20, and the pickup code is
     * at y 30 instead of 40. The bottom barcode starts at x 290 instead of 280, and from the rule
     * at y 1090 down the bottom section keeps the same positions.
     */
    public static boolean printNew386(Context context, PrintBean printBean, boolean logoWhite) {
        if ("CoverOpened".equals(QrFactory.getPrintPPCPL().printerStatus())) {
            return false;
        } else if ("NoPaper".equals(QrFactory.getPrintPPCPL().printerStatus())) {
            return false;
        }

        try {
            String receiverAddress = printBean.getReceiverAddress();
            // Same 29/19 split as printNew380. For example, a 20-character address gives width 19;
            // 20 is over 19 and not over 38, so line one holds characters 0-18 and line two holds
            // character 19.
            int receiverLength = 57 <= receiverAddress.length() ? 29 : 19;
            String receiverDetailStr1 = "";
            String receiverDetailStr2 = "";
            if (receiverAddress.length() > receiverLength * 2) {
                receiverDetailStr1 = receiverAddress.substring(0, receiverLength);
                receiverDetailStr2 = receiverAddress.substring(receiverLength, receiverLength * 2);
            } else {
                if (receiverLength < receiverAddress.length() && receiverAddress.length() <= receiverLength * 2) {
                    receiverDetailStr1 = receiverAddress.substring(0, receiverLength);
                    receiverDetailStr2 = receiverAddress.substring(receiverLength, receiverAddress.length());
                } else {
                    receiverDetailStr1 = receiverAddress;
                }
            }

            String sendAddress = printBean.getSendAddress();
            int sendLength = 57 <= sendAddress.length() ? 29 : 19;
            String sendDetailStr1 = "";
            String sendDetailStr2 = "";
            if (sendAddress.length() > sendLength * 2) {
                sendDetailStr1 = sendAddress.substring(0, sendLength);
                sendDetailStr2 = sendAddress.substring(sendLength, sendLength * 2);
            } else {
                if (sendLength < sendAddress.length() && sendAddress.length() <= sendLength * 2) {
                    sendDetailStr1 = sendAddress.substring(0, sendLength);
                    sendDetailStr2 = sendAddress.substring(sendLength, sendAddress.length());
                } else {
                    sendDetailStr1 = sendAddress;
                }
            }
            // The page keeps the 576 by 1400 setup. Only the upper and middle rules move up: y 80,
            // 150, 230, 375 and 550 in the upper band, and 750, 830 and 920 in the middle.
            QrFactory.getPrintPPCPL().pageSetup(576, 1400);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 80, 576, 80, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 150, 556, 150, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 230, 576, 230, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 375, 576, 375, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 550, 576, 550, false);
            QrFactory.getPrintPPCPL().drawLine(1, 240, 550, 240, 645, false);

            QrFactory.getPrintPPCPL().drawLine(1, 0, 750, 420, 750, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 830, 420, 830, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 920, 420, 920, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1090, 556, 1090, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1210, 576, 1210, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 1335, 576, 1335, false);

            if (logoWhite) {
                InputStream is = context.getResources().getAssets().open("logo_sto_print.png");
                Bitmap logoBitmap = BitmapFactory.decodeStream(is);

                if (logoBitmap != null) {
                    QrFactory.getPrintPPCPL().drawGraphic(5, 0, logoBitmap.getWidth(),
                            logoBitmap.getHeight(), logoBitmap);
                    QrFactory.getPrintPPCPL().drawGraphic(10, 1000, logoBitmap.getWidth(),
                            logoBitmap.getHeight(), logoBitmap);
                }
            }

            String payType = printBean.getPayType();
            InputStream is = null;
            // The badge branches match printNew380 in order and assets. Only the text rows change,
            // with amounts at y 0 and the pickup code or source id at y 30.
            if ("国际件".equals(printBean.getProductType())) {
                if ("特惠产品".equals(printBean.getFastProductType())) {
                    is = context.getResources().getAssets().open("guojith.jpg");
                } else {
                    is = context.getResources().getAssets().open("guojibk.jpg");
                }
                QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("生鲜".equals(printBean.getProductType())) {
                if ("现付".equals(payType)) {
                    is = context.getResources().getAssets().open("shenxian_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else if ("月结".equals(payType)) {
                    is = context.getResources().getAssets().open("shenxian_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else if ("到付".equals(payType)) {
                    is = context.getResources().getAssets().open("sxdf_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 0, "到付金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                    QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else if ("代收".equals(payType)) {
                    is = context.getResources().getAssets().open("sxds_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 0, "代收金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                    QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else {
                    is = context.getResources().getAssets().open("shenxian_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                }
            } else if ("亚马逊".equals(printBean.getOrderSource())) {
                is = context.getResources().getAssets().open("ymx.jpg");
                QrFactory.getPrintPPCPL().drawText(210, 0, "亚马逊原订单号", 1, 0, 1, false, false);
                QrFactory.getPrintPPCPL().drawText(210, 30, printBean.getSourceId(), 2, 0, 1, false, false);
            } else if ("现付".equals(payType)) {
                is = context.getResources().getAssets().open("biaozhun.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("月结".equals(payType)) {
                is = context.getResources().getAssets().open("biaozhun.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("到付".equals(payType)) {
                is = context.getResources().getAssets().open("daofu.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 0, "到付金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("代收".equals(payType)) {
                is = context.getResources().getAssets().open("daishou.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 0, "代收金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else {
                is = context.getResources().getAssets().open("biaozhun.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            }

            InputStream receiverInputStream = context.getResources().getAssets().open("receiver.jpg");
            InputStream sendrInputStream = context.getResources().getAssets().open("sender.jpg");
            InputStream paiInputStream = context.getResources().getAssets().open("pai.jpg");
            InputStream ketInputStream = context.getResources().getAssets().open("ke.jpg");
            InputStream sendrSmallInputStream = context.getResources().getAssets().open("sender_.jpg");
            Bitmap receiverBitmap = BitmapFactory.decodeStream(receiverInputStream);
            Bitmap senderBitmap = BitmapFactory.decodeStream(sendrInputStream);
            Bitmap paiBitmap = BitmapFactory.decodeStream(paiInputStream);
            Bitmap standardBitmap = BitmapFactory.decodeStream(is);
            Bitmap ketBitmap = BitmapFactory.decodeStream(ketInputStream);
            Bitmap senderSmallBitmap = BitmapFactory.decodeStream(sendrSmallInputStream);

            QrFactory.getPrintPPCPL().drawGraphic(450, 0, standardBitmap.getWidth(), standardBitmap.getHeight(), standardBitmap);
            // 收件人标题图
            QrFactory.getPrintPPCPL().drawGraphic(20, 250, receiverBitmap.getWidth(), receiverBitmap.getHeight(), receiverBitmap);

            QrFactory.getPrintPPCPL().drawGraphic(538, 134, paiBitmap.getWidth(), paiBitmap.getHeight(), paiBitmap);
            QrFactory.getPrintPPCPL().drawGraphic(538, 1074, senderSmallBitmap.getWidth(), senderSmallBitmap.getHeight(), senderSmallBitmap);
            QrFactory.getPrintPPCPL().drawGraphic(538, 700, ketBitmap.getWidth(), ketBitmap.getHeight(), ketBitmap);


            QrFactory.getPrintPPCPL().drawGraphic(20, 755, receiverBitmap.getWidth(), receiverBitmap.getHeight(), receiverBitmap);
            QrFactory.getPrintPPCPL().drawGraphic(20, 840, senderBitmap.getWidth(), senderBitmap.getHeight(), senderBitmap);

            // 寄件联收件人、寄件人标题图
            QrFactory.getPrintPPCPL().drawGraphic(20, 1100, receiverBitmap.getWidth(), receiverBitmap.getHeight(), receiverBitmap);
            QrFactory.getPrintPPCPL().drawGraphic(20, 1225, senderBitmap.getWidth(), senderBitmap.getHeight(), senderBitmap);
            // Same four-part rule for the three-segment code as printNew380, drawn at y 90, with
            // the overflow of a long fourth part at y 120.
            String[] split = printBean.getThreeCode().split(" ");
            if (split.length < 4) {
                QrFactory.getPrintPPCPL().drawText(20, 90, printBean.getThreeCode(), 4, 0, 0, false, false);
            } else {
                QrFactory.getPrintPPCPL().drawText(20, 90, split[0] + " " + split[1] + " " + split[2], 4, 0, 0, false, false);
                String str = split[3];
                if (str.length() <= 4) {
                    QrFactory.getPrintPPCPL().drawText(400, 90, str, 4, 0, 0, false, false);
                } else {
                    QrFactory.getPrintPPCPL().drawText(430, 90, str.substring(0, 4), 2, 0, 1, false, false);
                    QrFactory.getPrintPPCPL().drawText(430, 120, str.substring(4, str.length()), 2, 0, 1, false, false);
                }
            }
            QrFactory.getPrintPPCPL().drawText(20, 165, printBean.getJbAddress(), 4, 0, 0, false, false);

            // 收件人
            QrFactory.getPrintPPCPL()
                    .drawText(80, 250, printBean.getReceiveName() + " " + printBean
                            .getReceivePhoneNumber(), 3, 0, 1, false, false);

            QrFactory.getPrintPPCPL().drawText(80, 295, receiverDetailStr1, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 325, receiverDetailStr2, 2, 0, 0, false, false);

            // The same length-based start x is used for the barcode (80, 40 or 10), now at y 395.
            // The number text is at y 510.
            String waybillNumberStr = printBean.getWayBillNumber();
            if (!TextUtils.isEmpty(printBean.getWayBillNumber())) {
                if (printBean.getWayBillNumber().length() == 12) {
                    QrFactory.getPrintPPCPL().drawBarCode(80, 395, waybillNumberStr, 1, 0, 4, 105);
                } else if (printBean.getWayBillNumber().length() == 13) {
                    QrFactory.getPrintPPCPL().drawBarCode(40, 395, waybillNumberStr, 1, 0, 4, 105);
                } else {
                    QrFactory.getPrintPPCPL().drawBarCode(10, 395, waybillNumberStr, 1, 0, 4, 105);
                }
            }
            QrFactory.getPrintPPCPL().drawText(180, 510, printBean.getWayBillNumber(), 3, 0, 1, false, false);

            QrFactory.getPrintPPCPL().drawText(5, 560, "品名：" + printBean.getGoodsName(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 585, "金额：" + printBean.getTranFee() + "元", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 605, "重量：" + printBean.getGoodsWeight() + printBean.getGoodsUnit(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 625, "月结编号：" + printBean.getMonthNumber(), 1, 0, 0,
                    false, false);

            // 中间提示
            QrFactory.getPrintPPCPL().drawText(250, 560, "签收人：", 1, 0, 1, false, false);
            QrFactory.getPrintPPCPL()
                    .drawText(250, 583, "签字代表已验收此包裹，请确认商品包装完好", 1, 0, 0, false,
                            false);
            QrFactory.getPrintPPCPL().drawText(250, 605, "业务员编号：" + printBean.getCourierNumber() + " 第" + printBean.getPrintNumber() +
                            "次打印",
                    1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(250, 625, "打印时间：" + printBean.getPrintTime(), 1, 0, 0, false, false);

            // 客户联收件人、寄件人
            QrFactory.getPrintPPCPL().drawText(80, 755, printBean.getReceiveName() + " " + printBean.getReceivePhoneNumber(), 2, 0, 1,
                    false, false);
            QrFactory.getPrintPPCPL().drawText(80, 783, receiverDetailStr1, 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 810, receiverDetailStr2, 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 840, printBean.getSendName() + " " + printBean.getSendPhoneNumber(), 2, 0, 1,
                    false, false);
            QrFactory.getPrintPPCPL().drawText(80, 870, sendDetailStr1, 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 896, sendDetailStr2, 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(15, 925, "重量：" + printBean.getGoodsWeight() + printBean.getGoodsUnit() + "    金额：" + printBean
                    .getTranFee() + "元", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(385, 925, "已验视", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawBox(2, 375, 920, 440, 945);
            QrFactory.getPrintPPCPL().drawBarCode(470, 920, waybillNumberStr, 1, 3, 2, 55);
            QrFactory.getPrintPPCPL().drawText(460, 730, printBean.getWayBillNumber(), 2, 3, 1, false, false);

            QrFactory.getPrintPPCPL().drawBarCode(290, 1020, waybillNumberStr, 1, 0, 2, 35);
            QrFactory.getPrintPPCPL().drawText(330, 1065, printBean.getWayBillNumber(), 2, 0, 0, false, false);


            // The abroad-receiver choice and the 38-character cut are unchanged. For example, a
            // 38-character address fits entirely on the first line and leaves the second line
            // empty.
            if ("国际件".equals(printBean.getProductType()) && printBean.getReceiverAbroadInfo() != null) {

                ReceiverAbroadPrintInfo receiverAbroadInfo = printBean.getReceiverAbroadInfo();
                String fullAddress = receiverAbroadInfo.getCountry() + " " + receiverAbroadInfo.getCity() + " " + receiverAbroadInfo.getAddress();
                String addressFirst = "";
                String addressSecond = "";
                if (fullAddress.length() > 38) {
                    addressFirst = fullAddress.substring(0, 38);
                    addressSecond = fullAddress.substring(38, fullAddress.length());
                } else {
                    addressFirst = fullAddress;
                }
                QrFactory.getPrintPPCPL().drawText(80, 1100, receiverAbroadInfo.getRealName() + " " + receiverAbroadInfo.getPhone(), 2, 0, 1,
                        false, false);
                QrFactory.getPrintPPCPL().drawText(80, 1130, addressFirst, 2, 0, 0, false, false);
                QrFactory.getPrintPPCPL().drawText(80, 1160, addressSecond, 2, 0, 0, false, false);
            } else {
                QrFactory.getPrintPPCPL()
                        .drawText(80, 1100, printBean.getReceiveName() + " " + printBean
                                .getReceivePhoneNumber(), 2, 0, 1, false, false);

                QrFactory.getPrintPPCPL().drawText(80, 1130, receiverDetailStr1, 2, 0, 0, false, false);
                QrFactory.getPrintPPCPL().drawText(80, 1160, receiverDetailStr2, 2, 0, 0, false, false);
            }

            // 寄件人
            QrFactory.getPrintPPCPL()
                    .drawText(80, 1225, printBean.getSendName() + " " +
                            printBean.getSendPhoneNumber(), 2, 0, 1, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 1255, sendDetailStr1, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 1285, sendDetailStr2, 2, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(15, 1345, "重量：" + printBean.getGoodsWeight() + printBean.getGoodsUnit(), 1, 0, 0, false,
                    false);
            QrFactory.getPrintPPCPL().drawText(15, 1365, "金额：" + printBean.getTranFee() + "元", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(160, 1345, "品名：" + printBean.getGoodsName(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(160, 1365, "下单时间：" + printBean.getOrderDate(), 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(435, 1345, "已验视", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawBox(2, 415, 1340, 540, 1375);
            QrFactory.getPrintPPCPL().print(0, 1);
            return true;
        } catch (Exception e) {
            Log.i("error", "打印失败：" + e.getMessage());
            return false;
        }
    }

    /**
     * Prints a single-section label on a shorter page. It uses the same status checks, address
     * split and badge choice as printNew380, then one block holding the three-segment code,
     * collection point, receiver, sender, barcode, goods and courier details, a QR code and the
     * signature area.
     */
    public static boolean printOneUnited380(Context context, PrintBean printBean, boolean logoWhite) {
        if ("CoverOpened".equals(QrFactory.getPrintPPCPL().printerStatus())) {
            return false;
        } else if ("NoPaper".equals(QrFactory.getPrintPPCPL().printerStatus())) {
            return false;
        }

        try {
            String receiverAddress = printBean.getReceiverAddress();
            int receiverLength = 57 <= receiverAddress.length() ? 29 : 19;
            String receiverDetailStr1 = "";
            String receiverDetailStr2 = "";
            if (receiverAddress.length() > receiverLength * 2) {
                receiverDetailStr1 = receiverAddress.substring(0, receiverLength);
                receiverDetailStr2 = receiverAddress.substring(receiverLength, receiverLength * 2);
            } else {
                if (receiverLength < receiverAddress.length() && receiverAddress.length() <= receiverLength * 2) {
                    receiverDetailStr1 = receiverAddress.substring(0, receiverLength);
                    receiverDetailStr2 = receiverAddress.substring(receiverLength, receiverAddress.length());
                } else {
                    receiverDetailStr1 = receiverAddress;
                }
            }

            String sendAddress = printBean.getSendAddress();
            int sendLength = 57 <= sendAddress.length() ? 29 : 19;
            String sendDetailStr1 = "";
            String sendDetailStr2 = "";
            if (sendAddress.length() > sendLength * 2) {
                sendDetailStr1 = sendAddress.substring(0, sendLength);
                sendDetailStr2 = sendAddress.substring(sendLength, sendLength * 2);
            } else {
                if (sendLength < sendAddress.length() && sendAddress.length() <= sendLength * 2) {
                    sendDetailStr1 = sendAddress.substring(0, sendLength);
                    sendDetailStr2 = sendAddress.substring(sendLength, sendAddress.length());
                } else {
                    sendDetailStr1 = sendAddress;
                }
            }
            // The page setup value is 1000, and the lowest element drawn below, the text at y 915
            // with its box reaching 915, stays under it.
            QrFactory.getPrintPPCPL().pageSetup(576, 1000);

            if (logoWhite) {
                InputStream is = context.getResources().getAssets().open("logo_sto_print.png");
                Bitmap logoBitmap = BitmapFactory.decodeStream(is);
                if (logoBitmap != null) {
                    QrFactory.getPrintPPCPL().drawGraphic(5, 15, logoBitmap.getWidth(),
                            logoBitmap.getHeight(), logoBitmap);
                }
            }

            String payType = printBean.getPayType();
            InputStream is = null;
            if ("国际件".equals(printBean.getProductType())) {
                if ("特惠产品".equals(printBean.getFastProductType())) {
                    is = context.getResources().getAssets().open("guojith.jpg");
                } else {
                    is = context.getResources().getAssets().open("guojibk.jpg");
                }
                QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("生鲜".equals(printBean.getProductType())) {
                if ("现付".equals(payType)) {
                    is = context.getResources().getAssets().open("shenxian_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else if ("月结".equals(payType)) {
                    is = context.getResources().getAssets().open("shenxian_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else if ("到付".equals(payType)) {
                    is = context.getResources().getAssets().open("sxdf_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 10, "到付金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                    QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else if ("代收".equals(payType)) {
                    is = context.getResources().getAssets().open("sxds_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 10, "代收金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                    QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else {
                    is = context.getResources().getAssets().open("shenxian_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                }
            } else if ("亚马逊".equals(printBean.getOrderSource())) {
                is = context.getResources().getAssets().open("ymx.jpg");
                QrFactory.getPrintPPCPL().drawText(210, 0, "亚马逊原订单号", 1, 0, 1, false, false);
                QrFactory.getPrintPPCPL().drawText(210, 40, printBean.getSourceId(), 2, 0, 1, false, false);
            } else if ("现付".equals(payType)) {
                is = context.getResources().getAssets().open("biaozhun.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("月结".equals(payType)) {
                is = context.getResources().getAssets().open("biaozhun.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("到付".equals(payType)) {
                is = context.getResources().getAssets().open("daofu.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 10, "到付金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("代收".equals(payType)) {
                is = context.getResources().getAssets().open("daishou.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 10, "代收金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else {
                is = context.getResources().getAssets().open("biaozhun.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 40, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            }

            InputStream receiverInputStream = context.getResources().getAssets().open("receiver.jpg");
            Bitmap receiverBitmap = BitmapFactory.decodeStream(receiverInputStream);
            Bitmap standardBitmap = BitmapFactory.decodeStream(is);

            QrFactory.getPrintPPCPL().drawGraphic(450, 15, standardBitmap.getWidth(), standardBitmap.getHeight(), standardBitmap);
            // 收件人标题图
            QrFactory.getPrintPPCPL().drawGraphic(20, 250, receiverBitmap.getWidth(), receiverBitmap.getHeight(), receiverBitmap);


            // The rules are drawn after the badge and caption images, which is allowed since all
            // go onto the same page. The vertical at x 390 from y 700 to 855 separates the details
            // column from the QR code.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 100, 576, 100, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 160, 576, 160, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 240, 576, 240, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 395, 576, 395, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 530, 576, 530, false);
            QrFactory.getPrintPPCPL().drawLine(1, 390, 700, 390, 855, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 700, 576, 700, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 855, 576, 855, false);

            String[] split = printBean.getThreeCode().split(" ");
            if (split.length < 4) {
                QrFactory.getPrintPPCPL().drawText(20, 110, printBean.getThreeCode(), 4, 0, 0, false, false);
            } else {
                QrFactory.getPrintPPCPL().drawText(20, 110, split[0] + " " + split[1] + " " + split[2], 4, 0, 0, false, false);
                String str = split[3];
                if (str.length() <= 4) {
                    QrFactory.getPrintPPCPL().drawText(400, 110, str, 4, 0, 0, false, false);
                } else {
                    QrFactory.getPrintPPCPL().drawText(430, 110, str.substring(0, 4), 2, 0, 1, false, false);
                    QrFactory.getPrintPPCPL().drawText(430, 140, str.substring(4, str.length()), 2, 0, 1, false, false);
                }
            }
            // The collection address starts at x 80, to the right of the 集 caption, which is boxed
            // from (20, 175) to (70, 230).
            QrFactory.getPrintPPCPL().drawText(80, 175, printBean.getJbAddress(), 4, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(30, 190, "集", 3, 0, 1, false, false);
            QrFactory.getPrintPPCPL().drawBox(5, 20, 175, 70, 230);

            // 收件人
            QrFactory.getPrintPPCPL()
                    .drawText(80, 250, printBean.getReceiveName() + " " + printBean
                            .getReceivePhoneNumber(), 3, 0, 1, false, false);

            // The receiver address lines reuse the split strings and are drawn at y 295 and 325
            // under the name line.
            QrFactory.getPrintPPCPL().drawText(80, 295, receiverDetailStr1, 2, 0, 1, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 325, receiverDetailStr2, 2, 0, 1, false, false);

            // 寄件人
            QrFactory.getPrintPPCPL().drawText(20, 415, "寄", 4, 0, 1, false, false);
            // The sender block follows the 寄 caption, with its split address lines at y 455 and
            // 500 above the rule at y 530.
            QrFactory.getPrintPPCPL().drawText(80, 410, printBean.getSendName() + " " + printBean.getSendPhoneNumber(), 3, 0, 0, false,
                    false);
            QrFactory.getPrintPPCPL().drawText(80, 455, sendDetailStr1, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 500, sendDetailStr2, 2, 0, 0, false, false);


            // The same length-based barcode start x applies here (80, 40 or 10), at y 540, between
            // the rules at y 530 and 700.
            String waybillNumberStr = printBean.getWayBillNumber();
            if (!TextUtils.isEmpty(printBean.getWayBillNumber())) {
                if (printBean.getWayBillNumber().length() == 12) {
                    QrFactory.getPrintPPCPL().drawBarCode(80, 540, waybillNumberStr, 1, 0, 4, 105);
                } else if (printBean.getWayBillNumber().length() == 13) {
                    QrFactory.getPrintPPCPL().drawBarCode(40, 540, waybillNumberStr, 1, 0, 4, 105);
                } else {
                    QrFactory.getPrintPPCPL().drawBarCode(10, 540, waybillNumberStr, 1, 0, 4, 105);
                }
            }
            QrFactory.getPrintPPCPL().drawText(180, 655, printBean.getWayBillNumber(), 3, 0, 1, false, false);

            QrFactory.getPrintPPCPL().drawText(5, 710, "物品：" + printBean.getGoodsName(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 735, "重量：" + printBean.getGoodsWeight() + printBean.getGoodsUnit(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 760, "月结编号：" + printBean.getMonthNumber(), 1, 0, 0,
                    false, false);// 月结编号
            QrFactory.getPrintPPCPL().drawText(5, 785, "业务员：" + printBean.getCourierNumber(), 1, 0, 0,false, false);// 业务员编号
            // The print time is followed by the print count. For example, time T and count 3 give
            // 打印时间：T（第3次）.
            QrFactory.getPrintPPCPL().drawText(5, 810, "打印时间：" + printBean.getPrintTime() + "（第"+printBean.getPrintNumber()+"次）", 1, 0, 0,
                    false, false);

            // The caption above the QR code and the QR code's content are fixed strings. Nothing
            // from printBean goes into the code.
            QrFactory.getPrintPPCPL().drawText(420, 710, "速达公众号 一键下单", 1, 0, 0, false, false);
            // 打印二维码
            QrFactory.getPrintPPCPL().drawQrCode(445, 740, "https://weixin.courier.example/Order/OrderN", 0, 3, 20);

            // The signature area below the rule at y 855 has fixed text only, plus the 已验视 box at
            // x 425 to 550.
            QrFactory.getPrintPPCPL().drawText(5, 865, "签收人/时间：", 1, 0, 1, false, false);
            QrFactory.getPrintPPCPL()
                    .drawText(5, 890, "您的签字代表您已验收此包裹，请仔细确认商品包装完好。", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 915, "全国统一客服热线：400-000-0000", 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(445, 885, "已验视", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawBox(2, 425, 880, 550, 915);
            QrFactory.getPrintPPCPL().print(0, 1);
            return true;
        } catch (Exception e) {
            Log.i("error", "打印失败：" + e.getMessage());
            return false;
        }
    }

    /**
     * Same content and order as printOneUnited380. The logo and badge sit at y 0 instead of 15,
     * the amount and pickup-code texts at y 0 and 30 instead of 10 and 40, and the QR code at x
     * 440 instead of 445.
     */
    public static boolean printOneUnited386(Context context, PrintBean printBean, boolean logoWhite) {
        if ("CoverOpened".equals(QrFactory.getPrintPPCPL().printerStatus())) {
            return false;
        } else if ("NoPaper".equals(QrFactory.getPrintPPCPL().printerStatus())) {
            return false;
        }

        try {
            String receiverAddress = printBean.getReceiverAddress();
            // Same address split as the other templates. For example, a 100-character address
            // gives width 29 and prints characters 0-28 and 29-57; the remaining 42 are not
            // printed.
            int receiverLength = 57 <= receiverAddress.length() ? 29 : 19;
            String receiverDetailStr1 = "";
            String receiverDetailStr2 = "";
            if (receiverAddress.length() > receiverLength * 2) {
                receiverDetailStr1 = receiverAddress.substring(0, receiverLength);
                receiverDetailStr2 = receiverAddress.substring(receiverLength, receiverLength * 2);
            } else {
                if (receiverLength < receiverAddress.length() && receiverAddress.length() <= receiverLength * 2) {
                    receiverDetailStr1 = receiverAddress.substring(0, receiverLength);
                    receiverDetailStr2 = receiverAddress.substring(receiverLength, receiverAddress.length());
                } else {
                    receiverDetailStr1 = receiverAddress;
                }
            }

            String sendAddress = printBean.getSendAddress();
            int sendLength = 57 <= sendAddress.length() ? 29 : 19;
            String sendDetailStr1 = "";
            String sendDetailStr2 = "";
            if (sendAddress.length() > sendLength * 2) {
                sendDetailStr1 = sendAddress.substring(0, sendLength);
                sendDetailStr2 = sendAddress.substring(sendLength, sendLength * 2);
            } else {
                if (sendLength < sendAddress.length() && sendAddress.length() <= sendLength * 2) {
                    sendDetailStr1 = sendAddress.substring(0, sendLength);
                    sendDetailStr2 = sendAddress.substring(sendLength, sendAddress.length());
                } else {
                    sendDetailStr1 = sendAddress;
                }
            }
            QrFactory.getPrintPPCPL().pageSetup(576, 1000);

            if (logoWhite) {
                InputStream is = context.getResources().getAssets().open("logo_sto_print.png");
                Bitmap logoBitmap = BitmapFactory.decodeStream(is);
                if (logoBitmap != null) {
                    QrFactory.getPrintPPCPL().drawGraphic(5, 0, logoBitmap.getWidth(),
                            logoBitmap.getHeight(), logoBitmap);
                }
            }

            String payType = printBean.getPayType();
            InputStream is = null;
            if ("国际件".equals(printBean.getProductType())) {
                if ("特惠产品".equals(printBean.getFastProductType())) {
                    is = context.getResources().getAssets().open("guojith.jpg");
                } else {
                    is = context.getResources().getAssets().open("guojibk.jpg");
                }
                QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("生鲜".equals(printBean.getProductType())) {
                if ("现付".equals(payType)) {
                    is = context.getResources().getAssets().open("shenxian_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else if ("月结".equals(payType)) {
                    is = context.getResources().getAssets().open("shenxian_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else if ("到付".equals(payType)) {
                    is = context.getResources().getAssets().open("sxdf_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 0, "到付金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                    QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else if ("代收".equals(payType)) {
                    is = context.getResources().getAssets().open("sxds_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 0, "代收金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                    QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                } else {
                    is = context.getResources().getAssets().open("shenxian_small.jpg");
                    QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
                }
            } else if ("亚马逊".equals(printBean.getOrderSource())) {
                is = context.getResources().getAssets().open("ymx.jpg");
                QrFactory.getPrintPPCPL().drawText(210, 0, "亚马逊原订单号", 1, 0, 1, false, false);
                QrFactory.getPrintPPCPL().drawText(210, 30, printBean.getSourceId(), 2, 0, 1, false, false);
            } else if ("现付".equals(payType)) {
                is = context.getResources().getAssets().open("biaozhun.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("月结".equals(payType)) {
                is = context.getResources().getAssets().open("biaozhun.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("到付".equals(payType)) {
                is = context.getResources().getAssets().open("daofu.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 0, "到付金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else if ("代收".equals(payType)) {
                is = context.getResources().getAssets().open("daishou.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 0, "代收金额:" + printBean.getAmount(), 2, 0, 1, false, false);
                QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            } else {
                is = context.getResources().getAssets().open("biaozhun.jpg");
                QrFactory.getPrintPPCPL().drawText(240, 30, "取件码:" + printBean.getPieceCode(), 2, 0, 1, false, false);
            }

            InputStream receiverInputStream = context.getResources().getAssets().open("receiver.jpg");
            Bitmap receiverBitmap = BitmapFactory.decodeStream(receiverInputStream);
            Bitmap standardBitmap = BitmapFactory.decodeStream(is);

            QrFactory.getPrintPPCPL().drawGraphic(450, 0, standardBitmap.getWidth(), standardBitmap.getHeight(), standardBitmap);
            // 收件人标题图
            QrFactory.getPrintPPCPL().drawGraphic(20, 250, receiverBitmap.getWidth(), receiverBitmap.getHeight(), receiverBitmap);


            QrFactory.getPrintPPCPL().drawLine(1, 0, 100, 576, 100, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 160, 576, 160, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 240, 576, 240, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 395, 576, 395, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 530, 576, 530, false);
            QrFactory.getPrintPPCPL().drawLine(1, 390, 700, 390, 855, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 700, 576, 700, false);
            QrFactory.getPrintPPCPL().drawLine(1, 0, 855, 576, 855, false);

            // The three-segment code layout is unchanged from printOneUnited380: up to four parts,
            // with a fourth part over four characters split at y 110 and 140.
            String[] split = printBean.getThreeCode().split(" ");
            if (split.length < 4) {
                QrFactory.getPrintPPCPL().drawText(20, 110, printBean.getThreeCode(), 4, 0, 0, false, false);
            } else {
                QrFactory.getPrintPPCPL().drawText(20, 110, split[0] + " " + split[1] + " " + split[2], 4, 0, 0, false, false);
                String str = split[3];
                if (str.length() <= 4) {
                    QrFactory.getPrintPPCPL().drawText(400, 110, str, 4, 0, 0, false, false);
                } else {
                    QrFactory.getPrintPPCPL().drawText(430, 110, str.substring(0, 4), 2, 0, 1, false, false);
                    QrFactory.getPrintPPCPL().drawText(430, 140, str.substring(4, str.length()), 2, 0, 1, false, false);
                }
            }
            QrFactory.getPrintPPCPL().drawText(80, 175, printBean.getJbAddress(), 4, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(30, 190, "集", 3, 0, 1, false, false);
            QrFactory.getPrintPPCPL().drawBox(5, 20, 175, 70, 230);

            // 收件人
            QrFactory.getPrintPPCPL()
                    .drawText(80, 250, printBean.getReceiveName() + " " + printBean
                            .getReceivePhoneNumber(), 3, 0, 1, false, false);

            QrFactory.getPrintPPCPL().drawText(80, 295, receiverDetailStr1, 2, 0, 1, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 325, receiverDetailStr2, 2, 0, 1, false, false);

            // 寄件人
            QrFactory.getPrintPPCPL().drawText(20, 415, "寄", 4, 0, 1, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 410, printBean.getSendName() + " " + printBean.getSendPhoneNumber(), 3, 0, 0, false,
                    false);
            QrFactory.getPrintPPCPL().drawText(80, 455, sendDetailStr1, 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(80, 500, sendDetailStr2, 2, 0, 0, false, false);


            String waybillNumberStr = printBean.getWayBillNumber();
            if (!TextUtils.isEmpty(printBean.getWayBillNumber())) {
                if (printBean.getWayBillNumber().length() == 12) {
                    QrFactory.getPrintPPCPL().drawBarCode(80, 540, waybillNumberStr, 1, 0, 4, 105);
                } else if (printBean.getWayBillNumber().length() == 13) {
                    QrFactory.getPrintPPCPL().drawBarCode(40, 540, waybillNumberStr, 1, 0, 4, 105);
                } else {
                    QrFactory.getPrintPPCPL().drawBarCode(10, 540, waybillNumberStr, 1, 0, 4, 105);
                }
            }
            QrFactory.getPrintPPCPL().drawText(180, 655, printBean.getWayBillNumber(), 3, 0, 1, false, false);

            QrFactory.getPrintPPCPL().drawText(5, 710, "物品：" + printBean.getGoodsName(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 735, "重量：" + printBean.getGoodsWeight() + printBean.getGoodsUnit(), 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 760, "月结编号：" + printBean.getMonthNumber(), 1, 0, 0,
                    false, false);// 月结编号
            QrFactory.getPrintPPCPL().drawText(5, 785, "业务员：" + printBean.getCourierNumber(), 1, 0, 0,false, false);// 业务员编号
            QrFactory.getPrintPPCPL().drawText(5, 810, "打印时间：" + printBean.getPrintTime() + "（第"+printBean.getPrintNumber()+"次）", 1, 0, 0,
                    false, false);

            QrFactory.getPrintPPCPL().drawText(420, 710, "速达公众号 一键下单", 1, 0, 0, false, false);
            // 打印二维码
            QrFactory.getPrintPPCPL().drawQrCode(440, 740, "https://weixin.courier.example/Order/OrderN", 0, 3, 20);

            QrFactory.getPrintPPCPL().drawText(5, 865, "签收人/时间：", 1, 0, 1, false, false);
            QrFactory.getPrintPPCPL()
                    .drawText(5, 890, "您的签字代表您已验收此包裹，请仔细确认商品包装完好。", 1, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(5, 915, "全国统一客服热线：400-000-0000", 1, 0, 0, false, false);

            QrFactory.getPrintPPCPL().drawText(445, 885, "已验视", 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawBox(2, 425, 880, 550, 915);
            QrFactory.getPrintPPCPL().print(0, 1);
            return true;
        } catch (Exception e) {
            Log.i("error", "打印失败：" + e.getMessage());
            return false;
        }
    }

    // 打印用户二维码
    public static boolean printQrCode(UserPrintBean userPrintBean, Bitmap qrCodeBitmap) {
        // Prints a user QR card rather than a waybill. It checks the printer status, sets up the
        // page, draws the frame, draws header text that depends on the user type, then the title,
        // the app caption and the supplied QR bitmap, and sends the page.
        if ("CoverOpened".equals(QrFactory.getPrintPPCPL().printerStatus())) {
            return false;
        } else if ("NoPaper".equals(QrFactory.getPrintPPCPL().printerStatus())) {
            return false;
        }

        try {

            QrFactory.getPrintPPCPL().pageSetup(586, 1428);
            // The frame is four horizontal rules at y 0, 100, 560 and 660 plus the two edges at x
            // 0 and 554. They split the card into a header, a QR area and a footer.
            QrFactory.getPrintPPCPL().drawLine(1, 0, 0, 554, 0, true); // 第1道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 100, 554, 100, true); // 第2道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 560, 554, 560, true); // 第3道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 660, 554, 660, true); // 第4道横线
            QrFactory.getPrintPPCPL().drawLine(1, 0, 0, 0, 660, true); // 第1道竖线
            QrFactory.getPrintPPCPL().drawLine(1, 554, 0, 554, 660, true); // 第2道竖线

            // Type 0 prints the user name and user code at x 380 plus a fixed footer line at (15,
            // 590). Any other type value prints name with phone and the company name starting
            // further left at x 280, with no footer line.
            if (userPrintBean.getType() == 0) {
                QrFactory.getPrintPPCPL().drawText(380, 17, userPrintBean.getUserName(), 2, 0, 0, false, false);
                QrFactory.getPrintPPCPL().drawText(380, 55, userPrintBean.getUserCode(), 2, 0, 0, false, false);
                QrFactory.getPrintPPCPL().drawText(15, 590, "散客扫码即下单", 1, 0, 0, false, false);
            } else {
                QrFactory.getPrintPPCPL().drawText(280, 17, userPrintBean.getUserName() + " " + userPrintBean.getPhoneNumber(), 2, 0, 0,
                        false, false);
                QrFactory.getPrintPPCPL().drawText(280, 55, userPrintBean.getCompanyName(), 2, 0, 0, false, false);
            }

            QrFactory.getPrintPPCPL().drawText(140, 120, userPrintBean.getTopTitle(), 2, 0, 0, false, false);
            QrFactory.getPrintPPCPL().drawText(310, 600, "“速达助手APP”", 2, 0, 0, false, false);
            // A null QR bitmap is skipped, so the card is still printed with the frame and texts
            // only.
            if (qrCodeBitmap != null) {
                QrFactory.getPrintPPCPL().drawGraphic(80, 150, qrCodeBitmap.getWidth(), qrCodeBitmap.getHeight(), qrCodeBitmap);
            }

            // Sending is the last step in the try. As in print(), any exception before or during
            // it prints the stack trace and returns false.
            QrFactory.getPrintPPCPL().print(0, 1);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
