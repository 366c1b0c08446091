/*
 * Lets the like-list presenter return a page of browsed entries with its isMore flag, and an
 * updated entry. It also supplies the Activity that the presenter's super-like helper is built
 * from.
 */
package app.likelist;

import android.app.Activity;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.GetBrowsedList;
import io.mivorio.app.data.entity.GetLikeList;
import io.mivorio.app.data.model.ResultPage;

public interface LikeListView extends PresenterHolder<LikeListPresenter>, ToastView, LoadingView {


    void showBrowsedList(boolean isMore, ResultPage<GetBrowsedList.Ret> ret);

    void showLikeItem(GetLikeList.Ret item);

    Activity getActivity();
}
