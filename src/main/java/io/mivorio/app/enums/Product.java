/*
 * Purchasable products coded 1 and 2, read from the code field through value(), each with a
 * display label.
 */
package io.mivorio.app.enums;

/**
 * 产品枚举
 */
public enum Product implements IBaseEnum {
    Pay_Join(1, "付费加入"),
    Super_Like(2, "超级喜欢卡");

    public final int code;
    public final String name;

    Product(int code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public int value() {
        return code;
    }
}
