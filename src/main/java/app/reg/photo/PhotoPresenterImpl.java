/*
 * Sends the user's chosen photo ids to the registration repository and reports the outcome to the
 * view. The constructor builds the repository with the lifecycle transformer it was given and
 * registers itself with the view. choosePhotos then wraps the ids in a request, attaches the
 * view's loading dialog to a callback, and routes success or failure back to the view.
 */
package app.reg.photo;

import android.app.Dialog;
import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.RegChoosePhoto;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRegRepository;

import java.util.List;

/**
 * 选择照片的presenterImpl
 */
public class PhotoPresenterImpl implements PhotoPresenter {
    public final LifecycleTransformer lifecycle;
    public UserRegRepository repository;

    public final PhotoView view;

    public PhotoPresenterImpl(Context context, LifecycleTransformer lifecycle, PhotoView view) {
        this.lifecycle = lifecycle;
        this.view = view;
        // The repository gets the same lifecycle transformer this presenter holds.
        repository = new UserRegRepository(this.lifecycle);
        // setPresenter runs last, so the view receives a presenter whose fields are already set.
        view.setPresenter(this);
    }

    @Override
    public void choosePhotos(List<Integer> photoIds) {
        Dialog dialog = view.getLoadingDialog();
        RegChoosePhoto.Req req = new RegChoosePhoto.Req(photoIds);
        ApiCallback<RegChoosePhoto.Ret> callback = new ApiCallback<RegChoosePhoto.Ret>() {
                    @Override public void onSuccess(ResultModel<RegChoosePhoto.Ret> result) {
                        view.onPhotosChosen();
                    }

                    @Override public void onFailure(ApiException e) {
                        view.showToast(e.getDisplayMessage());
                    }
                };
        // The dialog is attached to the callback before the request is issued. This method never
        // shows or dismisses it itself.
        callback.setDialog(dialog);
        repository.regChoosePhoto(req, callback);
    }

    /**
     * Nothing is released on destroy.
     */
    @Override
    public void onDestroy() {

    }
}
