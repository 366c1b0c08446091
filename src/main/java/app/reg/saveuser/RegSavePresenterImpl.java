/*
 * Submits the registration profile through UserRegRepository, then either reports success to the
 * view or shows the server's error as a toast. The constructor registers itself with the view, and
 * onDestroy does nothing.
 */
package app.reg.saveuser;

import android.app.Dialog;
import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.RegSaveUserInfo;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRegRepository;

public class RegSavePresenterImpl implements RegSaveView {
    public final RegSavePresenter view;
    public final LifecycleTransformer lifecycle;
    public final UserRegRepository repository;

    public RegSavePresenterImpl(Context context, LifecycleTransformer lifecycle, RegSavePresenter view) {
        this.lifecycle = lifecycle;
        this.view = view;

        this.repository = new UserRegRepository(this.lifecycle);
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void saveUserInfo(RegSaveUserInfo.Req req) {

        // The view's loading dialog is fetched on each save and attached to the callback before
        // the request is sent.
        Dialog dialog = view.getLoadingDialog();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onFailure(ApiException e) {
                // A failure only shows a toast; onSaveSuccess is not called.
                view.showToast(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(ResultModel res) {
                view.onSaveSuccess();
            }
        };
        callback.setDialog(dialog);
        repository.regSaveUserInfo(req, callback);
    }
}
