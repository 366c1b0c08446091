/*
 * Declares the home-screen requests: the project list, like types, like-style actions, viewing a
 * WeChat contact and who viewed me; each result comes back through a typed callback.
 */
package io.mivorio.app.data.source;

import app.net.ApiCallback;

import io.mivorio.app.data.entity.GetBrowsedList;
import io.mivorio.app.data.entity.GetLikeType;
import io.mivorio.app.data.entity.Meet;
import io.mivorio.app.data.entity.MeetCtrl;
import io.mivorio.app.data.entity.WatchWechat;
import io.mivorio.app.data.model.ResultPage;

/**
 * getBrowsedList is the only paged call here, its result wrapped in ResultPage.
 */
public interface IMeetRepository {
    /**
     * 首页 - 项目列表
     */
    void getMeetList(Meet.Req req, ApiCallback<Meet.Ret> callback);

    /**
     * 首页 - 获取点赞类型列表
     */
    void getLikeType(GetLikeType.Req req, ApiCallback<GetLikeType.Ret> callback);

    /**
     * 首页 - 用户喜欢等请求
     */
    void meetCtrl(MeetCtrl.Req req, ApiCallback<MeetCtrl.Ret> callback);

    /**
     * 首页 - 查看微信
     */
    void watchWechat(WatchWechat.Req req, ApiCallback<WatchWechat.Ret> callback);

    /**
     * 首页 - 谁看过我
     */
    void getBrowsedList(GetBrowsedList.Req req, ApiCallback<ResultPage<GetBrowsedList.Ret>> callback);
}
