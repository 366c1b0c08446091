/*
 * Declares the Retrofit endpoints under meet/v1. They cover the browsed list, the like type, the
 * recommendation feed, a feed control call and watch-wechat. Each method POSTs a ReqModel body and
 * emits a ResultModel through an RxJava Observable.
 */
package io.mivorio.app.data.source.api;

import io.reactivex.Observable;

import io.mivorio.app.data.entity.GetBrowsedList;
import io.mivorio.app.data.entity.GetLikeType;
import io.mivorio.app.data.entity.Meet;
import io.mivorio.app.data.entity.MeetCtrl;
import io.mivorio.app.data.entity.WatchWechat;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeetApi {

    /**
     * Paged result: the list arrives wrapped in ResultPage inside ResultModel.
     */
    @POST("meet/v1/get-browsed-list")
    Observable<ResultModel<ResultPage<GetBrowsedList.Ret>>> getBrowsedList(@Body ReqModel req);

    @POST("meet/v1/get-like-type")
    Observable<ResultModel<GetLikeType.Ret>> getLikeType(@Body ReqModel req);


    /**
     * The method name differs from its path. It targets meet/v1/recommend-list and returns
     * Meet.Ret rather than a list.
     */
    @POST("meet/v1/recommend-list")
    Observable<ResultModel<Meet.Ret>> getMeetList(@Body ReqModel req);


    @POST("meet/v1/recommend-ctrl")
    Observable<ResultModel<MeetCtrl.Ret>> meetCtrl(@Body ReqModel req);


    @POST("meet/v1/watch-wechat")
    Observable<ResultModel<WatchWechat.Ret>> watchWechat(@Body ReqModel req);
}
