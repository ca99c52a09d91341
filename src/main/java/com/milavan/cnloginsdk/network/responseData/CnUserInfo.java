/*
 * Plain bean of account user fields on top of CnAccountDTO, filled and read only through its
 * getters and setters; with no @JSONField annotations here, fastjson matches JSON keys to these
 * property names.
 */
package com.milavan.cnloginsdk.network.responseData;

import java.util.Map;

public class CnUserInfo extends CnAccountDTO {

    private String avatarFileName;

    private String certNo;

    private String city;

    private CnAccountAddressDTO cnAccountAddressDTO;

    /**
     * Boxed Long, so an account id missing from the payload stays null rather than 0; callers that
     * unbox it must check for null first.
     */
    private Long cnAccountId;

    /**
     * Boxed like the id: null means the flag was not sent, which is distinct from false.
     */
    private Boolean canModifyNick;

    /**
     * Protected rather than private, so subclasses and classes in this package can reach it
     * directly as well as through the getter.
     */
    protected CnAccountPaymentDTO cnAccountPaymentDTO;

    private CnAccountVerifyDTO cnAccountVerifyDTO;

    /**
     * Open-ended extra values keyed by string; readers get plain Objects back and must check each
     * value's type before casting.
     */
    private Map<String, Object> ext;

    public String getAvatarFileName() {
        return avatarFileName;
    }

    public Boolean getCanModifyNick() {
        return canModifyNick;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCity() {
        return city;
    }

    public CnAccountAddressDTO getCnAccountAddressDTO() {
        return cnAccountAddressDTO;
    }

    public Long getCnAccountId() {
        return cnAccountId;
    }

    public CnAccountPaymentDTO getCnAccountPaymentDTO() {
        return cnAccountPaymentDTO;
    }

    public CnAccountVerifyDTO getCnAccountVerifyDTO() {
        return cnAccountVerifyDTO;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public void setAvatarFileName(String avatarFileName) {
        this.avatarFileName = avatarFileName;
    }

    public void setCanModifyNick(Boolean canModifyNick) {
        this.canModifyNick = canModifyNick;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCnAccountAddressDTO(CnAccountAddressDTO cnAccountAddressDTO) {
        this.cnAccountAddressDTO = cnAccountAddressDTO;
    }

    public void setCnAccountId(Long cnAccountId) {
        this.cnAccountId = cnAccountId;
    }

    public void setCnAccountPaymentDTO(CnAccountPaymentDTO cnAccountPaymentDTO) {
        this.cnAccountPaymentDTO = cnAccountPaymentDTO;
    }

    public void setCnAccountVerifyDTO(CnAccountVerifyDTO cnAccountVerifyDTO) {
        this.cnAccountVerifyDTO = cnAccountVerifyDTO;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }
}
