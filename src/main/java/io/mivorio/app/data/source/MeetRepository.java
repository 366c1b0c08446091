/*
 * Implements the home-screen requests against MeetApi: each method wraps its request with build(),
 * calls the matching MeetApi method on the service from api(), and passes the Observable with the
 * callback to call(), which runs it on the IO scheduler and delivers the outcome on the main
 * thread.
 */
package io.mivorio.app.data.source;

import com.trello.rxlifecycle3.LifecycleTransformer;

import app.net.ApiCallback;

import io.mivorio.app.data.entity.GetBrowsedList;
import io.mivorio.app.data.entity.GetLikeType;
import io.mivorio.app.data.entity.Meet;
import io.mivorio.app.data.entity.MeetCtrl;
import io.mivorio.app.data.entity.WatchWechat;
import io.mivorio.app.data.model.ResultPage;
import io.mivorio.app.data.source.api.MeetApi;

public class MeetRepository extends BaseRepository<MeetApi> implements IMeetRepository {
    public MeetRepository(LifecycleTransformer lt) {
        super(lt);
    }

    @Override
    public void getMeetList(Meet.Req req, ApiCallback<Meet.Ret> callback) {
        // Returns nothing; the project list reaches the caller only through the callback once
        // call() subscribes.
        call(api().getMeetList(build(req)), callback);
    }

    // 首页 - 获取点赞类型列表
    @Override
    public void getLikeType(GetLikeType.Req req, ApiCallback<GetLikeType.Ret> callback) {
        call(api().getLikeType(build(req)), callback);
    }

    // 首页 - 用户喜欢等请求
    @Override
    public void meetCtrl(MeetCtrl.Req req, ApiCallback<MeetCtrl.Ret> callback) {
        call(api().meetCtrl(build(req)), callback);
    }

    // 首页 - 查看微信
    @Override
    public void watchWechat(WatchWechat.Req req, ApiCallback<WatchWechat.Ret> callback) {
        call(api().watchWechat(build(req)), callback);
    }

    // 首页 - 谁看过我
    @Override
    public void getBrowsedList(GetBrowsedList.Req req, ApiCallback<ResultPage<GetBrowsedList.Ret>> callback) {
        // The paged ResultPage type passes through call() unchanged as its R parameter.
        call(api().getBrowsedList(build(req)), callback);
    }
}
