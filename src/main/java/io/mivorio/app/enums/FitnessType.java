/*
 * Three workout frequencies, pairing the code value() returns with the label getName() and
 * toString() return.
 */
package io.mivorio.app.enums;

/**
 * 健身
 */
public enum FitnessType implements IBaseEnum {
    /**
     * Codes run 1 to 3, not the ordinal 0 to 2.
     */
    Never(1, "从不健身"),
    Occasionally(2, "偶尔健身"),
    Often(3, "经常健身");

    public final int type;
    public final String name;

    FitnessType(int type, String name) {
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
