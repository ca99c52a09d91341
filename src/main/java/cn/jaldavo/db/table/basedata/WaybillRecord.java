/*
 * Records one uploaded number batch as five String fields, a start and end number, a creation time
 * and a count, with getters and setters. Nothing parses the count or time or checks that the range
 * and count agree.
 */
package cn.jaldavo.db.table.basedata;

/**
 * 上传单号记录
 * Id	                string	主键
 EndNo	            string	截止运单/包号
 StartNo	        string	开始运单/包号
 CreateOn	        datetime	创建时间
 Number	            int64	号码数量
 */
public class WaybillRecord {
    private String id;
    /**
     * Capitalised field names differ from the lowercase parameters, which is why the constructor
     * and setters assign them without this.
     */
    private String EndNo;
    private String StartNo;
    private String CreateOn;
    /**
     * A String although the header lists int64, so any arithmetic requires parsing first.
     */
    private String number;

    public WaybillRecord() {
    }

    public WaybillRecord(String id, String endNo, String startNo, String createOn, String number) {
        this.id = id;
        EndNo = endNo;
        StartNo = startNo;
        CreateOn = createOn;
        this.number = number;
    }

    public String getCreateOn() {
        return CreateOn;
    }

    public String getEndNo() {
        return EndNo;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getStartNo() {
        return StartNo;
    }

    public void setCreateOn(String createOn) {
        CreateOn = createOn;
    }

    public void setEndNo(String endNo) {
        EndNo = endNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStartNo(String startNo) {
        StartNo = startNo;
    }
}
