package app.view.placeholder;

import app.base.mvp.Presenter;

/**
 * <占位页面>presenter
 * 接口
 */
public interface PlaceholderPresenter extends Presenter {
}
