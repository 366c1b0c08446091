/*
 * Empty presenter for the placeholder page; it makes no calls, and onDestroy does nothing.
 */
package app.view.placeholder;

/**
 * <占位页面>presenter
 * 实现
 */
public class PlaceholderPresenterImpl implements PlaceholderPresenter {

    @Override
    public void onDestroy() {
    }
}
