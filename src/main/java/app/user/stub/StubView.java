/*
 * Contract with no methods beyond those of Presenter.
 */
package app.user.stub;

import app.base.mvp.Presenter;

public interface StubView extends Presenter {

}
