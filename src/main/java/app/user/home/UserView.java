package app.user.home;

import app.base.mvp.Presenter;

public interface UserView extends Presenter {
}
