package app.reg.photo;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

/**
 * 选择照片的view
 */
public interface PhotoView extends PresenterHolder<PhotoPresenter>, ToastView, LoadingView {
    /**
     * 选择的照片提交成功
     */
    void onPhotosChosen();
}
