/*
 * UI callbacks for the face upload step: uploaded images, an upload error and the face check
 * result.
 */
package app.reg.uploadface;

import app.base.mvp.PresenterHolder;
import app.user.OssUploader;

import java.util.List;

public interface RegUploadPresenter extends PresenterHolder<RegUploadView> {

    void showImages(List<OssUploader.UploadTask> tasks);

    void showUploadError();

    void showFaceResult(boolean success);
}
