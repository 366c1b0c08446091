/*
 * Converts Chinese text to toneless lowercase pinyin with pinyin4j, one character at a time,
 * leaving other characters unchanged.
 */
package core.common.app.widget.country;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class PinyinUtils {

    /**
     * 汉字转成不带声调的小写全拼，其他字符原样保留
     */
    public static String toPinyin(String chinese) {
        // Null becomes an empty string.
        if (chinese == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyin = null;
            try {
                // The library returns null for characters it cannot convert, and the format
                // exception is swallowed; in both cases the original character is kept.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            if (pinyin != null && pinyin.length > 0) {
                // Only the first reading of a character with several is used, and syllables are
                // joined without spaces, so "中A" becomes "zhongA".
                sb.append(pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
