/*
 * Lists the authentication kinds, each pairing an integer code from value() with an icon, a title
 * string, a hex badge color, optional requirement text, an optional example image and a display
 * label. The constructor takes value first and name last, an order that differs from the field
 * order. Codes do not follow declaration order (CF is 3 but comes after YZ at 11), so constants
 * must be matched by value() rather than by ordinal().
 */
package io.mivorio.app.enums;

import android.graphics.Color;

import io.mivorio.app.R;

/**
 * 认证枚举
 */
public enum AuthType implements IBaseEnum {
    /**  学历认证 */
    XL(1, R.mipmap.icon_auth_xl, R.string.auth_xl, "#82C334", R.string.auth_submit_require_xl, R.mipmap.icon_auth_example_xl, "学历认证"),
    /**  职业认证 */
    ZY(2, R.mipmap.icon_auth_zy, R.string.auth_zy, "#729FED", 0, 0, "职业认证"),
    /**  健身认证 */
    JS(4, R.mipmap.icon_auth_js, R.string.auth_js, "#4DB4D6", R.string.auth_submit_require_sc, R.mipmap.icon_auth_example_sc, "健身认证"),
    /**  颜值认证 */
    YZ(11, R.mipmap.icon_auth_yqm, R.string.auth_yz, "#F48F68", 0, 0, "颜值认证"),
    /**  车房认证 */
    CF(3, R.mipmap.icon_auth_fc, R.string.auth_cf, "#EFBA71", 0, 0, "车房认证"),
    /**  唱歌好听 */
    CG(5, R.mipmap.icon_auth_cg, R.string.auth_cg, "#AB80EC", 0, 0, "唱歌好听"),
    /**  180cm */
    SG(6, R.mipmap.icon_auth_sg, R.string.auth_180cm, "#F6AA98", 0, 0, "180cm"),
    /**  游戏大神 */
    YX(7, R.mipmap.icon_auth_yx, R.string.auth_yx, "#78CFB5", 0, 0, "游戏大神"),
    /**  邀请码加入 */
    YQM(8, R.mipmap.icon_auth_yqm, R.string.auth_yqm, "#DBA0DB", 0, 0, "邀请码加入"),
    /**  付费加入 */
    FF(9, R.mipmap.icon_auth_ff, R.string.auth_ff, "#F48F68", 0, 0, "付费加入"),
    /**  其他 */
    QT(10, R.mipmap.icon_auth_qt, R.string.auth_qt, "#A0A5BB", 0, 0, "其他优点");

    /**
     * Android resource ids: icon is a mipmap and title is a string resource.
     */
    public final int icon;
    public final int title;
    /**
     * Kept as a hex string such as "#82C334" and parsed again on every getColor() call.
     */
    public final String color;
    public final int value;
    public final String name;
    /** 提交认证需要的东西 */
    public final int require;
    /** 示例 */
    public final int example;

    /**
     * Only XL and JS pass nonzero require and example ids; every other constant stores 0 in both,
     * and getRequire() and getExample() return that 0 unchanged.
     */
    AuthType(int value, int icon, int title, String color, int require, int example, String name) {
        this.value = value;
        this.icon = icon;
        this.title = title;
        this.color = color;
        this.name = name;
        this.require = require;
        this.example = example;
    }

    public int getColor() {
        // Color.parseColor throws IllegalArgumentException on a malformed string, so each color
        // literal has to stay in #RRGGBB form.
        return Color.parseColor(color);
    }

    public int getExample() {
        return example;
    }

    public int getIcon() {
        return icon;
    }

    public int getRequire() {
        return require;
    }

    public int getTitle() {
        return title;
    }

    @Override
    public int value() {
        return value;
    }
}
