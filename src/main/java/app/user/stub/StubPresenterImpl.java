/*
 * Holds only the view and registers itself with it; it adds no actions, and onDestroy does
 * nothing.
 */
package app.user.stub;

import android.content.Context;

import com.trello.rxlifecycle3.LifecycleTransformer;

public class StubPresenterImpl implements StubView {
    public final StubPresenter view;

    public StubPresenterImpl(Context context, LifecycleTransformer lifecycle, StubPresenter view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }
}
