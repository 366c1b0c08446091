/*
 * Declares the Retrofit endpoints under im/v1 for recent contacts and recommendations. Each method
 * POSTs a ReqModel body and returns an RxJava Observable of ResultModel, and nothing is sent until
 * that Observable is subscribed.
 */
package io.mivorio.app.data.source.api;

import io.reactivex.Observable;

import io.mivorio.app.data.entity.DelRecentContact;
import io.mivorio.app.data.entity.RecentContact;
import io.mivorio.app.data.entity.RecentContactDetail;
import io.mivorio.app.data.entity.RecommendList;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ImApi {

    @POST("im/v1/del-recent-contact")
    Observable<ResultModel<DelRecentContact.Ret>> delRecentContact(@Body ReqModel req);


    /**
     * A single contact detail is typed as RecentContact.Ret, the same element type as the list
     * below. The list-detail call further down uses its own RecentContactDetail.Ret instead.
     */
    @POST("im/v1/recent-contact-detail")
    Observable<ResultModel<RecentContact.Ret>> getRecentContactDetail(@Body ReqModel req);


    @POST("im/v1/recent-contact-list")
    Observable<ResultModel<List<RecentContact.Ret>>> getRecentContactList(@Body ReqModel req);


    /**
     * This path lives under im/v1 and is separate from meet/v1/recommend-list in MeetApi, which
     * has a different result type.
     */
    @POST("im/v1/recommend-list")
    Observable<ResultModel<List<RecommendList.Ret>>> getRecommendList(@Body ReqModel req);


    @POST("im/v1/recent-contact-list-detail")
    Observable<ResultModel<RecentContactDetail.Ret>> recentContactListDetail(@Body ReqModel req);
}
