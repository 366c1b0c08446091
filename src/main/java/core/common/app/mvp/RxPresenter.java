package core.common.app.mvp;

import app.base.mvp.Presenter;

/**
 * 无业务的页面的Presenter类型
 */
public interface RxPresenter extends Presenter {
}
