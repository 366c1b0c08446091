/*
 * Loads basic user info through UserRepository and passes the returned data to the view. Failures
 * are dropped with no message and no change to the loading state.
 */
package app.profile;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRepository;

public class ProfilePresenterImpl implements ProfilePresenter {

  public final ProfileView view;
  public final UserRepository userRepository;
  public final LifecycleTransformer provider;

  public ProfilePresenterImpl(Context context, LifecycleTransformer provider, ProfileView view) {
    this.provider = provider;
    this.view = view;
    this.userRepository = new UserRepository(provider);
    view.setPresenter(this);
  }

  @Override
  public void onDestroy() {}

  @Override
  public void loadUserInfo() {
    userRepository.getUserBaseInfo(
        new BaseUserInfo.Req(),
        new ApiCallback<BaseUserInfo.Ret>() {
          @Override
          public void onSuccess(ResultModel<BaseUserInfo.Ret> result) {
            view.showUserInfo(result.getData());
          }

          @Override
          public void onFailure(ApiException e) {}
        });
  }
}
