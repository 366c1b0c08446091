/*
 * Declares the like-list screen's actions: loading a page of the browsed list and super-liking one
 * entry.
 */
package app.likelist;

import app.base.mvp.Presenter;

import io.mivorio.app.data.entity.GetLikeList;

public interface LikeListPresenter extends Presenter {


    void loadBrowsedList(boolean isMore, int page);

    void superLike(GetLikeList.Ret item);
}
