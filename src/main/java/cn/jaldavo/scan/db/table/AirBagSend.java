/*
 * Holds one scan record as plain mutable fields: who scanned (user and org codes), send status and
 * error text, scan and upload times, and waybill details plus route, next and destination org
 * names, container number and weight. Values go in through the all-argument constructor, or
 * through the no-argument constructor followed by setters, and come out through getters. Nothing
 * is validated, converted or derived on the way. The class defines no equals or hashCode, so two
 * records with equal fields are still distinct objects.
 */
package cn.jaldavo.scan.db.table;

public class AirBagSend {
	private String userCode;
	private String userName;
	private String orgCode;
	private String sendStatus;
	private String scanRole;
	/**
	 * Unlike the other fields this one is public, so callers can assign it directly as well as
	 * through setClientProgramRole; both routes write the same field.
	 */
	public 	String clientProgramRole;
	private String errorDescription;
	/**
	 * Kept as a long while uploadTime and opTime are Strings, so the three times cannot be
	 * compared without first converting one side.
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
	 * Held as text with no parsing or unit handling here, so a value such as "1.5" is stored and
	 * returned exactly as passed.
	 */
	private String weight;
	private String routeCode;
	private String nextOrgName;
	private String desOrgName;
	private String containerNo;
	/**
	 * Leaves every String field null and scanTime at 0 until setters are called.
	 */
	public AirBagSend() {
	}
	/**
	 * Parameter order differs from field order: scanRole and clientProgramRole come before
	 * sendStatus here. All three are Strings, so passing them in field order still compiles and
	 * silently stores them in the wrong fields.
	 */
	public AirBagSend(String userCode, String userName, String orgCode, String scanRole, String clientProgramRole,
			String sendStatus, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo,
			String expType, String opCode, String effectiveType, String goodsType, String opTime, String weight,
			String routeCode, String nextOrgName, String desOrgName, String containerNo) {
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
		this.weight = weight;
		this.routeCode = routeCode;
		this.nextOrgName = nextOrgName;
		this.desOrgName = desOrgName;
		this.containerNo = containerNo;
	}
	public String getClientProgramRole() {
		return clientProgramRole;
	}
	public String getContainerNo() {
		return containerNo;
	}
	public String getDesOrgName() {
		return desOrgName;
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
	public String getRouteCode() {
		return routeCode;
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
	public String getWeight() {
		return weight;
	}
	public void setClientProgramRole(String clientProgramRole) {
		this.clientProgramRole = clientProgramRole;
	}
	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
	}
	public void setDesOrgName(String desOrgName) {
		this.desOrgName = desOrgName;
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
	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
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
	public void setWeight(String weight) {
		this.weight = weight;
	}
	
}
