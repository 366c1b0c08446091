/*
 * Serializable list entry for a letter-indexed picker. The letter field is both the index key and,
 * through getName, the displayed name.
 */
package common.app.core.widget.picker;

import java.io.Serializable;

/**
 * 带索引字母的列表项：类型1为数据行，类型2为字母索引行（其名称即字母）
 */
public class PickerItem implements Serializable {

    public String letter;
    /**
     * Defaults to a data row.
     */
    public int itemType = 1;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return letter;
    }
}
