// Stand-in for Aliyun OSS's OSSStsTokenCredentialProvider: the temporary keys and token from the app's get-oss-info.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider {
  private final String securityToken;

  /** The stand-in server checks no signature, so only the token travels (as x-oss-security-token). */
  public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
    this.securityToken = securityToken;
  }

  public String getSecurityToken() {
    return securityToken;
  }
}
