package io.mivorio.app.data.source.api;

import e.b.j_2;

import io.mivorio.app.data.entity.GetBrowsedList;
import io.mivorio.app.data.entity.GetLikeType;
import io.mivorio.app.data.entity.Meet;
import io.mivorio.app.data.entity.MeetCtrl;
import io.mivorio.app.data.entity.WatchWechat;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;

import k.z.a_2;
import k.z.l;

public interface MeetApi {

    @l("meet/v1/get-browsed-list")
    j_2<ResultModel<ResultPage<GetBrowsedList.Ret>>> getBrowsedList(@a_2 ReqModel req);

    @l("meet/v1/get-like-type")
    j_2<ResultModel<GetLikeType.Ret>> getLikeType(@a_2 ReqModel req);


    @l("meet/v1/recommend-list")
    j_2<ResultModel<Meet.Ret>> getMeetList(@a_2 ReqModel req);


    @l("meet/v1/recommend-ctrl")
    j_2<ResultModel<MeetCtrl.Ret>> meetCtrl(@a_2 ReqModel req);


    @l("meet/v1/watch-wechat")
    j_2<ResultModel<WatchWechat.Ret>> watchWechat(@a_2 ReqModel req);
}
