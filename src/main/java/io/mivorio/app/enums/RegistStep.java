/*
 * Registration stages with the sparse codes 0, 4 and 20; any other code has no matching constant
 * here.
 */
package io.mivorio.app.enums;

/**
 * 注册流程
 */
public enum RegistStep implements IBaseEnum {
    /** 无性别-待选择 */
    NO_SEX(0, "待选择性别"),
    /** 无认证-待认证 */
    NO_AUTH(4, "待认证"),
    /** 注册完成 */
    FINISH(20, "注册成功");

    public final int value;
    public final String name;

    RegistStep(int value, String name) {
        this.value = value;
        this.name = name;
    }

    @Override
    public int value() {
        return value;
    }
}
