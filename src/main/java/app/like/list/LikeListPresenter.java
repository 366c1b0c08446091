/*
 * UI callbacks for the like list: page results, its Activity, added likes, toasts and a loading
 * dialog.
 */
package app.like.list;

import android.app.Activity;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.GetLikeList;
import io.mivorio.app.data.model.ResultPage;

public interface LikeListPresenter extends PresenterHolder<LikeListView>, ToastView, LoadingView {

    /**
     * page is null after a failed load.
     */
    void showLikeList(boolean isRefresh, ResultPage<GetLikeList.Ret> page);

    Activity getActivity();

    void addLike(GetLikeList.Ret ret);


}
