/*
 * Orders picker items by their first uppercase letter. Every other starting character is grouped
 * under "#", which sorts first.
 */
package core.common.app.widget.country;

import common.app.core.widget.picker.PickerItem;

import java.util.Comparator;

/**
 * 按索引字母排序："#"组在最前，同一字母下索引行在数据行之前
 */
public class PinyinComparator implements Comparator<PickerItem> {

    @Override
    public int compare(PickerItem o1, PickerItem o2) {
        char k1 = key(o1.getLetter());
        char k2 = key(o2.getLetter());
        if (k1 != k2) {
            return k1 < k2 ? -1 : 1;
        }
        if (o1.getType() != o2.getType()) {
            return o1.getType() == 2 ? -1 : 1;
        }
        // String.valueOf makes a null letter compare as "null".
        return String.valueOf(o1.getLetter()).compareTo(String.valueOf(o2.getLetter()));
    }

    private static char key(String letter) {
        // Null, empty, lowercase or non-letter starts all map to '#', so "abc" counts as '#', not
        // 'A'.
        char c = letter == null || letter.isEmpty() ? '#' : letter.charAt(0);
        return c >= 'A' && c <= 'Z' ? c : '#';
    }
}
