/*
 * Screen contract for questions: toast and loading views, a call that receives the loaded list,
 * and a notice that saving succeeded.
 */
package app.userinfo;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.GetUserInfo;

import java.util.List;

public interface QuestionView extends PresenterHolder<QuestionPresenter>, ToastView, LoadingView {

  void showQuestions(List<GetUserInfo.Qa> questions);

  void onSaveSuccess();
}
