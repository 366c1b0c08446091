package app.presenter.complaint;

import android.content.Context;

import d.t.a.b_2;

import app.net.ApiCallback;
import app.net.ApiException;
import app.user.OssUploader;
import app.user.OssUploader.UploadListener;
import app.user.OssUploader.UploadTask;

import io.mivorio.app.data.entity.BaseUploadReq;
import io.mivorio.app.data.entity.Complaint;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRepository;

import java.io.File;
import java.util.List;

public class ComplaintPresenterImpl implements ComplaintPresenter {
  public final ComplaintView view;
  public final Context context;
  public final b_2 lifecycle;
  public final UserRepository userRepository;

  public ComplaintPresenterImpl(Context context, b_2 lifecycle, ComplaintView view) {
    this.context = context;
    this.lifecycle = lifecycle;
    this.view = view;
    userRepository = new UserRepository(lifecycle);
    this.view.setPresenter(this);
  }

  @Override
  public void uploadFile(File file) {
    view.createLoadingDialog(true).show();
    new OssUploader(context)
        .uploadFileWithListener(
            file,
            4,
            new UploadListener() {
              @Override
              public void onComplete2() {
                super.onComplete2();
                view.getLoadingDialog().dismiss();
              }

              @Override
              public void onSuccess2(UploadTask task) {
                super.onSuccess2(task);
                view.showUploadResult(task);
              }
            })
        .bindTo(lifecycle);
  }

  @Override
  public void onDestroy() {}

  @Override
  public void submitComplaint(String title, String content, List<BaseUploadReq> fileList) {
    userRepository.complaint(
        new Complaint.Req(title, content, fileList),
        new ApiCallback<Complaint.Ret>(view.getLoadingDialog()) {
          @Override
          public void onFailure(ApiException apiException) {
            view.showToast(apiException.getDisplayMessage());
          }

          @Override
          public void onSuccess(ResultModel<Complaint.Ret> model) {
            view.onComplaintSubmitted();
          }
        });
  }
}
