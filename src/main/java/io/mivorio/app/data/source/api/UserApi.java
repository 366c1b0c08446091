package io.mivorio.app.data.source.api;

import e.b.j_2;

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

import k.z.a_2;
import k.z.l;

public interface UserApi {

    @l("user/v1/complaint")
    j_2<ResultModel<Complaint.Ret>> complaint(@a_2 ReqModel req);

    @l("user/v1/get-auth-list")
    j_2<ResultModel<List<RegAuthList.AuthInfo>>> getAuthList(@a_2 ReqModel req);

    @l("user/v1/get-user-blacklist")
    j_2<ResultModel<ResultPage<GetBlackList.Ret>>> getBlackList(@a_2 ReqModel req);

    @l("user/v1/get-like-list")
    j_2<ResultModel<ResultPage<GetLikeList.Ret>>> getLikeList(@a_2 ReqModel req);

    @l("user/v1/get-oss-info")
    j_2<ResultModel<OssInfo.Ret>> getOssInfo(@a_2 ReqModel req);

    @l("user/v1/get-question-list")
    j_2<ResultModel<List<GetUserInfo.Qa>>> getQuestionList(@a_2 ReqModel req);

    @l("user/v1/get-user-base-info")
    j_2<ResultModel<BaseUserInfo.Ret>> getUserBaseInfo(@a_2 ReqModel req);

    @l("user/v1/get-user-info")
    j_2<ResultModel<GetUserInfo.Ret>> getUserInfo(@a_2 ReqModel req);

    @l("user/v1/login-by-phone")
    j_2<ResultModel<LoginResult>> loginByPhone(@a_2 ReqModel req);

    @l("user/v1/login-quick")
    j_2<ResultModel<LoginResult>> loginQuick(@a_2 ReqModel req);

    @l("user/v1/order-sync")
    j_2<ResultModel<OrderSync.Ret>> orderSync(@a_2 ReqModel req);

    @l("user/v1/place-order")
    j_2<ResultModel<PlaceOrder.Ret>> placeOrder(@a_2 ReqModel req);

    @l("user/v1/quick-face-auth")
    j_2<ResultModel<Object>> quickFaceAuth(@a_2 ReqModel req);

    @l("user/v1/send-code")
    j_2<ResultModel<Object>> sendCode(@a_2 ReqModel req);

    @l("user/v1/submit-auth")
    j_2<ResultModel<Object>> submitAuth(@a_2 ReqModel req);

    @l("user/v1/update-user-blacklist")
    j_2<ResultModel<UpdateBlackList.Ret>> updateBlackList(@a_2 ReqModel req);

    @l("user/v1/update-location")
    j_2<ResultModel<Object>> updateLocation(@a_2 ReqModel req);

    @l("user/v1/update-user-info")
    j_2<ResultModel<Object>> updateUserInfo(@a_2 ReqModel req);

    @l("user/v1/upload-photo")
    j_2<ResultModel<RegUploadPhoto.Ret>> uploadPhoto(@a_2 ReqModel req);

    @l("user/v1/user-index")
    j_2<ResultModel<UserIndex.Ret>> userIndex(@a_2 ReqModel req);
}
