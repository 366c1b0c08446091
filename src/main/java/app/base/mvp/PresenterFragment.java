package app.base.mvp;

import app.base.mvp.view.LoadingView;

public abstract class PresenterFragment<P extends Presenter> extends BaseFragment<P> implements LoadingView {
}
