/*
 * Request carrying a PayType and a string-to-string map named aliResult, and an empty Ret with no
 * fields. The only constructor takes both values and stores the map by reference, so later changes
 * the caller makes to it show in the request.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.PayType;

import java.util.Map;

public class OrderSync {
  public static class Req extends ReqParam {
    public PayType payType;
    public Map<String, String> aliResult;

    public Req(final PayType payType, final Map<String, String> aliResult) {
      this.payType = payType;
      this.aliResult = aliResult;
    }

    public Map<String, String> getAliResult() {
      return aliResult;
    }

    public PayType getPayType() {
      return payType;
    }

    public void setAliResult(final Map<String, String> aliResult) {
      this.aliResult = aliResult;
    }

    public void setPayType(final PayType payType) {
      this.payType = payType;
    }
  }

  public static class Ret {
  }
}
