/*
 * Temporary credential set parsed from JSON: key id, key secret, security token and an expiration
 * value, each filled from the snake_case key named in its JSONField annotation.
 */
package com.milavan.sdk.msg.oss;

import com.alibaba.fastjson.annotation.JSONField;

public class OssCredentialResponse {
    @JSONField(name = "access_key_id")
    private String accessKeyId;

    @JSONField(name = "access_key_secret")
    private String accessKeySecret;

    /**
     * Boxed Long, so it stays null when the key is missing; nothing here states the unit of the
     * value.
     */
    @JSONField(name = "expiration")
    private Long expiration;

    @JSONField(name = "security_token")
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public Long getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(Long expiration) {
        this.expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
