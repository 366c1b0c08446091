/*
 * Screen contract for complaints: holds the presenter, shows toasts and a loading dialog, receives
 * the finished upload task and learns when a submission succeeds.
 */
package app.presenter.complaint;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;
import app.user.OssUploader.UploadTask;

public interface ComplaintView extends PresenterHolder<ComplaintPresenter>, ToastView, LoadingView {
  void showUploadResult(UploadTask task);

  void onComplaintSubmitted();
}
