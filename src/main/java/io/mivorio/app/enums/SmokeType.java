/*
 * Smoking-habit choices coded 1 to 5 for value(); the first three describe non-smokers, and
 * toString() returns the display label so the constants print as text.
 */
package io.mivorio.app.enums;

/**
 * 吸烟
 */
public enum SmokeType implements IBaseEnum {
    NeverAndDislike(1, "不吸烟且反感"),
    NeverNotDislike(2, "不吸烟但不反感"),
    Never(3, "不吸烟"),
    Occasionally(4, "偶尔吸烟"),
    Often(5, "经常吸烟");
    public final int type;
    public final String name;

    SmokeType(int type, String name) {
        this.type = type;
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
        return type;
    }
}
