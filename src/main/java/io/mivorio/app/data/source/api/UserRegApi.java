/*
 * Declares the Retrofit endpoints under user-reg/v1 for the registration flow. They cover sex
 * choice, photo choice and upload, face upload, question list and answers, auth lists and
 * submission, invite or paid joining, and saving user info. Each method POSTs a ReqModel body and
 * returns an RxJava Observable of ResultModel. Nothing in this interface enforces the order in
 * which the steps are called.
 */
package io.mivorio.app.data.source.api;

import io.reactivex.Observable;

import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.entity.RegAuthGameList;
import io.mivorio.app.data.entity.RegAuthList;
import io.mivorio.app.data.entity.RegChoosePhoto;
import io.mivorio.app.data.entity.RegPayJoin;
import io.mivorio.app.data.entity.RegPayJoinReason;
import io.mivorio.app.data.entity.RegQuestionList;
import io.mivorio.app.data.entity.RegUploadPhoto;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserRegApi {

    /**
     * This is the user-reg path for auth submission and is distinct from user/v1/submit-auth in
     * UserApi. Its payload is untyped, like the other Object endpoints here.
     */
    @POST("user-reg/v1/auth-submit")
    Observable<ResultModel<Object>> authSubmit(@Body ReqModel req);

    @POST("user-reg/v1/reg-auth-game-list")
    Observable<ResultModel<List<RegAuthGameList.Ret>>> regAuthGameList(@Body ReqModel req);

    /**
     * Returns RegAuthList.Ret, while UserApi.getAuthList returns a list of RegAuthList.AuthInfo.
     */
    @POST("user-reg/v1/reg-auth-list")
    Observable<ResultModel<RegAuthList.Ret>> regAuthList(@Body ReqModel req);


    @POST("user-reg/v1/reg-choose-photo")
    Observable<ResultModel<RegChoosePhoto.Ret>> regChoosePhoto(@Body ReqModel req);


    @POST("user-reg/v1/reg-choose-sex")
    Observable<ResultModel<Object>> regChooseSex(@Body ReqModel req);


    @POST("user-reg/v1/reg-invite-join")
    Observable<ResultModel<Object>> regInviteJoin(@Body ReqModel req);


    @POST("user-reg/v1/reg-pay-join")
    Observable<ResultModel<RegPayJoin.Ret>> regPayJoin(@Body ReqModel req);


    @POST("user-reg/v1/reg-pay-join-reason")
    Observable<ResultModel<RegPayJoinReason.Ret>> regPayJoinReason(@Body ReqModel req);


    /**
     * Answering the questions returns BaseUserInfo.Ret, the same type that UserApi.getUserBaseInfo
     * returns.
     */
    @POST("user-reg/v1/reg-question-answer")
    Observable<ResultModel<BaseUserInfo.Ret>> regQuestionAnswer(@Body ReqModel req);


    /**
     * Returns a plain list with no paging wrapper.
     */
    @POST("user-reg/v1/reg-question-list")
    Observable<ResultModel<List<RegQuestionList.Ret>>> regQuestionList(@Body ReqModel req);


    @POST("user-reg/v1/reg-save-user-info")
    Observable<ResultModel<Object>> regSaveUserInfo(@Body ReqModel req);


    @POST("user-reg/v1/reg-upload-face")
    Observable<ResultModel<Object>> regUploadFace(@Body ReqModel req);


    @POST("user-reg/v1/reg-upload-photo")
    Observable<ResultModel<RegUploadPhoto.Ret>> regUploadPhoto(@Body ReqModel req);
}
