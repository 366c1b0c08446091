/*
 * Paged browsing-history query: the page number is passed to PageParam, and rows reuse
 * GetLikeList.Ret.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.PageParam;

public class GetBrowsedList {
    public static class Req extends PageParam {

        public Req(int pageNum) {
            super(pageNum);
        }
    }

    public static class Ret extends GetLikeList.Ret {
    }
}
