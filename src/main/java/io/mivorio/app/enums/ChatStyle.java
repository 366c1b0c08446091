/*
 * Enumerates chat styles, coded 1 to 8 for value(), each with a display label that toString()
 * returns.
 */
package io.mivorio.app.enums;

/**
 * 聊天风格
 */
public enum ChatStyle implements IBaseEnum {
    /** 简单直接 */
    JDZJ(1, "简单直接"),
    /** 礼貌耐心 */
    LMNX(2, "礼貌耐心"),
    /** 兴趣相投 */
    XQXT(3, "兴趣相投"),
    /** 百无禁忌 */
    BWJJ(4, "百无禁忌"),
    /** 热情话多 */
    RQHD(5, "热情话多"),
    /** 幽默搞笑 */
    YMGX(6, "幽默搞笑"),
    /** 脑洞大开 */
    NDDK(7, "脑洞大开"),
    /** 灵魂走心 */
    LHZX(8, "灵魂走心");

    public final int value;
    public final String name;

    ChatStyle(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int value() {
        return value;
    }
}
