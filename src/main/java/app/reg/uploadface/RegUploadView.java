/*
 * Requests the UI makes: upload image files, and submit face records to the server.
 */
package app.reg.uploadface;

import app.base.mvp.Presenter;

import io.mivorio.app.data.entity.RegUploadFace;

import java.io.File;
import java.util.List;

public interface RegUploadView extends Presenter {

    void uploadFaces(List<RegUploadFace.Face> faces);

    void uploadImages(List<File> files);
}
