/*
 * Implements the chat-contact requests against ImApi, each by the same path: build() wraps the
 * request, api() supplies the ImApi service, and call() schedules the call and passes the result
 * to the callback on the main thread.
 */
package io.mivorio.app.data.source;

import com.trello.rxlifecycle3.LifecycleTransformer;

import app.net.ApiCallback;

import io.mivorio.app.data.entity.DelRecentContact;
import io.mivorio.app.data.entity.RecentContact;
import io.mivorio.app.data.entity.RecentContactDetail;
import io.mivorio.app.data.entity.RecommendList;
import io.mivorio.app.data.source.api.ImApi;

import java.util.List;

public class IMRepository extends BaseRepository<ImApi> implements IIMRepository {
    /**
     * The transformer may be null, in which case requests are not bound to a lifecycle.
     */
    public IMRepository(LifecycleTransformer lt) {
        super(lt);
    }

    // 获取最近聊天列表
    @Override
    public void getRecentContactList(RecentContact.Req req, ApiCallback<List<RecentContact.Ret>> callback) {
        // Nothing is returned; the list reaches the caller only via the callback.
        call(api().getRecentContactList(build(req)), callback);
    }

    // 单个最近聊天列表详情
    @Override
    public void getRecentContactDetail(RecentContactDetail.Req req, ApiCallback<RecentContact.Ret> callback) {
        call(api().getRecentContactDetail(build(req)), callback);
    }

    // 获取本地最近联系人信息 - 带有用户信息
    @Override
    public void recentContactListDetail(RecentContactDetail.Req req, ApiCallback<RecentContactDetail.Ret> callback) {
        // Uses the same request type as getRecentContactDetail but a different ImApi method and
        // result type.
        call(api().recentContactListDetail(build(req)), callback);
    }

    // 删除最近聊天列表
    @Override
    public void delRecentContact(DelRecentContact.Req req, ApiCallback<DelRecentContact.Ret> callback) {
        call(api().delRecentContact(build(req)), callback);
    }

    // 获取项目推荐详情列表
    @Override
    public void getRecommendList(RecommendList.Req req, ApiCallback<List<RecommendList.Ret>> callback) {
        call(api().getRecommendList(build(req)), callback);
    }
}
