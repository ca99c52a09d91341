/*
 * Holds one dispatch scan record: bitchNo, carNo, bagNos and bitchStatus alongside the shared
 * user, org, status, time and waybill fields. It also lets Android pass the record between
 * components as a Parcel. writeToParcel flattens the 20 fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. Outside parceling
 * it is a plain mutable record, filled by constructors or setters and read by getters without
 * validation.
 */
package cn.jaldavo.scan.db.table;

import android.os.Parcel;
import android.os.Parcelable;

public class BitchDispatch implements Parcelable {
	
	private String userCode;
	private String userName;
	private String orgCode;
	private String sendStatus;
	private String scanRole;
	/**
	 * Public, unlike the other fields, so it can be assigned directly; it is still parceled like
	 * the rest.
	 */
	public 	String clientProgramRole;
	private String errorDescription;
	private long scanTime;
	private String uploadTime;
	private String uuid;
	private String waybillNo;
	private String expType;
	private String opCode;
	private String effectiveType;
	private String goodsType;
	private String opTime;
	private String bitchNo;
	private String carNo;
	private String bagNos;
	private String bitchStatus;

	/**
	 * Reads values in exactly the order writeToParcel writes them: 19 Strings and one long, with
	 * scanTime as the eighth value. Parcel data carries no field names, so inserting, removing or
	 * reordering a read without the same change in writeToParcel shifts every later value into the
	 * wrong field.
	 */
	protected BitchDispatch(Parcel in) {
		userCode = in.readString();
		userName = in.readString();
		orgCode = in.readString();
		sendStatus = in.readString();
		scanRole = in.readString();
		clientProgramRole = in.readString();
		errorDescription = in.readString();
		scanTime = in.readLong();
		uploadTime = in.readString();
		uuid = in.readString();
		waybillNo = in.readString();
		expType = in.readString();
		opCode = in.readString();
		effectiveType = in.readString();
		goodsType = in.readString();
		opTime = in.readString();
		bitchNo = in.readString();
		carNo = in.readString();
		bagNos = in.readString();
		bitchStatus = in.readString();
	}

	/**
	 * Android looks this up to rebuild instances from a Parcel, so it must stay public, static,
	 * final and named CREATOR.
	 */
	public static final Creator<BitchDispatch> CREATOR = new Creator<BitchDispatch>() {
		@Override
		public BitchDispatch createFromParcel(Parcel in) {
			return new BitchDispatch(in);
		}

		// Returns an array of the requested size with every slot null; the caller fills it.
		@Override
		public BitchDispatch[] newArray(int size) {
			return new BitchDispatch[size];
		}
	};

	/**
	 * Zero means the parceled content holds no file descriptors, which fits here because every
	 * field is a String or a long.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored, and each field is written the same way whatever the caller
	 * passes. A null String is written as a null marker and read back as null, so unset fields
	 * survive the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userCode);
		dest.writeString(userName);
		dest.writeString(orgCode);
		dest.writeString(sendStatus);
		dest.writeString(scanRole);
		dest.writeString(clientProgramRole);
		dest.writeString(errorDescription);
		dest.writeLong(scanTime);
		dest.writeString(uploadTime);
		dest.writeString(uuid);
		dest.writeString(waybillNo);
		dest.writeString(expType);
		dest.writeString(opCode);
		dest.writeString(effectiveType);
		dest.writeString(goodsType);
		dest.writeString(opTime);
		dest.writeString(bitchNo);
		dest.writeString(carNo);
		dest.writeString(bagNos);
		dest.writeString(bitchStatus);
	}
	
	/**
	 * Needed because declaring the Parcel constructor removes the implicit default one; it leaves
	 * the Strings null and scanTime at 0.
	 */
	public BitchDispatch() {
	}

	/**
	 * Parameter order matches field and parcel order, so sendStatus comes before scanRole here.
	 */
	public BitchDispatch(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole,
						 String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType,
						 String opCode, String effectiveType, String goodsType, String opTime, String bitchNo, String carNo, String bagNos,
						 String bitchStatus) {
		super();
		this.userCode = userCode;
		this.userName = userName;
		this.orgCode = orgCode;
		this.sendStatus = sendStatus;
		this.scanRole = scanRole;
		this.clientProgramRole = clientProgramRole;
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
		this.bitchNo = bitchNo;
		this.carNo = carNo;
		this.bagNos = bagNos;
		this.bitchStatus = bitchStatus;
	}
	
	public String getBagNos() {
		return bagNos;
	}
	public String getBitchNo() {
		return bitchNo;
	}
	public String getBitchStatus() {
		return bitchStatus;
	}
	public String getCarNo() {
		return carNo;
	}
	public String getClientProgramRole() {
		return clientProgramRole;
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
	public void setBagNos(String bagNos) {
		this.bagNos = bagNos;
	}
	public void setBitchNo(String bitchNo) {
		this.bitchNo = bitchNo;
	}
	public void setBitchStatus(String bitchStatus) {
		this.bitchStatus = bitchStatus;
	}
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	public void setClientProgramRole(String clientProgramRole) {
		this.clientProgramRole = clientProgramRole;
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
