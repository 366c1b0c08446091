/*
 * Exposes the user endpoints of UserApi as callback-style methods. Each method turns its request
 * record into the ReqModel body with the inherited build(), fetches the Retrofit-backed UserApi
 * through api(), and passes the resulting Observable together with the caller's callback to the
 * inherited call(). No state lives here beyond what BaseRepository keeps from the constructor.
 * Results and failures reach the caller through the ApiCallback, so none of these methods returns
 * a value or throws for a server-side error.
 */
package io.mivorio.app.data.source;

import com.trello.rxlifecycle3.LifecycleTransformer;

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
import io.mivorio.app.data.source.api.UserApi;

import java.util.List;

/**
 * The type argument UserApi is what api() returns, so each method here can call the matching
 * UserApi endpoint with the ReqModel that build() produces.
 */
public class UserRepository extends BaseRepository<UserApi> implements IUserRepository {
    /**
     * The lifecycle transformer is handed straight to BaseRepository. Anything this class does
     * with it happens in the inherited call().
     */
    public UserRepository(LifecycleTransformer lt) {
        super(lt);
    }

    /**
     * The same three steps are repeated in every method below, so a new endpoint needs a UserApi
     * method with a ReqModel body and a one-line wrapper here.
     */
    @Override
    public void complaint(Complaint.Req record, ApiCallback<Complaint.Ret> callback) {
        call(api().complaint(build(record)), callback);
    }

    /**
     * The callback's element type matches UserApi.getAuthList, which returns a bare list rather
     * than a ResultPage.
     */
    @Override
    public void getAuthList(ReqParam record, ApiCallback<List<RegAuthList.AuthInfo>> callback) {
        call(api().getAuthList(build(record)), callback);
    }

    /**
     * Paged endpoint: the callback receives a ResultPage, so paging state stays with the caller's
     * request record.
     */
    @Override
    public void getBlackList(GetBlackList.Req record, ApiCallback<ResultPage<GetBlackList.Ret>> callback) {
        call(api().getBlackList(build(record)), callback);
    }

    @Override
    public void getLikeList(GetLikeList.Req record, ApiCallback<ResultPage<GetLikeList.Ret>> callback) {
        call(api().getLikeList(build(record)), callback);
    }

    @Override
    public void getQuestionList(ReqParam record, ApiCallback<List<GetUserInfo.Qa>> callback) {
        call(api().getQuestionList(build(record)), callback);
    }

    @Override
    public void getUserBaseInfo(BaseUserInfo.Req record, ApiCallback<BaseUserInfo.Ret> callback) {
        call(api().getUserBaseInfo(build(record)), callback);
    }

    @Override
    public void getUserInfo(GetUserInfo.Req record, ApiCallback<GetUserInfo.Ret> callback) {
        call(api().getUserInfo(build(record)), callback);
    }

    @Override
    public void loginByPhone(LoginByPhone record, ApiCallback<LoginResult> callback) {
        call(api().loginByPhone(build(record)), callback);
    }

    @Override
    public void loginQuick(LoginQuick record, ApiCallback<LoginResult> callback) {
        call(api().loginQuick(build(record)), callback);
    }

    @Override
    public void orderSync(OrderSync.Req record, ApiCallback<OrderSync.Ret> callback) {
        call(api().orderSync(build(record)), callback);
    }

    @Override
    public void placeOrder(PlaceOrder.Req record, ApiCallback<PlaceOrder.Ret> callback) {
        call(api().placeOrder(build(record)), callback);
    }

    /**
     * A raw ApiCallback is used here because the endpoint's payload type is Object, meaning no
     * typed result is declared for it. sendCode, submitAuth, updateLocation and updateUserInfo
     * follow the same pattern.
     */
    @Override
    public void quickFaceAuth(ReqParam record, ApiCallback callback) {
        call(api().quickFaceAuth(build(record)), callback);
    }

    @Override
    public void sendCode(SendCode record, ApiCallback callback) {
        call(api().sendCode(build(record)), callback);
    }

    @Override
    public void submitAuth(AuthSubmit.Req record, ApiCallback callback) {
        call(api().submitAuth(build(record)), callback);
    }

    @Override
    public void updateBlackList(UpdateBlackList.Req record, ApiCallback<UpdateBlackList.Ret> callback) {
        call(api().updateBlackList(build(record)), callback);
    }

    @Override
    public void updateLocation(UpdateLocation record, ApiCallback callback) {
        call(api().updateLocation(build(record)), callback);
    }

    /**
     * The request record is a GetUserInfo.Ret, the same type that getUserInfo delivers, so a
     * fetched profile can be edited and sent back as is.
     */
    @Override
    public void updateUserInfo(GetUserInfo.Ret record, ApiCallback callback) {
        call(api().updateUserInfo(build(record)), callback);
    }

    @Override
    public void uploadPhoto(RegUploadPhoto.Req record, ApiCallback<RegUploadPhoto.Ret> callback) {
        call(api().uploadPhoto(build(record)), callback);
    }

    @Override
    public void userIndex(UserIndex.Req record, ApiCallback<UserIndex.Ret> callback) {
        call(api().userIndex(build(record)), callback);
    }
}
