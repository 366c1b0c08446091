// Stand-in for Tencent IM's V2TIMOfflinePushConfig: a vendor push channel's business id and device token (no vendor channel here keeps them).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {
  public V2TIMOfflinePushConfig(long businessID, String token) {
  }
}
