package app.reg.sex;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.enums.Sex;

/**
 * 选择性别的view
 */
public interface SexView extends PresenterHolder<SexPresenter>, ToastView, LoadingView {
    /**
     * 选择性别提交成功
     *
     * @param sex 选中的性别
     */
    void showSex(Sex sex);
}
