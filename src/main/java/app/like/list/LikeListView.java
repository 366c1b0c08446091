/*
 * Requests the list UI makes: load likes after maxId, and super-like an entry.
 */
package app.like.list;

import app.base.mvp.Presenter;

import io.mivorio.app.data.entity.GetLikeList;

public interface LikeListView extends Presenter {

    void showLike(GetLikeList.Ret ret);

    void loadLikeList(String maxId);
}
