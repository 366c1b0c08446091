/*
 * Checks text against the id pattern and returns false for null instead of throwing. isWeChat and
 * isWechatId give the same answer.
 */
package io.mivorio.app.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** 微信号：字母开头，6-20位字母、数字、下划线或减号 */
    private static final Pattern WECHAT = Pattern.compile("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$");

    public static boolean isWechatId(String text) {
        return text != null && WECHAT.matcher(text).matches();
    }

    public static boolean isWeChat(String text) {
        return isWechatId(text);
    }
}
