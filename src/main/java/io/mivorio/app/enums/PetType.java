/*
 * Pet-ownership choices coded 1 to 5 for value(); toString() returns the display label, so the
 * constants print as text instead of identifiers.
 */
package io.mivorio.app.enums;

/**
 * 宠物类型
 */
public enum PetType implements IBaseEnum {
    None(1, "没有宠物"),
    Want(2, "想养宠物"),
    Cat(3, "养猫"),
    Dog(4, "养狗"),
    CatAndDog(5, "猫狗人生赢家");
    public final int type;
    public final String name;

    PetType(int type, String name) {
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
