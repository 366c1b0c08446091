/*
 * Declares the Retrofit endpoints under user/v1 that UserRepository wraps. They cover login,
 * profile reads and updates, auth, the like list and blacklist, orders, location, photos,
 * complaints and OSS info. Each method POSTs a ReqModel as the JSON body and returns an RxJava
 * Observable of ResultModel. No request is sent until that Observable is subscribed. The generic
 * payload type in each signature fixes what the caller's ApiCallback receives.
 */
package io.mivorio.app.data.source.api;

import io.reactivex.Observable;

import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.entity.Complaint;
import io.mivorio.app.data.entity.GetBlackList;
import io.mivorio.app.data.entity.GetLikeList;
import io.mivorio.app.data.entity.GetUserInfo;
import io.mivorio.app.data.entity.LoginResult;
import io.mivorio.app.data.entity.OrderSync;
import io.mivorio.app.data.entity.OssInfo;
import io.mivorio.app.data.entity.PlaceOrder;
import io.mivorio.app.data.entity.RegAuthList;
import io.mivorio.app.data.entity.RegUploadPhoto;
import io.mivorio.app.data.entity.UpdateBlackList;
import io.mivorio.app.data.entity.UserIndex;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {

    @POST("user/v1/complaint")
    Observable<ResultModel<Complaint.Ret>> complaint(@Body ReqModel req);

    /**
     * Returns RegAuthList.AuthInfo items directly as a list, not the RegAuthList.Ret wrapper that
     * UserRegApi.regAuthList returns.
     */
    @POST("user/v1/get-auth-list")
    Observable<ResultModel<List<RegAuthList.AuthInfo>>> getAuthList(@Body ReqModel req);

    /**
     * The path uses user-blacklist while the method name says BlackList, so keep both in step when
     * renaming.
     */
    @POST("user/v1/get-user-blacklist")
    Observable<ResultModel<ResultPage<GetBlackList.Ret>>> getBlackList(@Body ReqModel req);

    @POST("user/v1/get-like-list")
    Observable<ResultModel<ResultPage<GetLikeList.Ret>>> getLikeList(@Body ReqModel req);

    @POST("user/v1/get-oss-info")
    Observable<ResultModel<OssInfo.Ret>> getOssInfo(@Body ReqModel req);

    @POST("user/v1/get-question-list")
    Observable<ResultModel<List<GetUserInfo.Qa>>> getQuestionList(@Body ReqModel req);

    @POST("user/v1/get-user-base-info")
    Observable<ResultModel<BaseUserInfo.Ret>> getUserBaseInfo(@Body ReqModel req);

    @POST("user/v1/get-user-info")
    Observable<ResultModel<GetUserInfo.Ret>> getUserInfo(@Body ReqModel req);

    /**
     * Both login variants return the same LoginResult, so callers can share the handling after
     * login.
     */
    @POST("user/v1/login-by-phone")
    Observable<ResultModel<LoginResult>> loginByPhone(@Body ReqModel req);

    @POST("user/v1/login-quick")
    Observable<ResultModel<LoginResult>> loginQuick(@Body ReqModel req);

    @POST("user/v1/order-sync")
    Observable<ResultModel<OrderSync.Ret>> orderSync(@Body ReqModel req);

    @POST("user/v1/place-order")
    Observable<ResultModel<PlaceOrder.Ret>> placeOrder(@Body ReqModel req);

    /**
     * A payload of Object means no typed result is declared, and callers only learn whether the
     * call succeeded. The same applies to sendCode, submitAuth, updateLocation and updateUserInfo.
     */
    @POST("user/v1/quick-face-auth")
    Observable<ResultModel<Object>> quickFaceAuth(@Body ReqModel req);

    @POST("user/v1/send-code")
    Observable<ResultModel<Object>> sendCode(@Body ReqModel req);

    @POST("user/v1/submit-auth")
    Observable<ResultModel<Object>> submitAuth(@Body ReqModel req);

    @POST("user/v1/update-user-blacklist")
    Observable<ResultModel<UpdateBlackList.Ret>> updateBlackList(@Body ReqModel req);

    @POST("user/v1/update-location")
    Observable<ResultModel<Object>> updateLocation(@Body ReqModel req);

    @POST("user/v1/update-user-info")
    Observable<ResultModel<Object>> updateUserInfo(@Body ReqModel req);

    /**
     * Shares the RegUploadPhoto.Ret result type with UserRegApi.regUploadPhoto but uses the
     * user/v1 path.
     */
    @POST("user/v1/upload-photo")
    Observable<ResultModel<RegUploadPhoto.Ret>> uploadPhoto(@Body ReqModel req);

    @POST("user/v1/user-index")
    Observable<ResultModel<UserIndex.Ret>> userIndex(@Body ReqModel req);
}
