/*
 * Declares the Retrofit endpoints under msg/v1 for the message list and the unread state. Both
 * POST a ReqModel body and return an RxJava Observable of ResultModel.
 */
package io.mivorio.app.data.source.api;

import io.reactivex.Observable;

import io.mivorio.app.data.entity.MsgList;
import io.mivorio.app.data.entity.MsgUnRead;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MsgApi {

    /**
     * Messages come paged through ResultPage.
     */
    @POST("msg/v1/list")
    Observable<ResultModel<ResultPage<MsgList.Ret>>> getMsgList(@Body ReqModel req);


    @POST("msg/v1/unread")
    Observable<ResultModel<MsgUnRead.Ret>> getMsgUnRead(@Body ReqModel req);

}
