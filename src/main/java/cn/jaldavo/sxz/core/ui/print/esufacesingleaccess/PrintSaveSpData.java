/*
 * Static helpers that read and write print settings in one SharedPreferences file named by
 * SP_NAME, each call fetching it through SPUtils with the application context. Every setting has
 * its own key constant and a get/put pair, and the fragment stores the chosen bill row as JSON
 * under BILL_TYPE. The class keeps no state of its own, so any screen sees values that another
 * screen saved.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.utils.SPUtils;

/**
 * 打印本地sp数据管理类
 */

public class PrintSaveSpData {

    public static final String SP_NAME = "All_Print";

    public static final String BILL_TYPE = "billType";
    public static final String PRINT_TYPE = "printType";
    public static final String PRINT_NAME = "printName";
    public static final String PRINT_KEY = "printKey";
    public static final String CURRENTPRINTCODE="currentPrintCode";




    /**
     * Removes every saved print setting, not only the bill type.
     */
    public static void clear(){
        SPUtils.getInstance(AppBaseWrapper.getApplication(), SP_NAME).clear();
    }

    /**
     * Returns the JSON string written by putBillType.
     */
    public static String getBillType(){
        return SPUtils.getInstance(AppBaseWrapper.getApplication(),SP_NAME).getString(BILL_TYPE);
    }
    public static String gettPrintKey(){
        return SPUtils.getInstance(AppBaseWrapper.getApplication(),SP_NAME).getString(PRINT_KEY);
    }
    public static String gettPrintName(){
        return SPUtils.getInstance(AppBaseWrapper.getApplication(),SP_NAME).getString(PRINT_NAME);
    }
    public static String getPrintType(){
        return SPUtils.getInstance(AppBaseWrapper.getApplication(),SP_NAME).getString(PRINT_TYPE);
    }
    /**
     * 当前正在打印的面单下标
     * @param printNo
     */
    public static void putPrintCode(int printNo){
        SPUtils.getInstance(AppBaseWrapper.getApplication(),SP_NAME).put(CURRENTPRINTCODE,printNo);
    }
    public static int getPrintCode(){
        // Falls back to 1 when no code is stored, including right after clear.
        return SPUtils.getInstance(AppBaseWrapper.getApplication(),SP_NAME).getInt(CURRENTPRINTCODE,1);
    }

    public static void putBillType(String billType){
        SPUtils.getInstance(AppBaseWrapper.getApplication(),SP_NAME).put(BILL_TYPE,billType);
    }
    public static void putPrintKey(String printKey){
        SPUtils.getInstance(AppBaseWrapper.getApplication(),SP_NAME).put(PRINT_KEY,printKey);
    }
    public static void putPrintName(String printName){
        SPUtils.getInstance(AppBaseWrapper.getApplication(),SP_NAME).put(PRINT_NAME,printName);
    }
    public static void putPrintType(String printType){
        SPUtils.getInstance(AppBaseWrapper.getApplication(),SP_NAME).put(PRINT_TYPE,printType);
    }
}
