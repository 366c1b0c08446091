/*
 * Pay-to-join shapes: the request names the PayType, and the response returns an order-info string
 * for the payment step.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.PayType;

public class RegPayJoin {
    public static class Req extends ReqParam {
        public PayType payType;

        public Req(PayType payType) {
            this.payType = payType;
        }
    }

    public static class Ret {
        public String orderInfo; // 支付宝订单信息

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
