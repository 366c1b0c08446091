/*
 * Finds an enum constant by its numeric value through a linear scan of the enum's constants.
 */
package app.util.enums;

import io.mivorio.app.enums.IBaseEnum;

/**
 * 枚举常用操作
 */
public final class EnumUtils {

    /**
     * 通过值获取结果
     *
     * @param value 值
     * @return 对应的枚举，找不到时为 null
     */
    public static <E extends Enum<?> & IBaseEnum> E getEnumByValue(Class<E> clazz, Integer value) {
        // Returns null when clazz is not an enum type, so a non-enum class gives null rather than
        // an exception.
        E[] constants = clazz.getEnumConstants();
        if (constants == null) {
            return null;
        }
        // Scans in declaration order and returns the first match, so if two constants share a
        // value, the earlier one wins. value must be non-null because it is unboxed with intValue.
        for (E state : constants) {
            if (state.value() == value.intValue()) {
                return state;
            }
        }
        return null;
    }
}
