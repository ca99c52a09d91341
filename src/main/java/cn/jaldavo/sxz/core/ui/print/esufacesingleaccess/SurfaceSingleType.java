/*
 * Lists bill type codes with their display names and, separately, the three list source types.
 * Bill entries leave sourceType at 0, and source entries leave both strings null, so the lookups
 * skip entries whose string is empty.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import android.text.TextUtils;

public enum  SurfaceSingleType {
    BILL99BUY("11","普通面单"),
    Bill522BUY("13","国际面单"),
    BILL99RECYCLE("21","普通面单"),
    BILL522RECYCLE("23","国际面单"),
    Bill33("1","菜鸟号段"),
    Bill44("2","普通面单"),
    Bill118("3","代收面单"),
    Bill588("4","到付面单"),
    Bill22("7","大客户面单"),
    SELF_BUYING(1),
    SELF_HAVING(2),
    CAI_BIRD(3);
    public String billType;
    public String billTypeName;
    public int sourceType;
    SurfaceSingleType(int sourceType){
        this.sourceType=sourceType;
    }
    SurfaceSingleType(String billType,String billTypeName){
        this.billType=billType;
        this.billTypeName=billTypeName;
    }

    /**
     * 通过面单类型获取面单名称
     * @param billType
     * @return
     */
    public static String getBillTypeName(String billType){
        for (SurfaceSingleType bill: values()) {
            // Returns the first match in declaration order, or an empty string for an unknown or
            // null code.
            if(!TextUtils.isEmpty(bill.billType)&&TextUtils.equals(billType,bill.billType)){
                return bill.billTypeName;
            }
        }
        return "";
    }

    /**
     * 通过面单名称获取面单类型
     * @param billTypeName
     * @return
     */
    public static String getBillTypeByName(String billTypeName){
        for (SurfaceSingleType bill : values()) {
            // Several codes share one name, so the first declared one wins: "普通面单" returns "11",
            // never "21" or "2".
            if(!TextUtils.isEmpty(bill.billTypeName)&&TextUtils.equals(billTypeName,bill.billTypeName)){
                return bill.billType;
            }
        }
        return "";
    }
}
