package io.mivorio.app.data.source.api;

import e.b.j_2;

import io.mivorio.app.data.entity.AppUpdate;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;

import k.z.a_2;
import k.z.l;

public interface AppApi {

    @l("v1/update")
    j_2<ResultModel<AppUpdate.Ret>> checkUpdate(@a_2 ReqModel req);
}
