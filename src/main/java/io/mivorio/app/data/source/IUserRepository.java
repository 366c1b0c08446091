/*
 * Declares the account-level requests: phone or quick login, verification codes, profile read and
 * update, location, photo upload, authentication data, orders and their sync, face authentication,
 * the blacklist, complaints, a user's index page and like details. Each method answers only
 * through its ApiCallback. Both logins share LoginResult, and updateUserInfo takes a
 * GetUserInfo.Ret, the same type getUserInfo returns, as its request.
 */
package io.mivorio.app.data.source;

import app.net.ApiCallback;

import io.mivorio.app.data.entity.AuthSubmit;
import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.entity.Complaint;
import io.mivorio.app.data.entity.GetBlackList;
import io.mivorio.app.data.entity.GetLikeList;
import io.mivorio.app.data.entity.GetUserInfo;
import io.mivorio.app.data.entity.LoginByPhone;
import io.mivorio.app.data.entity.LoginQuick;
import io.mivorio.app.data.entity.LoginResult;
import io.mivorio.app.data.entity.OrderSync;
import io.mivorio.app.data.entity.PlaceOrder;
import io.mivorio.app.data.entity.RegAuthList;
import io.mivorio.app.data.entity.RegUploadPhoto;
import io.mivorio.app.data.entity.SendCode;
import io.mivorio.app.data.entity.UpdateBlackList;
import io.mivorio.app.data.entity.UpdateLocation;
import io.mivorio.app.data.entity.UserIndex;
import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.data.model.ResultPage;

import java.util.List;

/**
 * Paged results use ResultPage (getBlackList, getLikeList); getQuestionList and getAuthList take a
 * generic ReqParam and return Lists; updateUserInfo, submitAuth, sendCode, updateLocation and
 * quickFaceAuth use a raw ApiCallback with no declared result type; sendCode, updateLocation and
 * both logins take their entity directly rather than a nested Req.
 */
public interface IUserRepository {
    /**
     * 获取用户基本信息
     */
    void getUserBaseInfo(BaseUserInfo.Req req, ApiCallback<BaseUserInfo.Ret> callback);

    /**
     * 设置用户信息
     */
    void updateUserInfo(GetUserInfo.Ret req, ApiCallback callback);

    /**
     * 获取用户信息
     */
    void getUserInfo(GetUserInfo.Req req, ApiCallback<GetUserInfo.Ret> callback);

    /**
     * 获取用户申请问题
     */
    void getQuestionList(ReqParam param, ApiCallback<List<GetUserInfo.Qa>> callback);

    /**
     * 获取报名认证信息
     */
    void getAuthList(ReqParam param, ApiCallback<List<RegAuthList.AuthInfo>> callback);

    /**
     * 提交认证信息
     */
    void submitAuth(AuthSubmit.Req req, ApiCallback callback);

    /**
     * 发送验证码
     */
    void sendCode(SendCode req, ApiCallback callback);

    /**
     * 更新地址
     */
    void updateLocation(UpdateLocation req, ApiCallback callback);

    /**
     * 手机号码登录
     */
    void loginByPhone(LoginByPhone req, ApiCallback<LoginResult> callback);

    /**
     * 上传照片
     */
    void uploadPhoto(RegUploadPhoto.Req req, ApiCallback<RegUploadPhoto.Ret> callback);

    /**
     * 快速登录
     */
    void loginQuick(LoginQuick req, ApiCallback<LoginResult> callback);

    /**
     * 下单
     */
    void placeOrder(PlaceOrder.Req req, ApiCallback<PlaceOrder.Ret> callback);

    /**
     * 订单同步
     */
    void orderSync(OrderSync.Req req, ApiCallback<OrderSync.Ret> callback);

    /**
     * 快速人脸认证
     */
    void quickFaceAuth(ReqParam req, ApiCallback callback);

    /**
     * 黑名单列表
     */
    void getBlackList(GetBlackList.Req req, ApiCallback<ResultPage<GetBlackList.Ret>> callback);

    /**
     * 入黑名单，出黑名单
     */
    void updateBlackList(UpdateBlackList.Req req, ApiCallback<UpdateBlackList.Ret> callback);

    /**
     * 举报
     */
    void complaint(Complaint.Req req, ApiCallback<Complaint.Ret> callback);

    /**
     * 用户信息
     */
    void userIndex(UserIndex.Req req, ApiCallback<UserIndex.Ret> callback);

    /**
     * 喜欢详情
     */
    void getLikeList(GetLikeList.Req req, ApiCallback<ResultPage<GetLikeList.Ret>> callback);
}
