/*
 * Loads the user's question-and-answer list and saves an edited list back through UserRepository.
 * A failed load shows a toast and moves the page to ERROR; a successful one shows the questions
 * and then hides loading. Saving wraps the list in a new GetUserInfo.Ret and sends it as a user
 * info update, with the view's loading dialog attached to the callback.
 */
package app.userinfo;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.base.viewinterface.IPageLoadingView;
import io.mivorio.app.data.entity.GetUserInfo;
import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRepository;

import java.util.List;

public class QuestionPresenterImpl implements QuestionPresenter {

  public final QuestionView view;
  public final UserRepository userRepository;
  public final LifecycleTransformer provider;

  public QuestionPresenterImpl(Context context, LifecycleTransformer provider, QuestionView view) {
    this.provider = provider;
    this.view = view;
    this.userRepository = new UserRepository(provider);
    view.setPresenter(this);
  }

  @Override
  public void onDestroy() {}

  @Override
  public void loadQuestions() {

    userRepository.getQuestionList(
        new ReqParam(),
        new ApiCallback<List<GetUserInfo.Qa>>() {
          @Override
          public void onFailure(ApiException e) {
            view.showToast(e.getDisplayMessage());
            view.setLoadingState(IPageLoadingView.LoadingState.ERROR);
          }

          @Override
          public void onSuccess(ResultModel<List<GetUserInfo.Qa>> result) {
            view.showQuestions(result.getData());
            view.hideLoading();
          }
        });
  }

  @Override
  public void saveQuestions(List<GetUserInfo.Qa> qaList) {
    // Only the qa list is set on this new object, so every other field keeps the value a fresh
    // GetUserInfo.Ret starts with.
    GetUserInfo.Ret ret = new GetUserInfo.Ret();
    ret.setQas(qaList);
    // A raw ApiCallback is used here, so the result type is not checked.
    ApiCallback callback =
        new ApiCallback() {
          @Override
          public void onFailure(ApiException e) {
            view.showToast(e.getDisplayMessage());
          }

          @Override
          public void onSuccess(ResultModel result) {
            view.onSaveSuccess();
          }
        };
    // The dialog is attached through setDialog before the request starts, whereas
    // UserInfoPresenterImpl passes it to the constructor instead.
    callback.setDialog(view.getLoadingDialog());
    userRepository.updateUserInfo(ret, callback);
  }
}
