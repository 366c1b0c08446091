/*
 * Like reactions coded -1 for dislike, 1 for like and 2 for super like, so no constant carries 0;
 * toString() is not overridden and yields the constant name.
 */
package io.mivorio.app.enums;

public enum LikeType implements IBaseEnum {
    DISLIKE(-1, "不喜欢"),
    LIKE(1, "喜欢"),
    SUPERLIKE(2, "超级喜欢");

    public final int type;
    public final String name;

    LikeType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int value() {
        return type;
    }
}
