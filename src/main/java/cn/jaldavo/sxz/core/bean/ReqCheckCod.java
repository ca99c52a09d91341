/*
 * Request envelope with three preset strings and a ReqCodBean payload that is null until assigned.
 */
package cn.jaldavo.sxz.core.bean;

public class ReqCheckCod {

    public String eccompanyid="TAOBAO";
    public String dataDigest="TAOBAO";
    public String msgType="CODQUERY";
    public ReqCodBean logisticsInterface;
}
