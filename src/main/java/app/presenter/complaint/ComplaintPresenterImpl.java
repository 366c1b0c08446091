/*
 * Drives the complaint screen in two steps. uploadFile sends one file through OssUploader while
 * the view shows a loading dialog, and hands the finished upload task to the view. submitComplaint
 * then posts the title, content and upload list through UserRepository. Results and errors reach
 * the screen only through ComplaintView callbacks.
 */
package app.presenter.complaint;

import android.content.Context;

import com.trello.rxlifecycle3.LifecycleTransformer;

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
  public final LifecycleTransformer lifecycle;
  public final UserRepository userRepository;

  public ComplaintPresenterImpl(Context context, LifecycleTransformer lifecycle, ComplaintView view) {
    this.context = context;
    this.lifecycle = lifecycle;
    this.view = view;
    // The repository is built with the same lifecycle transformer that is applied at the upload
    // step.
    userRepository = new UserRepository(lifecycle);
    this.view.setPresenter(this);
  }

  @Override
  public void uploadFile(File file) {
    // The dialog is created and shown before the upload starts. onComplete later fetches it
    // through getLoadingDialog to dismiss it, so that getter has to return this same dialog.
    view.createLoadingDialog(true).show();
    new OssUploader(context)
        .uploadFileWithListener(
            file,
            4,
            new UploadListener() {
              @Override
              public void onComplete() {
                super.onComplete();
                view.getLoadingDialog().dismiss();
              }

              @Override
              public void onSuccess(UploadTask task) {
                super.onSuccess(task);
                // The view gets the finished task here. This listener overrides no failure method,
                // so any failure handling is left to the base listener.
                view.showUploadResult(task);
              }
            })
        .compose(lifecycle);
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
