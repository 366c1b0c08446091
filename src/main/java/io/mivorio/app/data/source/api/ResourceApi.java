/*
 * Declares the Retrofit endpoints under resource/v1 for lookup data. Both POST a ReqModel body and
 * return an RxJava Observable of ResultModel.
 */
package io.mivorio.app.data.source.api;

import io.reactivex.Observable;

import io.mivorio.app.data.entity.GetAllOccupation;
import io.mivorio.app.data.entity.SearchSchool;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ResourceApi {

    /**
     * Occupations come back as one plain list with no paging wrapper.
     */
    @POST("resource/v1/get-all-occupation")
    Observable<ResultModel<List<GetAllOccupation.Ret>>> getAllOccupation(@Body ReqModel req);


    /**
     * School search results are paged through ResultPage, unlike the occupation list above.
     */
    @POST("resource/v1/search-school")
    Observable<ResultModel<ResultPage<SearchSchool.Ret>>> searchSchool(@Body ReqModel req);
}
