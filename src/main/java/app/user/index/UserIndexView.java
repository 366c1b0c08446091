package app.user.index;

import android.app.Activity;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.UserIndex;

/**
 * 用户主页的view
 */
public interface UserIndexView extends PresenterHolder<UserIndexPresenter>, ToastView, LoadingView {
    /**
     * 显示用户主页
     */
    void showUserIndex(UserIndex.Ret data);

    /**
     * 显示微信号
     *
     * @param wechat 微信号
     */
    void showWechat(String wechat);

    /**
     * 设置被拉黑状态
     *
     * @param isBlackListed 是否被拉黑
     */
    void setBlackListed(boolean isBlackListed);

    /**
     * 申请见面时使用的页面
     *
     * @return 当前页面
     */
    Activity getActivity();
}
