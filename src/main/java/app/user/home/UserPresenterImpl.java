package app.user.home;

import android.content.Context;

import d.t.a.b_2;

import io.mivorio.app.data.source.UserRepository;

public class UserPresenterImpl implements UserView {
    public final b_2 host;
    public final UserPresenter view;

    public UserPresenterImpl(Context context, b_2 host, UserPresenter view) {
        this.host = host;
        this.view = view;

        new UserRepository(this.host);
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

}
