package io.mivorio.app.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Occupation list response: each category has an id, a name and its sub-occupations. A SubItem's
 * identity is its id alone, so equals, hashCode, contains and indexOf treat two items with the
 * same id but different names as the same.
 */
public class GetAllOccupation {
    // 职业分类
    public static class Ret {
        public int id;
        public String name;
        public List<SubItem> subs;

        public String getName() {
            return name;
        }

        public List<SubItem> getSubs() {
            return subs;
        }
    }

    // 职业
    public static class SubItem implements Serializable {
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            // A null or non-SubItem argument fails instanceof and returns false.
            return o instanceof SubItem && ((SubItem) o).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }

        @Override
        public String toString() {
            // Returning the name lets pickers that label options with String.valueOf show it
            // directly.
            return name;
        }
    }
}
