/*
 * Base for paged requests: the constructor sets the page number, and the page size defaults to 20
 * that subclasses may overwrite.
 */
package io.mivorio.app.data.model;

public class PageParam extends ReqParam {
    public static final int PAGE_SIZE = 20;

    public int pageNum;
    public int pageSize = PAGE_SIZE;

    public PageParam(int pageNum) {
        this.pageNum = pageNum;
    }
}
