/*
 * Runs school searches by keyword and page against the resource source and returns each result
 * page to the view. Only one search is tracked at a time. lastRequest holds the callback of the
 * newest search, and starting a new search first calls onUserCancel on the previous callback. The
 * isListed flag is never sent in the request; it is captured and passed back unchanged with the
 * result.
 */
package app.search.school;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.SearchSchool;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;
import io.mivorio.app.data.source.ResourceSource;

public class SearchSchoolPresenterImpl implements SearchSchoolPresenter {

    public final LifecycleTransformer lifecycle;
    public final SearchSchoolView view;
    public ResourceSource resourceSource;
    /**
     * Callback of the most recent search, or null before the first search is made.
     */
    public ApiCallback<ResultPage<SearchSchool.Ret>> lastRequest;

    public SearchSchoolPresenterImpl(Context context, LifecycleTransformer lifecycle, SearchSchoolView view) {
        this.lifecycle = lifecycle;
        this.view = view;
        resourceSource = new ResourceSource(this.lifecycle);
        view.setPresenter(this);
    }

    @Override
    public void searchSchool(final String keyWord, int page, int capacity, final boolean isListed) {
        // 取消上一次尚未完成的搜索
        if (lastRequest != null) {
            lastRequest.onUserCancel();
        }
        lastRequest = new ApiCallback<ResultPage<SearchSchool.Ret>>() {
            @Override public void onSuccess(ResultModel<ResultPage<SearchSchool.Ret>> result) {
                // isListed comes from the call that created this callback, so each result carries
                // the flag of its own search.
                view.showSearchResult(result.getData(), isListed);
            }

            @Override public void onFailure(ApiException e) {
                view.showToast(e.getDisplayMessage());
            }
        };
        // SearchSchool.Req takes page and capacity before the keyword, the reverse of this
        // method's parameter order.
        resourceSource.searchSchool(new SearchSchool.Req(page, capacity, keyWord), lastRequest);
    }

    @Override
    public void onDestroy() {

    }
}
