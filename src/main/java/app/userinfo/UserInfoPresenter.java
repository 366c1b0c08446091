/*
 * Presenter contract for editing user info: load it, upload picked photo files, and save a photo
 * list into the user info.
 */
package app.userinfo;

import app.base.mvp.Presenter;
import app.user.PictureHelper;

import io.mivorio.app.data.entity.BaseImageRet;
import io.mivorio.app.data.entity.GetUserInfo;

import java.util.List;

public interface UserInfoPresenter extends Presenter {

  void loadUserInfo();

  void uploadPhotos(List<PictureHelper.PickedFile> files);

  void savePhotos(List<BaseImageRet> photos, GetUserInfo.Ret userInfo);
}
