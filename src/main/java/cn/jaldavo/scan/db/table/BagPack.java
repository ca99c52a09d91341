/*
 * Holds one bag-pack scan record as plain mutable fields: scanning user and org, send status and
 * error text, scan and upload times, waybill details, next org code and name, container number and
 * bag destination name, plus an electronic-tag flag. Records are built with the all-argument
 * constructor, or with the no-argument one plus setters. They are read back through getters, with
 * no validation or conversion at any step.
 */
package cn.jaldavo.scan.db.table;

public class BagPack {
	private String userCode;
	private String userName;
	private String orgCode;
	private String scanRole;
	/**
	 * Public, unlike the other fields, so it can be assigned directly as well as through
	 * setClientProgramRole.
	 */
	public 	String clientProgramRole;
	private String sendStatus;
	private String errorDescription;
	/**
	 * A long, while uploadTime and opTime are Strings, so comparing these times needs a conversion
	 * on one side.
	 */
	private long scanTime;
	private String uploadTime;
	private String uuid;
	private String waybillNo;
	private String expType;
	private String opCode;
	private String effectiveType;
	private String goodsType;
	private String opTime;
	/**
	 * Starts false through its initializer and is not a parameter of either constructor, so it
	 * becomes true only through setEBay.
	 */
	private boolean isEBay=false;//是否是电子标签:
	private String nextOrgCode;
	private String nextOrgName;
	private String containerNo;
	private String bagDesName;
	/**
	 * Leaves all String fields null, scanTime at 0 and the tag flag false.
	 */
	public BagPack() {
	}
	
	/**
	 * Parameters follow field declaration order, with scanRole and clientProgramRole before
	 * sendStatus. BagSend has the same fields but its constructor puts sendStatus first, so
	 * arguments copied between the two must be reordered or they land in the wrong String fields
	 * without any compile error.
	 */
	public BagPack(String userCode, String userName, String orgCode, String scanRole, String clientProgramRole,
			String sendStatus, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo,
			String expType, String opCode, String effectiveType, String goodsType, String opTime, String nextOrgCode,
			String nextOrgName, String containerNo, String bagDesName) {
		super();
		this.userCode = userCode;
		this.userName = userName;
		this.orgCode = orgCode;
		this.scanRole = scanRole;
		this.clientProgramRole = clientProgramRole;
		this.sendStatus = sendStatus;
		this.errorDescription = errorDescription;
		this.scanTime = scanTime;
		this.uploadTime = uploadTime;
		this.uuid = uuid;
		this.waybillNo = waybillNo;
		this.expType = expType;
		this.opCode = opCode;
		this.effectiveType = effectiveType;
		this.goodsType = goodsType;
		this.opTime = opTime;
		this.nextOrgCode = nextOrgCode;
		this.nextOrgName = nextOrgName;
		this.containerNo = containerNo;
		this.bagDesName = bagDesName;
	}

	public String getBagDesName() {
		return bagDesName;
	}
	public String getClientProgramRole() {
		return clientProgramRole;
	}
	public String getContainerNo() {
		return containerNo;
	}
	public String getEffectiveType() {
		return effectiveType;
	}
	public String getErrorDescription() {
		return errorDescription;
	}
	public String getExpType() {
		return expType;
	}
	public String getGoodsType() {
		return goodsType;
	}
	public String getNextOrgCode() {
		return nextOrgCode;
	}
	public String getNextOrgName() {
		return nextOrgName;
	}
	public String getOpCode() {
		return opCode;
	}
	public String getOpTime() {
		return opTime;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public String getScanRole() {
		return scanRole;
	}
	public long getScanTime() {
		return scanTime;
	}
	public String getSendStatus() {
		return sendStatus;
	}
	public String getUploadTime() {
		return uploadTime;
	}
	public String getUserCode() {
		return userCode;
	}
	public String getUserName() {
		return userName;
	}
	public String getUuid() {
		return uuid;
	}
	public String getWaybillNo() {
		return waybillNo;
	}
	public boolean isEBay() {
		return isEBay;
	}
	public void setBagDesName(String bagDesName) {
		this.bagDesName = bagDesName;
	}
	public void setClientProgramRole(String clientProgramRole) {
		this.clientProgramRole = clientProgramRole;
	}
	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
	}
	public void setEBay(boolean isEBay) {
		this.isEBay = isEBay;
	}
	public void setEffectiveType(String effectiveType) {
		this.effectiveType = effectiveType;
	}
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
	public void setExpType(String expType) {
		this.expType = expType;
	}
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	public void setNextOrgCode(String nextOrgCode) {
		this.nextOrgCode = nextOrgCode;
	}
	public void setNextOrgName(String nextOrgName) {
		this.nextOrgName = nextOrgName;
	}
	public void setOpCode(String opCode) {
		this.opCode = opCode;
	}
	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public void setScanRole(String scanRole) {
		this.scanRole = scanRole;
	}
	public void setScanTime(long scanTime) {
		this.scanTime = scanTime;
	}
	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}
	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}
	
	
}
