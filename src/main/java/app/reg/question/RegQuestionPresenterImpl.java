/*
 * Loads the registration question list and submits the user's answers through the registration
 * repository, passing each result to the view. loadQuestions reports progress through the page
 * loading state, setting SUCCESS or ERROR once the response arrives. submitAnswers instead
 * attaches the view's loading dialog to its callback. Both calls share one repository, created in
 * the constructor with the supplied lifecycle transformer.
 */
package app.reg.question;

import android.app.Dialog;
import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.base.viewinterface.IPageLoadingView;
import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.entity.RegQuestionAnswer;
import io.mivorio.app.data.entity.RegQuestionList;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRegRepository;

import java.util.List;

/**
 * 问题选择接口的presenterImpl
 */
public class RegQuestionPresenterImpl implements RegQuestionPresenter {
    public final UserRegRepository repository;
    public final LifecycleTransformer lifecycle;
    public final RegQuestionView view;

    public RegQuestionPresenterImpl(Context context, LifecycleTransformer lifecycle, RegQuestionView view) {
        this.lifecycle = lifecycle;
        this.view = view;
        repository = new UserRegRepository(this.lifecycle);
        view.setPresenter(this);
    }

    @Override
    public void submitAnswers(List<RegQuestionAnswer.Answer> data) {
        Dialog dialog = view.getLoadingDialog();
        RegQuestionAnswer.Req req = new RegQuestionAnswer.Req(data);
        ApiCallback<BaseUserInfo.Ret> callback = new ApiCallback<BaseUserInfo.Ret>() {
                    @Override public void onSuccess(ResultModel<BaseUserInfo.Ret> result) {
                        // A successful submission yields a BaseUserInfo.Ret rather than an echo of
                        // the answers, and that object goes straight to the view.
                        view.showUserInfo(result.getData());
                    }

                    @Override public void onFailure(ApiException e) {
                        view.showToast(e.getDisplayMessage());
                    }
                };
        callback.setDialog(dialog);
        repository.regQuestionAnswer(req, callback);
    }

    @Override
    public void loadQuestions() {
        // Unlike submitAnswers, no loading dialog is attached here. The page loading state is the
        // only progress signal this method updates.
        repository.regQuestionList(new RegQuestionList.Req(),
                new ApiCallback<List<RegQuestionList.Ret>>() {
                    @Override public void onSuccess(ResultModel<List<RegQuestionList.Ret>> result) {
                        view.showQuestions(result.getData());
                        // The state is set after showQuestions, so the list data is in place
                        // before the page switches to SUCCESS.
                        view.setLoadingState(IPageLoadingView.LoadingState.SUCCESS);
                    }

                    @Override public void onFailure(ApiException e) {
                        view.showToast(e.getDisplayMessage());
                        // A failed load both shows the message as a toast and puts the page into
                        // its ERROR state.
                        view.setLoadingState(IPageLoadingView.LoadingState.ERROR);
                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
