package app.user.stub;

import android.content.Context;

import com.trello.rxlifecycle3.LifecycleTransformer;

public class StubPresenterImpl implements StubView {
    public final StubPresenter presenter;

    public StubPresenterImpl(Context context, LifecycleTransformer lifecycle, StubPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }
}
