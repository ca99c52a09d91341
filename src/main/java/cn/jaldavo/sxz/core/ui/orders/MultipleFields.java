/*
 * Declares a fixed set of named constants, with no fields or methods.
 */
package cn.jaldavo.sxz.core.ui.orders;

public enum MultipleFields {
    ITEM_TYPE,ID,NAME,MOBILE,TITLE,VALUE,NUMBER,WAYBILLNO,TIME,DATE,PAYMONEY,CREATETIME,CONTENT,STATUS,SCHEDULED,SCHEDULEDTIME,CHECKED,TAG,OBJ,ERROR_DES,REFID,OPCODE
}
