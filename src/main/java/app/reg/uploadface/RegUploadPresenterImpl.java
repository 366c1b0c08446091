/*
 * Handles two parts of the face registration flow: uploading image files through OssUploader, and
 * sending a face list to the server through UserRegRepository. Each part reports to the registered
 * view separately. Uploaded images arrive as upload tasks, and the face submission arrives as a
 * boolean. The constructor registers itself with the view.
 */
package app.reg.uploadface;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;
import app.user.OssUploader;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.RegUploadFace;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRegRepository;

import java.io.File;
import java.util.List;

public class RegUploadPresenterImpl implements RegUploadView {
    public final RegUploadPresenter view;
    public final Context context;
    public final LifecycleTransformer lifecycle;
    public final UserRegRepository repository;


    public RegUploadPresenterImpl(Context context, LifecycleTransformer lifecycle, RegUploadPresenter view) {
        this.context = context;
        this.lifecycle = lifecycle;
        this.view = view;

        repository = new UserRegRepository(this.lifecycle);
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void uploadImages(List<File> files) {
        // A new uploader is built from the stored context on each call.
        OssUploader uploader = new OssUploader(context);
        uploader.uploadFiles(files, 1, new OssUploader.BatchUploadListener() {
            @Override
            public void onError(Throwable t) {
                view.showUploadError();
            }

            @Override
            public void onAllComplete(List<OssUploader.UploadTask> tasks) {
                view.showImages(tasks);
            }
        });
    }

    @Override
    public void uploadFaces(List<RegUploadFace.Face> faces) {
        // The face list is wrapped in the request as given.
        RegUploadFace.Req req = new RegUploadFace.Req(faces);
        repository.regUploadFace(req, new ApiCallback() {
            @Override
            public void onFailure(ApiException e) {
                // Any server error becomes false, and its message is not passed on.
                view.showFaceResult(false);
            }

            @Override
            public void onSuccess(ResultModel res) {
                view.showFaceResult(true);
            }
        });
    }
}
