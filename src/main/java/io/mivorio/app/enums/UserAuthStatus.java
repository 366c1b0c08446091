/*
 * Verification states coded -1 for failed, 0 for in progress and 1 for succeeded; the
 * constructor's auth parameter is stored in type and read back through value().
 */
package io.mivorio.app.enums;

public enum UserAuthStatus implements IBaseEnum {
    /** 认证失败 */
    FAIL(-1, "认证失败"),
    /** 认证中 */
    AUTHING(0, "认证中"),
    /** 认证成功 */
    AUTHSUCC(1, "认证成功");

    public final int type;
    public final String name;

    UserAuthStatus(int auth, String name) {
        this.type = auth;
        this.name = name;
    }

    @Override
    public int value() {
        return type;
    }
}
