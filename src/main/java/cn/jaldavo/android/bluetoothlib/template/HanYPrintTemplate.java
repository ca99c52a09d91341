/*
 * Builds shipping-label and QR-card print jobs for a printer driven through the static
 * HPRTPrinterHelper API. Each public method turns a bean into a map of placeholder keys and
 * values. It then loads a text template from the app's assets, reads it through InputStreamToByte
 * as UTF-8, and replaces every key literally. The result goes to printText, and some methods then
 * add asset bitmaps through Expanded; Form and Print are always called last, in that order. Long
 * addresses are cut into fixed-width lines before substitution, and most methods first query
 * getstatus and refuse to print on two specific codes. Nothing is kept between calls, since every
 * method is static and the class has no fields.
 */
package cn.jaldavo.android.bluetoothlib.template;

import LorlaRia.HPRTPrinterHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.jaldavo.android.bluetoothlib.bean.PrintBean;
import cn.jaldavo.android.bluetoothlib.bean.ReceiverAbroadPrintInfo;
import cn.jaldavo.android.bluetoothlib.bean.UserPrintBean;
import cn.jaldavo.android.bluetoothlib.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds only static helpers with no shared state, so calls are independent of each other. Each
 * print method returns true once Print has been reached without an exception inside its main try
 * block.
 */
public class HanYPrintTemplate {

