/*
 * Sex choices coded 1 and 2, each carrying a display label in name, a pronoun in title and a
 * lowercase tag ("male" or "female"), available through the getters or the public fields.
 */
package io.mivorio.app.enums;

/**
 * 性别枚举
 */
public enum Sex implements IBaseEnum {
    /** 男 */
    MAN(1, "男士", "他", "male"),
    /** 女 */
    WOMAN(2, "女士", "她", "female");


    public final int value;
    public final String name;
    public final String title;
    public final String tag;

    Sex(int value, String name, String title, String tag) {
        this.value = value;
        this.name = name;
        this.title = title;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int value() {
        return value;
    }
}
