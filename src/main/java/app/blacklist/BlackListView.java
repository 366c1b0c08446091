/*
 * Lets the blacklist presenter hand results to its screen, along with the toast and loading-dialog
 * calls it inherits.
 */
package app.blacklist;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.GetBlackList;

import java.util.List;

public interface BlackListView extends PresenterHolder<BlackListPresenter>, ToastView, LoadingView {


    void showBlackList(List<GetBlackList.Ret> ret);

    void showBlackRemoved(GetBlackList.Ret item);
}
