/*
 * Request the UI makes to save the registration info in req.
 */
package app.reg.saveuser;

import app.base.mvp.Presenter;

import io.mivorio.app.data.entity.RegSaveUserInfo;

public interface RegSaveView extends Presenter {

    void saveUserInfo(RegSaveUserInfo.Req req);
}
