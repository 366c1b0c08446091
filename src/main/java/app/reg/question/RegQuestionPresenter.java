package app.reg.question;

import app.base.mvp.Presenter;

import io.mivorio.app.data.entity.RegQuestionAnswer;

import java.util.List;

/**
 * 问题选择接口的presenter
 */
public interface RegQuestionPresenter extends Presenter {
    /**
     * 提交问题及其答案
     *
     * @param data 需要提交的问题答案数据
     */
    void submitAnswers(List<RegQuestionAnswer.Answer> data);

    /**
     * 加载问题列表
     */
    void loadQuestions();
}
