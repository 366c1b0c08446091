/*
 * Declares a Retrofit endpoint that POSTs a ReqModel to v1/update and returns the AppUpdate result
 * wrapped in ResultModel.
 */
package io.mivorio.app.data.source.api;

import io.reactivex.Observable;

import io.mivorio.app.data.entity.AppUpdate;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppApi {

    @POST("v1/update")
    Observable<ResultModel<AppUpdate.Ret>> checkUpdate(@Body ReqModel req);
}
