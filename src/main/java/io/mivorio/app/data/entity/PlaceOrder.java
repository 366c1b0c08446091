/*
 * Request to order a Product with a PayType and a quantity, and a response returning an orderInfo
 * string and a pay type. quantity has an initializer of 1, so new Req(pay, product) leaves it at
 * 1, while new Req(pay, product, 3) overwrites it with 3.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.PayType;
import io.mivorio.app.enums.Product;

public class PlaceOrder {

  public static class Req extends ReqParam {
    public PayType payType;
    public Product product;
    /**
     * The field initializer runs before each constructor body, which is what gives the
     * two-argument constructor its default.
     */
    public int quantity = 1;

    public Req(final PayType payType, final Product product) {
      this.payType = payType;
      this.product = product;
    }
    public PayType getPayType() {
      return payType;
    }

    public Product getProduct() {
      return product;
    }

    public int getQuantity() {
      return quantity;
    }

    public void setPayType(final PayType payType) {
      this.payType = payType;
    }

    public void setProduct(final Product product) {
      this.product = product;
    }

    /**
     * Accepts any int, including 0 or negative values; nothing here checks it.
     */
    public void setQuantity(final int quantity) {
      this.quantity = quantity;
    }

    public Req(final PayType payType, final Product product, final int quantity) {
      this.payType = payType;
      this.product = product;
      this.quantity = quantity;
    }
  }

  public static class Ret {
    /**
     * Opaque string; this class neither parses nor checks it.
     */
    public String orderInfo;
    public PayType payType;

    public String getOrderInfo() {
      return orderInfo;
    }

    public PayType getPayType() {
      return payType;
    }

    public void setOrderInfo(final String orderInfo) {
      this.orderInfo = orderInfo;
    }

    public void setPayType(final PayType payType) {
      this.payType = payType;
    }
  }
}