    /**
     * Copies the whole stream into memory one byte per read call, stopping when read returns -1,
     * so an empty stream yields a zero-length array. Only the internal buffer is closed here; the
     * input stream is left open. An IOException from read passes up into the calling print
     * method's catch, which turns it into a false return.
     */
    private static byte[] InputStreamToByte ( InputStream inputStream ) throws IOException{
        //ByteArrayOutputStream是字节数组输出流,把数据读到字节数组中
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // ch is an int so that the end marker -1 stays distinct from a data byte of value 255.
        int ch;
        while( (ch=inputStream.read() )!= -1) {
            // 每次读一个字节，如果不返回-1，说明输入流还有值，写入到输出流中
            bos.write(ch);
        }
        byte[] data = bos.toByteArray();//将储存在字节输出流写入到字节数组中
        bos.close();
        return data;
    }
    /**
     * Prints the full multi-section label from STO_NEW_HY.txt. It fills the address lines, sort
     * codes, third-receiver fields and a top banner chosen by product type, order source and pay
     * type, then overlays fixed asset images. When isFormAreaAgency is true it also adds a logo at
     * two positions. Returns false on a blocking status or on any exception inside the main try. A
     * null address throws before that try, so that exception reaches the caller instead.
     */
    public static boolean printNew(Context context, PrintBean printBean,boolean isFormAreaAgency) {

        try {
            // If getstatus itself throws, the trace is printed and printing still goes ahead, so a
            // failed query does not block the label.
            int status = HPRTPrinterHelper.getstatus();
            Log.i("tag","status:"+status);
            // The then-branch is empty, so the method returns false exactly when status is 2 or 6,
            // and every other code falls through to printing.
            if (status != 2 && status != 6) {
            } else {
                return false;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String receiveAddress = "";
        String receiveAddress2 = "";
        int width = 19;
        if(57 <= printBean.getReceiverAddress().length()){
            width = 29;
        }
        receiveAddress = printBean.getReceiverAddress();
        // Above twice the width, only the first two widths of text are kept. An address no longer
        // than the width matches neither branch, so it stays whole on line one and line two stays
        // empty.
        if (receiveAddress.length() > width*2) {
            receiveAddress2 =  receiveAddress.substring(width, width*2);
            receiveAddress = receiveAddress.substring(0, width);
        } else if(width < receiveAddress.length() && receiveAddress.length() <= width*2){
            receiveAddress2 =  receiveAddress.substring(width, receiveAddress.length());
            receiveAddress = receiveAddress.substring(0, width);
        }
        // width is reset before the sender address is handled, so a widened receiver width does
        // not carry over. The sender goes through the same 19/29 rule on its own length.
        width = 19;
        String sendAddress = "";
        String sendAddress2 = "";
        if(57 <= printBean.getSendAddress().length()){
            width = 29;
        }
        sendAddress = printBean.getSendAddress();
        if (sendAddress.length() > width*2) {
            sendAddress2 =  sendAddress.substring(width, width*2);
            sendAddress = sendAddress.substring(0, width);
        } else if(width < sendAddress.length() && sendAddress.length() <= width*2){
            sendAddress2 =  sendAddress.substring(width, sendAddress.length());
            sendAddress = sendAddress.substring(0, width);
        }
        try {
            // Keys are the bracketed placeholders looked up in the template. Every value must be
            // non-null, because String.replace throws on a null replacement, and the catch below
            // turns that into a false return.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("[barcode]", printBean.getWayBillNumber());
            hashMap.put("[distributing]", printBean.getJbAddress());

            hashMap.put("[receiver_name]", printBean.getReceiveName());
            hashMap.put("[receiver_phone]", printBean.getReceivePhoneNumber());
            hashMap.put("[receiver_address1]", receiveAddress);
            hashMap.put("[receiver_address2]", receiveAddress2);

            hashMap.put("[sender_name]", printBean.getSendName());
            hashMap.put("[sender_phone]", printBean.getSendPhoneNumber());
            hashMap.put("[sender_address1]", sendAddress);
            hashMap.put("[sender_address2]", sendAddress2);

            hashMap.put("[print_currenttime]", printBean.getPrintTime());
            hashMap.put("[print_month_customer]", printBean.getMonthNumber());
            hashMap.put("[goods_weight]", printBean.getGoodsWeight());
            hashMap.put("[kg]", printBean.getGoodsUnit());
            hashMap.put("[paytype]", printBean.getPayType());
            hashMap.put("[tran_fee]", printBean.getTranFee());
            hashMap.put("[order_date]",printBean.getOrderDate());
            hashMap.put("[goods_name]", printBean.getGoodsName());
            // Courier number and print count are merged into this one field. printOneUnited
            // instead attaches the count to the print time.
            hashMap.put("[print_assignman_code]", printBean.getCourierNumber()+" 第"+printBean.getPrintNumber()+"次打印");
            //第三段码
            String[] threeCodes = printBean.getThreeCode().split(" ");
            if (threeCodes.length < 4) {
                hashMap.put("[thirdcode]", printBean.getThreeCode());
                hashMap.put("[fourcode]", "");
                hashMap.put("[fourcode1]", "");
                hashMap.put("[fourcode2]", "");

            } else {
                String threeCode = threeCodes[0] + " " + threeCodes[1] + " " + threeCodes[2];
                String fourCode = threeCodes[3];
                hashMap.put("[thirdcode]", threeCode);
                if ( fourCode.length() <=4 ) {
                    hashMap.put("[fourcode]", fourCode);
                    hashMap.put("[fourcode1]", "");
                    hashMap.put("[fourcode2]", "");
                } else {
                    hashMap.put("[fourcode]", "");
                    hashMap.put("[fourcode1]", fourCode.substring(0,4));
                    hashMap.put("[fourcode2]", fourCode.substring(4,fourCode.length()));
                }
            }
            Log.i("tag","打印type:"+printBean.getProductType());
            // The *_third receiver fields come from the abroad info only for product type 国际件 when
            // that info is present. Otherwise they repeat the domestic receiver lines already
            // split above, so all four keys are always in the map.
            if("国际件".equals(printBean.getProductType())&&printBean.getReceiverAbroadInfo()!=null){
                ReceiverAbroadPrintInfo receiverAbroadPrintInfo=printBean.getReceiverAbroadInfo();
                hashMap.put("[receiver_name_third]", receiverAbroadPrintInfo.getRealName());
                hashMap.put("[receiver_phone_third]", receiverAbroadPrintInfo.getPhone());
                // Country, city and address are joined with single spaces, and a null part becomes
                // the text null. The result is split once at 38 characters, and everything past 38
                // goes to line two with no cap. Example: a 50-character string gives lines of 38
                // and 12 characters.
                String temp=receiverAbroadPrintInfo.getCountry()+" "+receiverAbroadPrintInfo.getCity()+
                        " "+receiverAbroadPrintInfo.getAddress();
                String temp2="";
                if(temp.length()>38){
                    temp2=temp.substring(38, temp.length());
                    temp=temp.substring(0, 38);
                }
                hashMap.put("[receiver_address1_third]", temp);
                hashMap.put("[receiver_address2_third]", temp2);

            }else{
                hashMap.put("[receiver_name_third]", printBean.getReceiveName());
                hashMap.put("[receiver_phone_third]", printBean.getReceivePhoneNumber());
                hashMap.put("[receiver_address1_third]", receiveAddress);
                hashMap.put("[receiver_address2_third]", receiveAddress2);
            }


            // Every branch below opens a banner asset into inputTop and also puts both
            // [top_tran_fee] and [print_printcode] into the map, so those keys are always present.
            InputStream inputTop = null;
            String payType = printBean.getPayType();
            // Product type is tested before order source, so an international or 生鲜 order whose
            // source is 亚马逊 gets the product banner, not ymx.jpg.
            if("国际件".equals(printBean.getProductType())){
                if("特惠产品".equals(printBean.getFastProductType())){
                    inputTop = context.getResources().getAssets().open("guojith.jpg");
                }else {
                    inputTop = context.getResources().getAssets().open("guojibk.jpg");
                }
                hashMap.put("[print_printcode]", "取件码:"+printBean.getPieceCode());
                hashMap.put("[top_tran_fee]", "");
            }else if("生鲜".equals(printBean.getProductType())){
                hashMap.put("[print_printcode]", "取件码:"+printBean.getPieceCode());
                // Within 生鲜, 现付, 月结 and any unrecognized pay type all share shenxian_small.jpg
                // with an empty top fee. Only 到付 and 代收 switch the image and print the amount
                // after its label.
                if("现付".equals(payType)){
                    inputTop = context.getResources().getAssets().open("shenxian_small.jpg");
                    hashMap.put("[top_tran_fee]", "");
                }else if("月结".equals(payType)){
                    inputTop = context.getResources().getAssets().open("shenxian_small.jpg");
                    hashMap.put("[top_tran_fee]", "");
                }else if("到付".equals(payType)){
                    inputTop = context.getResources().getAssets().open("sxdf_small.jpg");
                    hashMap.put("[top_tran_fee]", "到付金额:"+printBean.getAmount());
                }else if("代收".equals(payType)){
                    inputTop = context.getResources().getAssets().open("sxds_small.jpg");
                    hashMap.put("[top_tran_fee]", "代收金额:"+printBean.getAmount());
                }else{
                    inputTop = context.getResources().getAssets().open("shenxian_small.jpg");
                    hashMap.put("[top_tran_fee]", "");
                }
            } else if("亚马逊".equals(printBean.getOrderSource())){
                inputTop = context.getResources().getAssets().open("ymx.jpg");
                hashMap.put("[top_tran_fee]", "亚马逊原订单号");
                hashMap.put("[print_printcode]",printBean.getSourceId());
            }else {
                // Default label: it uses the same pay-type mapping as the 生鲜 branch, but with
                // biaozhun_hy.jpg, daofu.jpg and daishou.jpg.
                hashMap.put("[print_printcode]", "取件码:"+printBean.getPieceCode());
                if("现付".equals(payType)){
                    inputTop = context.getResources().getAssets().open("biaozhun_hy.jpg");
                    hashMap.put("[top_tran_fee]", "");
                }else if("月结".equals(payType)){
                    inputTop = context.getResources().getAssets().open("biaozhun_hy.jpg");
                    hashMap.put("[top_tran_fee]", "");
                }else if("到付".equals(payType)){
                    inputTop = context.getResources().getAssets().open("daofu.jpg");
                    hashMap.put("[top_tran_fee]", "到付金额:"+printBean.getAmount());
                }else if("代收".equals(payType)){
                    inputTop = context.getResources().getAssets().open("daishou.jpg");
                    hashMap.put("[top_tran_fee]", "代收金额:"+printBean.getAmount());
                }else{
                    inputTop = context.getResources().getAssets().open("biaozhun_hy.jpg");
                    hashMap.put("[top_tran_fee]", "");
                }
            }

            // The map is not changed after this point, so iterating its keys is valid. HashMap
            // order is unspecified, which matters only if some value itself contains another
            // placeholder key.
            Iterator<String> iterator = hashMap.keySet().iterator();
            byte[] bytes1 = InputStreamToByte(context.getResources().getAssets().open("STO_NEW_HY.txt"));
            // The template is decoded as UTF-8, so the placeholder keys and any Chinese text
            // stored in it must use that encoding to match.
            String text = new String(bytes1, "utf-8");

            // 用数据替换模板中的占位符
            while (iterator.hasNext()) {
                String key = iterator.next();
                // replace swaps every literal occurrence of the key, not just the first, and the
                // brackets are plain characters, not a regex.
                text = text.replace(key, hashMap.get(key));
            }
            HPRTPrinterHelper.printText(text);


            // These five decorative assets are opened on every call regardless of label type.
            // BitmapFactory.decodeStream returns null for data it cannot decode.
            InputStream inputReceiver = context.getResources().getAssets().open("receiver.jpg");
            InputStream inputRSender = context.getResources().getAssets().open("sender.jpg");
            InputStream inputPai = context.getResources().getAssets().open("pai.jpg");
            InputStream keStream = context.getResources().getAssets().open("ke.jpg");
            InputStream input4 = context.getResources().getAssets().open("sender_.jpg");



            Bitmap receiverBmp = BitmapFactory.decodeStream(inputReceiver);
            Bitmap senderBmp = BitmapFactory.decodeStream(inputRSender);
            Bitmap pai = BitmapFactory.decodeStream(inputPai);
            Bitmap topBitmap = BitmapFactory.decodeStream(inputTop);
            Bitmap keBitmap = BitmapFactory.decodeStream(keStream);
            Bitmap small = BitmapFactory.decodeStream(input4);
            // Each Expanded call passes two numeric strings, a bitmap and a final int. receiverBmp
            // is sent with 1 and every other image with 0. topBitmap is sent here and again below
            // with a different second value.
            HPRTPrinterHelper.Expanded("450", "10", topBitmap, 0);
            //打印 logo
            if(isFormAreaAgency){
                Bitmap temp=BitmapFactory.decodeStream(context.getResources().getAssets().open("logo_sto_print.png"));
                HPRTPrinterHelper.Expanded("20", "10", temp, 0);
                HPRTPrinterHelper.Expanded("10", "1016",temp, 0);
            }
            HPRTPrinterHelper.Expanded("450", "15", topBitmap, 0);
            HPRTPrinterHelper.Expanded("20","878", senderBmp, 0);
            HPRTPrinterHelper.Expanded("20","1205", senderBmp,0);
            HPRTPrinterHelper.Expanded("20", "282", receiverBmp, 1);
            HPRTPrinterHelper.Expanded("20", "798", receiverBmp, 1);
            HPRTPrinterHelper.Expanded("20", "1090", receiverBmp,1);
            HPRTPrinterHelper.Expanded("543", "160", pai, 0);
            HPRTPrinterHelper.Expanded("543", "705", keBitmap, 0);
            HPRTPrinterHelper.Expanded("543", "1060", small, 0);
            // Form then Print close the job after all text and images. The true returned below
            // only means nothing threw up to this point.
            HPRTPrinterHelper.Form();
            HPRTPrinterHelper.Print();

        } catch (Exception e) {
            Log.e("HPRTSDKSample", "Activity_Main --> PrintSampleReceipt "
                    + e.getMessage());
            return false;
        }
        return true;
    }
    /**
     * Single-section variant of printNew that fills hy_one_sto.txt. Address splitting, sort-code,
     * third-receiver and banner rules are the same. The differences are that the print count is
     * appended to the print time and the courier number stands alone. Only the banner,
     * receiver.jpg and, when isFormAreaAgency is true, one logo are added as images.
     */
    public static boolean printOneUnited(Context context, PrintBean printBean,boolean isFormAreaAgency) {

        try {
            // Same status gate as printNew: codes 2 and 6 return false, and a throwing getstatus
            // is only logged.
            int status = HPRTPrinterHelper.getstatus();
            Log.i("tag","status:"+status);
            if (status != 2 && status != 6) {
            } else {
                return false;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String receiveAddress = "";
        String receiveAddress2 = "";
        // Same 19/29 width rule as printNew; receiver text beyond twice the width is not printed.
        int width = 19;
        if(57 <= printBean.getReceiverAddress().length()){
            width = 29;
        }
        receiveAddress = printBean.getReceiverAddress();
        if (receiveAddress.length() > width*2) {
            receiveAddress2 =  receiveAddress.substring(width, width*2);
            receiveAddress = receiveAddress.substring(0, width);
        } else if(width < receiveAddress.length() && receiveAddress.length() <= width*2){
            receiveAddress2 =  receiveAddress.substring(width, receiveAddress.length());
            receiveAddress = receiveAddress.substring(0, width);
        }
        // Reset so the sender width depends only on the sender address length.
        width = 19;
        String sendAddress = "";
        String sendAddress2 = "";
        if(57 <= printBean.getSendAddress().length()){
            width = 29;
        }
        sendAddress = printBean.getSendAddress();
        if (sendAddress.length() > width*2) {
            sendAddress2 =  sendAddress.substring(width, width*2);
            sendAddress = sendAddress.substring(0, width);
        } else if(width < sendAddress.length() && sendAddress.length() <= width*2){
            sendAddress2 =  sendAddress.substring(width, sendAddress.length());
            sendAddress = sendAddress.substring(0, width);
        }
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("[barcode]", printBean.getWayBillNumber());
            hashMap.put("[distributing]", printBean.getJbAddress());

            hashMap.put("[receiver_name]", printBean.getReceiveName());
            hashMap.put("[receiver_phone]", printBean.getReceivePhoneNumber());
            hashMap.put("[receiver_address1]", receiveAddress);
            hashMap.put("[receiver_address2]", receiveAddress2);

            hashMap.put("[sender_name]", printBean.getSendName());
            hashMap.put("[sender_phone]", printBean.getSendPhoneNumber());
            hashMap.put("[sender_address1]", sendAddress);
            hashMap.put("[sender_address2]", sendAddress2);

            // The count goes in full-width parentheses after the time, e.g. time T and count 2
            // give T（第2次）.
            hashMap.put("[print_currenttime]", printBean.getPrintTime()+"（第"+printBean.getPrintNumber()+"次）");
            hashMap.put("[print_month_customer]", printBean.getMonthNumber());
            hashMap.put("[goods_weight]", printBean.getGoodsWeight());
            hashMap.put("[kg]", printBean.getGoodsUnit());
            hashMap.put("[paytype]", printBean.getPayType());
            hashMap.put("[tran_fee]", printBean.getTranFee());
            hashMap.put("[order_date]",printBean.getOrderDate());
            hashMap.put("[goods_name]", printBean.getGoodsName());
            hashMap.put("[print_assignman_code]",printBean.getCourierNumber());
            //第三段码
            String[] threeCodes = printBean.getThreeCode().split(" ");
            if (threeCodes.length < 4) {
                hashMap.put("[thirdcode]", printBean.getThreeCode());
                hashMap.put("[fourcode]", "");
                hashMap.put("[fourcode1]", "");
                hashMap.put("[fourcode2]", "");

            } else {
                String threeCode = threeCodes[0] + " " + threeCodes[1] + " " + threeCodes[2];
                String fourCode = threeCodes[3];
                hashMap.put("[thirdcode]", threeCode);
                if ( fourCode.length() <=4 ) {
                    hashMap.put("[fourcode]", fourCode);
                    hashMap.put("[fourcode1]", "");
                    hashMap.put("[fourcode2]", "");
                } else {
                    hashMap.put("[fourcode]", "");
                    hashMap.put("[fourcode1]", fourCode.substring(0,4));
                    hashMap.put("[fourcode2]", fourCode.substring(4,fourCode.length()));
                }
            }
            Log.i("tag","打印type:"+printBean.getProductType());
            // Same choice as printNew between the abroad info and the domestic receiver lines for
            // the *_third fields.
            if("国际件".equals(printBean.getProductType())&&printBean.getReceiverAbroadInfo()!=null){
                ReceiverAbroadPrintInfo receiverAbroadPrintInfo=printBean.getReceiverAbroadInfo();
                hashMap.put("[receiver_name_third]", receiverAbroadPrintInfo.getRealName());
                hashMap.put("[receiver_phone_third]", receiverAbroadPrintInfo.getPhone());
                String temp=receiverAbroadPrintInfo.getCountry()+" "+receiverAbroadPrintInfo.getCity()+
                        " "+receiverAbroadPrintInfo.getAddress();
                String temp2="";
                if(temp.length()>38){
                    temp2=temp.substring(38, temp.length());
                    temp=temp.substring(0, 38);
                }
                hashMap.put("[receiver_address1_third]", temp);
                hashMap.put("[receiver_address2_third]", temp2);

            }else{
                hashMap.put("[receiver_name_third]", printBean.getReceiveName());
                hashMap.put("[receiver_phone_third]", printBean.getReceivePhoneNumber());
                hashMap.put("[receiver_address1_third]", receiveAddress);
                hashMap.put("[receiver_address2_third]", receiveAddress2);
            }


            InputStream inputTop = null;
            String payType = printBean.getPayType();
            // Banner selection matches printNew branch for branch; a maintainer changing one
            // should check the other.
            if("国际件".equals(printBean.getProductType())){
                if("特惠产品".equals(printBean.getFastProductType())){
                    inputTop = context.getResources().getAssets().open("guojith.jpg");
                }else {
                    inputTop = context.getResources().getAssets().open("guojibk.jpg");
                }
                hashMap.put("[print_printcode]", "取件码:"+printBean.getPieceCode());
                hashMap.put("[top_tran_fee]", "");
            }else if("生鲜".equals(printBean.getProductType())){
                hashMap.put("[print_printcode]", "取件码:"+printBean.getPieceCode());
                if("现付".equals(payType)){
                    inputTop = context.getResources().getAssets().open("shenxian_small.jpg");
                    hashMap.put("[top_tran_fee]", "");
                }else if("月结".equals(payType)){
                    inputTop = context.getResources().getAssets().open("shenxian_small.jpg");
                    hashMap.put("[top_tran_fee]", "");
                }else if("到付".equals(payType)){
                    inputTop = context.getResources().getAssets().open("sxdf_small.jpg");
                    hashMap.put("[top_tran_fee]", "到付金额:"+printBean.getAmount());
                }else if("代收".equals(payType)){
                    inputTop = context.getResources().getAssets().open("sxds_small.jpg");
                    hashMap.put("[top_tran_fee]", "代收金额:"+printBean.getAmount());
                }else{
                    inputTop = context.getResources().getAssets().open("shenxian_small.jpg");
                    hashMap.put("[top_tran_fee]", "");
                }
            } else if("亚马逊".equals(printBean.getOrderSource())){
                inputTop = context.getResources().getAssets().open("ymx.jpg");
                hashMap.put("[top_tran_fee]", "亚马逊原订单号");
                hashMap.put("[print_printcode]",printBean.getSourceId());
            }else {
                hashMap.put("[print_printcode]", "取件码:"+printBean.getPieceCode());
                if("现付".equals(payType)){
                    inputTop = context.getResources().getAssets().open("biaozhun_hy.jpg");
                    hashMap.put("[top_tran_fee]", "");
                }else if("月结".equals(payType)){
                    inputTop = context.getResources().getAssets().open("biaozhun_hy.jpg");
                    hashMap.put("[top_tran_fee]", "");
                }else if("到付".equals(payType)){
                    inputTop = context.getResources().getAssets().open("daofu.jpg");
                    hashMap.put("[top_tran_fee]", "到付金额:"+printBean.getAmount());
                }else if("代收".equals(payType)){
                    inputTop = context.getResources().getAssets().open("daishou.jpg");
                    hashMap.put("[top_tran_fee]", "代收金额:"+printBean.getAmount());
                }else{
                    inputTop = context.getResources().getAssets().open("biaozhun_hy.jpg");
                    hashMap.put("[top_tran_fee]", "");
                }
            }

            Iterator<String> iterator = hashMap.keySet().iterator();
            // Filled with the same key set as printNew; any key the template lacks is simply not
            // found by replace.
            byte[] bytes1 = InputStreamToByte(context.getResources().getAssets().open("hy_one_sto.txt"));
            String text = new String(bytes1, "utf-8");

            // 用数据替换模板中的占位符
            while (iterator.hasNext()) {
                String key = iterator.next();
                text = text.replace(key, hashMap.get(key));
            }
            HPRTPrinterHelper.printText(text);

            // Apart from the banner stream chosen above, only receiver.jpg is opened for this
            // layout.
            InputStream inputReceiver = context.getResources().getAssets().open("receiver.jpg");
            Bitmap receiverBmp = BitmapFactory.decodeStream(inputReceiver);
            Bitmap topBitmap = BitmapFactory.decodeStream(inputTop);

            // topBitmap is sent before and after the optional logo with identical arguments.
            HPRTPrinterHelper.Expanded("450", "15", topBitmap, 0);
            //打印 logo
            if(isFormAreaAgency){
                Bitmap temp=BitmapFactory.decodeStream(context.getResources().getAssets().open("logo_sto_print.png"));
                HPRTPrinterHelper.Expanded("20", "10", temp, 0);
            }
            HPRTPrinterHelper.Expanded("450", "15", topBitmap, 0);
            HPRTPrinterHelper.Expanded("20", "282", receiverBmp, 1);
            // Form and Print are called last, after the text and all images.
            HPRTPrinterHelper.Form();
            HPRTPrinterHelper.Print();

        } catch (Exception e) {
            Log.e("HPRTSDKSample", "Activity_Main --> PrintSampleReceipt "
                    + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Prints a card from STO_CPCL_erweima.txt together with a caller-supplied bitmap. When
     * bean.getType() is 0, it prints user name, user code and a fixed remark. Any other type
     * combines the name with the phone number, shows the company name in the userCode slot and
     * blanks the remark. Returns false on status 2 or 6 or on any exception.
     */
    public static boolean printQrCode(Context context, UserPrintBean bean, Bitmap bitmap) {
        try {
            // Same status gate as the label methods, without the status log line.
            int status = HPRTPrinterHelper.getstatus();
            if (status != 2 && status != 6) {
            } else {
                return false;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            // These keys have no brackets, so replace swaps every plain occurrence of userName,
            // userCode, remark and topTitle anywhere in the template text.
            HashMap<String, String> hashMap = new HashMap<>();
            if (bean.getType() == 0) {
                hashMap.put("userName", bean.getUserName());
                hashMap.put("userCode", bean.getUserCode());
                hashMap.put("remark", "散客扫码即下单");
            } else {
                hashMap.put("userName", bean.getUserName() + " " + bean.getPhoneNumber());
                hashMap.put("userCode", bean.getCompanyName());
                hashMap.put("remark", "");
            }
            // topTitle is set for both types; a null title makes replace throw and the method
            // return false.
            hashMap.put("topTitle", bean.getTopTitle());

            Iterator<String> iterator = hashMap.keySet().iterator();
            byte[] bytes1 = InputStreamToByte(context.getResources().getAssets().open("STO_CPCL_erweima.txt"));
            String text = new String(bytes1, "utf-8");

            // 用数据替换模板中的占位符
            while (iterator.hasNext()) {
                String key = iterator.next();
                text = text.replace(key, hashMap.get(key));
            }
            HPRTPrinterHelper.printText(text);
            // The bitmap is used as passed, not decoded here, and placed with fixed values after
            // the text.
            HPRTPrinterHelper.Expanded("80", "160", bitmap, 0);
            HPRTPrinterHelper.Form();
            HPRTPrinterHelper.Print();
        } catch (Exception e) {
            // Every exception yields false with no log or stack trace.
            return false;
        }
        return true;
    }

    /**
     * Text-only label from STO_CPCL.txt, with no status check and no images. Addresses are split
     * into up to three lines, so no text is dropped. A font-size string is chosen for each address
     * along with its width.
     */
    public static boolean printerHanYin(Context context, PrintBean printBean) {
        String receiveAddress = "";
        int width = 19;

        // receiverFontSize changes from "8" to "55" with the same 57-character test that widens
        // the line, and is substituted as [recFontSize].
        String receiverFontSize = "8";
        if(57 <= printBean.getReceiverAddress().length()){
            width = 29;
            receiverFontSize = "55";
        }
        receiveAddress = printBean.getReceiverAddress();

        String receiveAddress2 = "";
        String receiveAddress3 = "";
        // Above twice the width, the remainder goes to line three instead of being cut. Example:
        // 70 characters with width 29 give 0–29, 29–58 and the last 12 characters.
        if (receiveAddress.length() > width*2) {
            receiveAddress2 =  receiveAddress.substring(width, width*2);
            receiveAddress3 =  receiveAddress.substring(width*2, receiveAddress.length());
            receiveAddress = receiveAddress.substring(0, width);
        } else if(width < receiveAddress.length() && receiveAddress.length() <= width*2){
            receiveAddress2 =  receiveAddress.substring(width, receiveAddress.length());
            receiveAddress = receiveAddress.substring(0, width);
        }
        // width and the font size are chosen again from the sender address alone.
        width = 19;
        String sendFontSize = "8";
        if(57 <= printBean.getSendAddress().length()){
            width = 29;
            sendFontSize =  "55";
        }
        String sendAddress = printBean.getSendAddress();
        String sendAddress2 = "";
        String sendAddress3 = "";
        // Same three-line split as the receiver, filling [sender_address1] to [sender_address3].
        if (sendAddress.length() > width*2) {
            sendAddress2 =  sendAddress.substring(width, width*2);
            sendAddress3 =  sendAddress.substring(width*2, sendAddress.length());
            sendAddress = sendAddress.substring(0, width);
        } else if(width < sendAddress.length() && sendAddress.length() <= width*2){
            sendAddress2 =  sendAddress.substring(width, sendAddress.length());
            sendAddress = sendAddress.substring(0, width);
        }

        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // [orderid] and [printMark] appear only in the STO_CPCL.txt paths. The raw sort code
            // goes to [printMark] without the space splitting used by printNew.
            hashMap.put("[barcode]", printBean.getWayBillNumber());
            hashMap.put("[orderid]", printBean.getOrderNumber());
            hashMap.put("[printMark]", printBean.getThreeCode());
            hashMap.put("[distributing]", printBean.getJbAddress());

            hashMap.put("[receiver_name]", printBean.getReceiveName());
            hashMap.put("[receiver_phone]", printBean.getReceivePhoneNumber());
            hashMap.put("[receiver_address1]", receiveAddress);
            hashMap.put("[receiver_address2]", receiveAddress2);
            hashMap.put("[receiver_address3]", receiveAddress3);

            hashMap.put("[sender_name]", printBean.getSendName());
            hashMap.put("[sender_phone]", printBean.getSendPhoneNumber());
            hashMap.put("[sender_address1]", sendAddress);
            hashMap.put("[sender_address2]", sendAddress2);
            hashMap.put("[sender_address3]", sendAddress3);

            hashMap.put("[print_assignman_code]", printBean.getCourierNumber());
            // The pickup code is passed bare, without the prefix printNew adds.
            hashMap.put("[print_printcode]", printBean.getPieceCode());
            hashMap.put("[print_currenttime]", printBean.getPrintTime());
            hashMap.put("[print_month_customer]", printBean.getMonthNumber());
            hashMap.put("[goods_name]", printBean.getGoodsName());
            hashMap.put("[goods_weight]", printBean.getGoodsWeight());
            hashMap.put("[kg]", printBean.getGoodsUnit());
            hashMap.put("[paytype]", printBean.getPayType());
            hashMap.put("[recFontSize]", receiverFontSize);
            hashMap.put("[sendFontSize]", sendFontSize);
            Iterator<String> iterator = hashMap.keySet().iterator();
            // STO_CPCL.txt is shared with printerHanYinWithLogo, which fills the same keys, so
            // template edits affect both.
            byte[] bytes1 = InputStreamToByte(context.getResources().getAssets().open("STO_CPCL.txt"));
            String text = new String(bytes1,"utf-8");

            // 用数据替换模板中的占位符
            while (iterator.hasNext()) {
                String key = iterator.next();

                text = text.replace(key, hashMap.get(key));
            }
            // No Expanded calls: the label is only the filled template, then Form and Print.
            HPRTPrinterHelper.printText(text);
            HPRTPrinterHelper.Form();
            HPRTPrinterHelper.Print();

        } catch (Exception e) {
            // A null value or a missing asset lands here and returns false; a null address throws
            // earlier, outside the try.
            Log.e("HPRTSDKSample", "Activity_Main --> PrintSampleReceipt "
                    + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Same label as printerHanYin on STO_CPCL.txt, taking the bean before the context, plus the
     * logo at two positions. Most text fields get a single space when StringUtils.isEmpty reports
     * them empty. An empty month number prints 无, and the weight unit is fixed at Kg.
     */
    public static boolean printerHanYinWithLogo(PrintBean printBean, Context context) {
        String receiveAddress = "";
        int width = 19;

        String receiverFontSize = "8";
        // Same 57-character test for receiver width and font size as printerHanYin.
        if(57 <= printBean.getReceiverAddress().length()){
            width = 29;
            receiverFontSize = "55";
        }
        receiveAddress = printBean.getReceiverAddress();

        String receiveAddress2 = "";
        String receiveAddress3 = "";
        if (receiveAddress.length() > width*2) {
            receiveAddress2 =  receiveAddress.substring(width, width*2);
            receiveAddress3 =  receiveAddress.substring(width*2, receiveAddress.length());
            receiveAddress = receiveAddress.substring(0, width);
        } else if(width < receiveAddress.length() && receiveAddress.length() <= width*2){
            receiveAddress2 =  receiveAddress.substring(width, receiveAddress.length());
            receiveAddress = receiveAddress.substring(0, width);
        }
        width = 19;
        String sendFontSize = "8";
        if(57 <= printBean.getSendAddress().length()){
            width = 29;
            sendFontSize =  "55";
        }
        String sendAddress = printBean.getSendAddress();
        // The sender lines are assigned in all three branches and give the same split as the
        // receiver. Longer than twice the width gives three lines, up to twice the width gives
        // two, and otherwise the whole string goes on line one.
        String sendStr1, sendStr2, sendStr3;
        if (sendAddress.length() > width*2) {
            sendStr1 = sendAddress.substring(0, width);
            sendStr2 =  sendAddress.substring(width, width*2);
            sendStr3 =  sendAddress.substring(width*2, sendAddress.length());
        } else if(width < sendAddress.length() && sendAddress.length() <= width*2){
            sendStr1 = sendAddress.substring(0, width);
            sendStr2 =  sendAddress.substring(width, sendAddress.length());
            sendStr3 =  "";

        } else {
            sendStr1 = sendAddress;
            sendStr2 = "";
            sendStr3 = "";

        }

        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("[barcode]", printBean.getWayBillNumber());
            hashMap.put("[orderid]", printBean.getOrderNumber());
            // Only fields wrapped in StringUtils.isEmpty get the space fallback. Barcode, order
            // id, phones and print time are passed unchanged, so a null in one of them still makes
            // replace throw and the method return false.
            hashMap.put("[printMark]", StringUtils.isEmpty(printBean.getThreeCode())?" ":printBean.getThreeCode());
            hashMap.put("[distributing]", StringUtils.isEmpty(printBean.getJbAddress())?" ":printBean.getJbAddress());

            hashMap.put("[receiver_name]", StringUtils.isEmpty(printBean.getReceiveName())?" ":printBean.getReceiveName());
            hashMap.put("[receiver_phone]", printBean.getReceivePhoneNumber());
            hashMap.put("[receiver_address1]", receiveAddress);
            hashMap.put("[receiver_address2]", receiveAddress2);
            hashMap.put("[receiver_address3]", receiveAddress3);

            hashMap.put("[sender_name]", StringUtils.isEmpty(printBean.getSendName())?" ":printBean.getSendName());
            hashMap.put("[sender_phone]", printBean.getSendPhoneNumber());
            hashMap.put("[sender_address1]", sendStr1);
            hashMap.put("[sender_address2]", sendStr2);
            hashMap.put("[sender_address3]", sendStr3);

            hashMap.put("[print_assignman_code]", StringUtils.isEmpty(printBean.getCourierNumber())?" ":printBean.getCourierNumber());
            hashMap.put("[print_printcode]", StringUtils.isEmpty(printBean.getPieceCode())?" ":printBean.getPieceCode());
            hashMap.put("[print_currenttime]", printBean.getPrintTime());
            // An empty month number prints 无 instead of a blank.
            hashMap.put("[print_month_customer]",StringUtils.isEmpty(printBean.getMonthNumber())?"无":printBean.getMonthNumber());
            hashMap.put("[goods_name]", StringUtils.isEmpty(printBean.getGoodsName())?" ":printBean.getGoodsName());
            hashMap.put("[goods_weight]", StringUtils.isEmpty(printBean.getGoodsWeight())?" ":printBean.getGoodsWeight());
            // The unit is fixed here, so getGoodsUnit is not read by this method.
            hashMap.put("[kg]", "Kg");
            hashMap.put("[paytype]", StringUtils.isEmpty(printBean.getPayType())?" ":printBean.getPayType());
            hashMap.put("[recFontSize]", receiverFontSize);
            hashMap.put("[sendFontSize]", sendFontSize);
            Iterator<String> iterator = hashMap.keySet().iterator();
            byte[] bytes1 = InputStreamToByte(context.getResources().getAssets().open("STO_CPCL.txt"));
            String text = new String(bytes1,"utf-8");

            // 用数据替换模板中的占位符
            while (iterator.hasNext()) {
                String key = iterator.next();
                text = text.replace(key, hashMap.get(key));
            }
            HPRTPrinterHelper.printText(text);
            //打印 logo
            Bitmap temp=BitmapFactory.decodeStream(context.getResources().getAssets().open("logo_sto_print.png"));
            // The logo is decoded twice into separate bitmaps, one for each position passed to
            // Expanded below.
            Bitmap temp1=BitmapFactory.decodeStream(context.getResources().getAssets().open("logo_sto_print.png"));
            HPRTPrinterHelper.Expanded("20", "10", temp, 0);
            HPRTPrinterHelper.Expanded("10", "1016",temp1, 0);
            // Form then Print are called after the text and both logo images.
            HPRTPrinterHelper.Form();
            HPRTPrinterHelper.Print();

        } catch (Exception e) {
            // Any exception after the address split, including a missing logo asset, is logged and
            // reported as false.
            Log.e("HPRTSDKSample", "Activity_Main --> PrintSampleReceipt "
                    + e.getMessage());
            return false;
        }
        return true;
    }

}
