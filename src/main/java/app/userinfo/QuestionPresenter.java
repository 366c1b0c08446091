/*
 * Presenter contract for the question list: load the questions, and save an edited list back.
 */
package app.userinfo;

import app.base.mvp.Presenter;

import io.mivorio.app.data.entity.GetUserInfo;

import java.util.List;

public interface QuestionPresenter extends Presenter {

  void loadQuestions();

  void saveQuestions(List<GetUserInfo.Qa> qaList);
}
