/*
 * Declares the registration-flow requests: photo upload and choice, sex choice, the question list
 * and answers, authentication items and games, paid or invited sign-up and its reasons, basic-info
 * submission and face-capture upload. Every method reports asynchronously through an ApiCallback
 * and none returns a value.
 */
package io.mivorio.app.data.source;

import app.net.ApiCallback;

import io.mivorio.app.data.entity.AuthSubmit;
import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.entity.RegAuthGameList;
import io.mivorio.app.data.entity.RegAuthList;
import io.mivorio.app.data.entity.RegChoosePhoto;
import io.mivorio.app.data.entity.RegChooseSex;
import io.mivorio.app.data.entity.RegInviteJoin;
import io.mivorio.app.data.entity.RegPayJoin;
import io.mivorio.app.data.entity.RegPayJoinReason;
import io.mivorio.app.data.entity.RegQuestionAnswer;
import io.mivorio.app.data.entity.RegQuestionList;
import io.mivorio.app.data.entity.RegSaveUserInfo;
import io.mivorio.app.data.entity.RegUploadFace;
import io.mivorio.app.data.entity.RegUploadPhoto;

import java.util.List;

/**
 * Callbacks are raw ApiCallback for regSaveUserInfo, regChooseSex, authSubmit, regUploadFace and
 * regInviteJoin, so those declare no typed result; regQuestionAnswer answers with BaseUserInfo.Ret
 * rather than a type of its own, and regAuthGameList and regQuestionList answer with a List.
 */
public interface IUserRegRepository {
    /**
     * 注册 - 上传照片
     */
    void regUploadPhoto(RegUploadPhoto.Req req, ApiCallback<RegUploadPhoto.Ret> callback);

    /**
     * 注册 - 认证游戏列表
     */
    void regAuthGameList(RegAuthGameList.Req req, ApiCallback<List<RegAuthGameList.Ret>> callback);

    /**
     * 注册 - 报名参与认证环节
     */
    void regPayJoin(RegPayJoin.Req req, ApiCallback<RegPayJoin.Ret> callback);

    /**
     * 注册 - 报名参与原因
     */
    void regPayJoinReason(RegPayJoinReason.Req req, ApiCallback<RegPayJoinReason.Ret> callback);

    /**
     * 注册 - 认证项目列表
     */
    void regAuthList(RegAuthList.Req req, ApiCallback<RegAuthList.Ret> callback);

    /**
     * 注册 - 保存用户信息
     */
    void regSaveUserInfo(RegSaveUserInfo.Req req, ApiCallback callback);

    /**
     * 注册 - 题目问题列表
     */
    void regQuestionList(RegQuestionList.Req req, ApiCallback<List<RegQuestionList.Ret>> callback);

    /**
     * 注册 - 选择照片
     */
    void regChoosePhoto(RegChoosePhoto.Req req, ApiCallback<RegChoosePhoto.Ret> callback);

    /**
     * 注册 - 题目
     * 提交问题答案
     */
    void regQuestionAnswer(RegQuestionAnswer.Req req, ApiCallback<BaseUserInfo.Ret> callback);

    /**
     * 注册 - 选择性别
     */
    void regChooseSex(RegChooseSex.Req req, ApiCallback callback);

    /**
     * 注册 - 提交基本信息认证
     */
    void authSubmit(AuthSubmit.Req req, ApiCallback callback);

    /**
     * 注册 - 活体验证 -- 上传截图
     */
    void regUploadFace(RegUploadFace.Req req, ApiCallback callback);

    /**
     * 注册 - 被邀请报名
     */
    void regInviteJoin(RegInviteJoin.Req req, ApiCallback callback);
}
