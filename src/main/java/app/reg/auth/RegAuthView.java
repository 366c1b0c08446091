package app.reg.auth;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.RegAuthGameList;

import java.util.List;

/**
 * Receives the registration game list from its presenter, with toast and loading calls inherited
 * from the shared view interfaces.
 */
public interface RegAuthView extends PresenterHolder<RegAuthPresenter>, ToastView, LoadingView {


    void showGameList(List<RegAuthGameList.Ret> ret);
}
