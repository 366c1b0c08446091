/*
 * Declares the chat-contact requests: listing, fetching a single or user-enriched contact detail,
 * deleting, and the recommendation list; each reports asynchronously through a callback typed to
 * its result, a List for the two list calls.
 */
package io.mivorio.app.data.source;

import app.net.ApiCallback;

import io.mivorio.app.data.entity.DelRecentContact;
import io.mivorio.app.data.entity.RecentContact;
import io.mivorio.app.data.entity.RecentContactDetail;
import io.mivorio.app.data.entity.RecommendList;

import java.util.List;

/**
 * getRecentContactDetail and recentContactListDetail take the same request type but answer with
 * different result types.
 */
public interface IIMRepository {
    /**
     * 获取最近聊天列表
     */
    void getRecentContactList(RecentContact.Req req, ApiCallback<List<RecentContact.Ret>> callback);


    /**
     * 单个最近聊天列表详情
     */
    void getRecentContactDetail(RecentContactDetail.Req req, ApiCallback<RecentContact.Ret> callback);


    /**
     * 获取本地最近联系人信息 - 带有用户信息
     */
    void recentContactListDetail(RecentContactDetail.Req req, ApiCallback<RecentContactDetail.Ret> callback);

    /**
     * 删除最近聊天列表
     */
    void delRecentContact(DelRecentContact.Req req, ApiCallback<DelRecentContact.Ret> callback);


    /**
     * 获取项目推荐详情列表
     */
    void getRecommendList(RecommendList.Req req, ApiCallback<List<RecommendList.Ret>> callback);
}
