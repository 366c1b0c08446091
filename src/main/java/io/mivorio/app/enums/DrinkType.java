/*
 * Drinking-habit choices coded 1 to 4 for value(); toString() returns the display label rather
 * than the constant name.
 */
package io.mivorio.app.enums;

/**
 * 喝酒
 */
public enum DrinkType implements IBaseEnum {
    Never(1, "从不喝酒"),
    JustPart(2, "仅在社交场合喝酒"),
    Occasionally(3, "偶尔喝酒"),
    Often(4, "经常喝酒");

    public final int type;
    public final String name;

    DrinkType(int type, String name) {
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
