package app.user.stub;

import android.content.Context;

import d.t.a.b_2;

public class StubPresenterImpl implements StubView {
    public final StubPresenter presenter;

    public StubPresenterImpl(Context context, b_2 host, StubPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }
}
