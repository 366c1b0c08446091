/*
 * Payment methods; the single constant AliPay carries code 1 through value() and a display label
 * in name.
 */
package io.mivorio.app.enums;

public enum PayType implements IBaseEnum {
    AliPay(1, "支付宝");

    public final int type;
    public final String name;

    PayType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public int value() {
        return type;
    }
}
