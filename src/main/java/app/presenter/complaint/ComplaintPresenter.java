/*
 * Presenter contract for the complaint screen: upload one attachment file, then submit a title,
 * content and list of uploaded files.
 */
package app.presenter.complaint;

import app.base.mvp.Presenter;

import io.mivorio.app.data.entity.BaseUploadReq;

import java.io.File;
import java.util.List;

public interface ComplaintPresenter extends Presenter {
  void uploadFile(File file);

  void submitComplaint(String title, String content, List<BaseUploadReq> fileList);
}
