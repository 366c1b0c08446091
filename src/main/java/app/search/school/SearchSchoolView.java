package app.search.school;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.SearchSchool;
import io.mivorio.app.data.model.ResultPage;

/**
 * 搜索学校的view
 */
public interface SearchSchoolView extends PresenterHolder<SearchSchoolPresenter>, ToastView {
    /**
     * 显示搜索结果
     *
     * @param ret      搜索结果
     * @param isListed 搜索时传入的标记
     */
    void showSearchResult(ResultPage<SearchSchool.Ret> ret, boolean isListed);
}
