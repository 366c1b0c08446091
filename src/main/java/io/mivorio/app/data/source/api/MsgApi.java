package io.mivorio.app.data.source.api;

import e.b.j_2;

import io.mivorio.app.data.entity.MsgList;
import io.mivorio.app.data.entity.MsgUnRead;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;

import k.z.a_2;
import k.z.l;

public interface MsgApi {

    @l("msg/v1/list")
    j_2<ResultModel<ResultPage<MsgList.Ret>>> getMsgList(@a_2 ReqModel req);


    @l("msg/v1/unread")
    j_2<ResultModel<MsgUnRead.Ret>> getMsgUnRead(@a_2 ReqModel req);

}
