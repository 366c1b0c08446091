package app.reg.question;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.entity.RegQuestionList;

import java.util.List;

/**
 * 问题选择接口的view
 */
public interface RegQuestionView extends PresenterHolder<RegQuestionPresenter>, ToastView, LoadingView {
    /**
     * 问题回答提交成功
     *
     * @param data 用户信息对象
     */
    void showUserInfo(BaseUserInfo.Ret data);

    /**
     * 显示问题列表数据
     *
     * @param data 需要显示的问题列表数据
     */
    void showQuestions(List<RegQuestionList.Ret> data);
}
