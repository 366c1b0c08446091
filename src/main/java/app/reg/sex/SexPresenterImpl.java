/*
 * Submits the user's chosen sex to the registration repository and, on success, tells the view
 * which sex was saved. The constructor creates the repository with the given lifecycle transformer
 * and registers itself with the view. setSex attaches the view's loading dialog to the callback
 * before issuing the request.
 */
package app.reg.sex;

import android.app.Dialog;
import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.RegChooseSex;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRegRepository;
import io.mivorio.app.enums.Sex;

/**
 * 选择性别的presenterImpl
 */
public class SexPresenterImpl implements SexPresenter {
    public final UserRegRepository repository;
    public final LifecycleTransformer lifecycle;
    public final SexView view;

    public SexPresenterImpl(Context context, LifecycleTransformer lifecycle, SexView view) {
        this.lifecycle = lifecycle;
        this.view = view;
        repository = new UserRegRepository(this.lifecycle);
        view.setPresenter(this);
    }

    @Override
    public void setSex(final Sex sex) {
        Dialog dialog = view.getLoadingDialog();
        RegChooseSex.Req req = new RegChooseSex.Req(sex);
        // The raw ApiCallback type is used, so the response body is never read.
        ApiCallback callback = new ApiCallback() {
                    @Override public void onSuccess(ResultModel result) {
                        // The view is given the sex captured from the method argument, which is
                        // why that parameter is final.
                        view.showSex(sex);
                    }

                    @Override public void onFailure(ApiException e) {
                        view.showToast(e.getDisplayMessage());
                    }
                };
        callback.setDialog(dialog);
        repository.regChooseSex(req, callback);
    }

    @Override
    public void onDestroy() {

    }
}
