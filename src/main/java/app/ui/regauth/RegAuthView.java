/*
 * View contract for the authentication list screen, which receives either the registration result
 * or a plain list of entries, plus showAuthError.
 */
package app.ui.regauth;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.RegAuthList;

import java.util.List;

public interface RegAuthView extends PresenterHolder<RegAuthPresenter>, ToastView, LoadingView {

    void showAuthError();

    void showRegAuth(RegAuthList.Ret ret);

    void showAuthList(List<RegAuthList.AuthInfo> list);
}
