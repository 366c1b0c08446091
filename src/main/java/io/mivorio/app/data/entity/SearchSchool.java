/*
 * Paged school search: the request takes page number, page size and keyword, and each result gives
 * the Chinese and English school names.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.PageParam;

public class SearchSchool {
    public static class Req extends PageParam {
        public String keyWord;

        public Req(int pageNum, int pageSize, String keyWord) {
            super(pageNum);
            // This overwrites PageParam's default of 20. It comes after super, which Java requires
            // to be the first statement.
            this.pageSize = pageSize;
            this.keyWord = keyWord;
        }
    }

    public static class Ret {
        public String nameZh;
        public String nameEn;

        public String getNameEn() {
            return nameEn;
        }

        public String getNameZh() {
            return nameZh;
        }
    }
}
