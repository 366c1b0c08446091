package app.user.home;

import android.content.Context;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.source.UserRepository;

public class UserPresenterImpl implements UserView {
    public final LifecycleTransformer host;
    public final UserPresenter view;

    public UserPresenterImpl(Context context, LifecycleTransformer host, UserPresenter view) {
        this.host = host;
        this.view = view;

        new UserRepository(this.host);
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

}
