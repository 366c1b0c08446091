package io.mivorio.app.data.source.api;

import e.b.j_2;

import io.mivorio.app.data.entity.GetAllOccupation;
import io.mivorio.app.data.entity.SearchSchool;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;

import java.util.List;

import k.z.a_2;
import k.z.l;

public interface ResourceApi {

    @l("resource/v1/get-all-occupation")
    j_2<ResultModel<List<GetAllOccupation.Ret>>> getAllOccupation(@a_2 ReqModel req);


    @l("resource/v1/search-school")
    j_2<ResultModel<ResultPage<SearchSchool.Ret>>> searchSchool(@a_2 ReqModel req);
}
