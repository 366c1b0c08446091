/*
 * Lets an object receive the presenter it works with through setPresenter.
 */
package app.base.mvp;

public interface PresenterHolder<T extends Presenter> {

    void setPresenter(T presenter);

}
