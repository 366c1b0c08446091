/*
 * Presenter contract for submitting authentication data; isRegChannel picks between the
 * registration flow and the user flow.
 */
package app.ui.authsubmit;

import app.base.mvp.Presenter;

import io.mivorio.app.data.entity.BaseUploadReq;

public interface AuthSubmitPresenter extends Presenter {

    void submitAuth(boolean isRegChannel, int authType, Integer channelNo, int status, BaseUploadReq certData);
}
