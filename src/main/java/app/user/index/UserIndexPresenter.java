package app.user.index;

import app.base.mvp.Presenter;

import io.mivorio.app.data.entity.UserIndex;

/**
 * 用户主页的presenter
 */
public interface UserIndexPresenter extends Presenter {
    /**
     * 加载用户主页
     *
     * @param userId 要加载的用户的id
     */
    void loadUserIndex(String userId);

    /**
     * 向该用户申请见面
     */
    void applyMeetCtrl(UserIndex.Ret data);

    /**
     * 加入或移出黑名单
     */
    void updateBlackList(String userId, boolean add);
}
