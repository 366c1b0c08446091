/*
 * Screen contract for user info editing: it shows the loaded info and the photos converted after
 * an upload, and receives a notice that a photo save succeeded, with toast and loading support.
 */
package app.userinfo;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.BaseImageRet;
import io.mivorio.app.data.entity.GetUserInfo;

import java.util.List;

public interface UserInfoView extends PresenterHolder<UserInfoPresenter>, ToastView, LoadingView {

  void showUserInfo(GetUserInfo.Ret data);

  void showPhotos(List<BaseImageRet> photos);

  void onPhotosSaved();
}
