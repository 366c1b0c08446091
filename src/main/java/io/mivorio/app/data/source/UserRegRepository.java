/*
 * Implements the registration-flow requests against UserRegApi. Each method follows the same
 * steps: build() wraps the request in a ReqModel, api() creates the UserRegApi service by
 * reflection from the class's type argument, and call() runs the request on the IO scheduler,
 * applies the lifecycle transformer when one was given, and subscribes an ApiObserver that reports
 * on the main thread. None of the methods returns a value, so callers learn the outcome only
 * through their callback.
 */
package io.mivorio.app.data.source;

import com.trello.rxlifecycle3.LifecycleTransformer;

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
import io.mivorio.app.data.source.api.UserRegApi;

import java.util.List;

public class UserRegRepository extends BaseRepository<UserRegApi> implements IUserRegRepository {
    /**
     * Passing null here means requests are not disposed through any lifecycle.
     */
    public UserRegRepository(LifecycleTransformer lt) {
        super(lt);
    }

    @Override
    public void regUploadPhoto(RegUploadPhoto.Req req, ApiCallback<RegUploadPhoto.Ret> callback) {
        // The explicit this. changes nothing; it resolves to BaseRepository's two-argument call(),
        // which subscribes immediately.
        this.call(api().regUploadPhoto(build(req)), callback);
    }

    @Override
    public void regAuthGameList(RegAuthGameList.Req req, ApiCallback<List<RegAuthGameList.Ret>> callback) {
        this.call(api().regAuthGameList(build(req)), callback);
    }

    @Override
    public void regPayJoin(RegPayJoin.Req req, ApiCallback<RegPayJoin.Ret> callback) {
        this.call(api().regPayJoin(build(req)), callback);
    }

    @Override
    public void regPayJoinReason(RegPayJoinReason.Req req, ApiCallback<RegPayJoinReason.Ret> callback) {
        this.call(api().regPayJoinReason(build(req)), callback);
    }

    @Override
    public void regAuthList(RegAuthList.Req req, ApiCallback<RegAuthList.Ret> callback) {
        this.call(api().regAuthList(build(req)), callback);
    }

    @Override
    public void regSaveUserInfo(RegSaveUserInfo.Req req, ApiCallback callback) {
        // With a raw ApiCallback the response type is unchecked, so the callback receives whatever
        // ResultModel payload UserRegApi declares.
        this.call(api().regSaveUserInfo(build(req)), callback);
    }

    @Override
    public void regQuestionList(RegQuestionList.Req req, ApiCallback<List<RegQuestionList.Ret>> callback) {
        this.call(api().regQuestionList(build(req)), callback);
    }

    @Override
    public void regChoosePhoto(RegChoosePhoto.Req req, ApiCallback<RegChoosePhoto.Ret> callback) {
        this.call(api().regChoosePhoto(build(req)), callback);
    }

    @Override
    public void regQuestionAnswer(RegQuestionAnswer.Req req, ApiCallback<BaseUserInfo.Ret> callback) {
        // The answer submission reports a BaseUserInfo.Ret, so callers get user info back rather
        // than a dedicated answer result.
        this.call(api().regQuestionAnswer(build(req)), callback);
    }

    @Override
    public void regChooseSex(RegChooseSex.Req req, ApiCallback callback) {
        this.call(api().regChooseSex(build(req)), callback);
    }

    @Override
    public void authSubmit(AuthSubmit.Req req, ApiCallback callback) {
        this.call(api().authSubmit(build(req)), callback);
    }

    @Override
    public void regUploadFace(RegUploadFace.Req req, ApiCallback callback) {
        this.call(api().regUploadFace(build(req)), callback);
    }

    // 注册 - 被邀请报名
    @Override
    public void regInviteJoin(RegInviteJoin.Req req, ApiCallback callback) {
        this.call(api().regInviteJoin(build(req)), callback);
    }
}
