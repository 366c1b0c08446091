/*
 * Submits an invite code for registration through a UserRegRepository tied to the lifecycle
 * transformer. The view's loading dialog is attached to the callback. A failure shows the error
 * message as a toast. A success only tells the view that the join went through.
 */
package app.reg.invite;

import android.app.Dialog;
import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.RegInviteJoin;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRegRepository;

public class RegInvitePresenterImpl implements RegInvitePresenter {

    public final LifecycleTransformer lifecycle;
    public final RegInviteView view;
    public final UserRegRepository repository;

    public RegInvitePresenterImpl(Context context, LifecycleTransformer lifecycle, RegInviteView view) {
        this.lifecycle = lifecycle;
        this.view = view;
        this.repository = new UserRegRepository(this.lifecycle);
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void joinByInvite(String inviteCode) {
        Dialog dialog = view.getLoadingDialog();
        // No check is made here on the code; any value, empty or null included, goes into the
        // request.
        RegInviteJoin.Req req = new RegInviteJoin.Req(inviteCode);
        // Raw ApiCallback type: the response body is never read, only whether the call succeeded.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onFailure(ApiException ex) {
                view.showToast(ex.getDisplayMessage());
            }

            @Override
            public void onSuccess(ResultModel model) {
                view.onInviteJoined();
            }
        };
        callback.setDialog(dialog);
        repository.regInviteJoin(req, callback);
    }
}
