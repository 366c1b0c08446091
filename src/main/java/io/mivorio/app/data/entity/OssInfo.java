/*
 * Empty request and a Serializable response holding storage access settings: access key id, secret
 * key id, security token, bucket, endpoint, base path and an integer expiration. Values are only
 * stored and returned; nothing here checks them or relates expiration to a clock.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

import java.io.Serializable;

public class OssInfo {

  public static class Req extends ReqParam {
  }

  public static class Ret implements Serializable {
    public String accessKeyId;
    public String basePath;
    public String bucket;

    public String endpoint;

    /**
     * Plain int with no unit or range enforced here; it is 0 until set.
     */
    public int expiration;
    /**
     * Held as a plain public String with no masking, so anything that logs or prints this object
     * exposes it.
     */
    public String secretKeyId;
    public String securityToken;

    public String getAccessKeyId() {
      return accessKeyId;
    }

    public String getBasePath() {
      return basePath;
    }

    public String getBucket() {
      return bucket;
    }

    public String getEndpoint() {
      return endpoint;
    }

    public int getExpiration() {
      return expiration;
    }

    public String getSecretKeyId() {
      return secretKeyId;
    }

    public String getSecurityToken() {
      return securityToken;
    }

    public void setAccessKeyId(final String accessKeyId) {
      this.accessKeyId = accessKeyId;
    }

    public void setBasePath(final String basePath) {
      this.basePath = basePath;
    }

    public void setBucket(final String bucket) {
      this.bucket = bucket;
    }

    public void setEndpoint(final String endpoint) {
      this.endpoint = endpoint;
    }

    public void setExpiration(final int expiration) {
      this.expiration = expiration;
    }

    public void setSecretKeyId(final String secretKeyId) {
      this.secretKeyId = secretKeyId;
    }

    public void setSecurityToken(final String securityToken) {
      this.securityToken = securityToken;
    }
  }
}
