/*
 * Declares the invite step of registration: joining with an invite code.
 */
package app.reg.invite;

import app.base.mvp.Presenter;

public interface RegInvitePresenter extends Presenter {

    void joinByInvite(String inviteCode);
}
