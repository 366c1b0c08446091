/*
 * Declares the blacklist screen's two actions: loading the list and removing one entry.
 */
package app.blacklist;

import app.base.mvp.Presenter;

import io.mivorio.app.data.entity.GetBlackList;

public interface BlackListPresenter extends Presenter {

    void loadBlackList();

    void removeFromBlackList(GetBlackList.Ret item);
}
