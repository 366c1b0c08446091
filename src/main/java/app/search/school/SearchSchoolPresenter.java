package app.search.school;

import app.base.mvp.Presenter;

/**
 * 搜索学校的presenter
 */
public interface SearchSchoolPresenter extends Presenter {
    /**
     * 搜索学校
     *
     * @param keyWord  关键字
     * @param page     页码
     * @param capacity 每页记录数
     * @param isListed 原样传回给view的标记
     */
    void searchSchool(String keyWord, int page, int capacity, boolean isListed);
}
