/*
 * Paged request and item shape for a message list. The request sets only the page number and keeps
 * PageParam's default page size of 20.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.PageParam;

public class MsgList {
    public static class Req extends PageParam {
        public Req(int pageNum) {
            super(pageNum);
        }
    }

    public static class Ret {
        public String content; // html
        public String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
