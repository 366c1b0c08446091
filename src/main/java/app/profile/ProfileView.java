/*
 * View for the profile screen: toast support, plus a call that receives basic user info.
 */
package app.profile;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.BaseUserInfo;

public interface ProfileView extends PresenterHolder<ProfilePresenter>, ToastView {

  void showUserInfo(BaseUserInfo.Ret info);
}
