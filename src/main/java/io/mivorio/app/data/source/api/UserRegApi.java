package io.mivorio.app.data.source.api;

import e.b.j_2;

import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.entity.RegAuthGameList;
import io.mivorio.app.data.entity.RegAuthList;
import io.mivorio.app.data.entity.RegChoosePhoto;
import io.mivorio.app.data.entity.RegPayJoin;
import io.mivorio.app.data.entity.RegPayJoinReason;
import io.mivorio.app.data.entity.RegQuestionList;
import io.mivorio.app.data.entity.RegUploadPhoto;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;

import java.util.List;

import k.z.a_2;
import k.z.l;

public interface UserRegApi {

    @l("user-reg/v1/auth-submit")
    j_2<ResultModel<Object>> authSubmit(@a_2 ReqModel req);

    @l("user-reg/v1/reg-auth-game-list")
    j_2<ResultModel<List<RegAuthGameList.Ret>>> regAuthGameList(@a_2 ReqModel req);

    @l("user-reg/v1/reg-auth-list")
    j_2<ResultModel<RegAuthList.Ret>> regAuthList(@a_2 ReqModel req);


    @l("user-reg/v1/reg-choose-photo")
    j_2<ResultModel<RegChoosePhoto.Ret>> regChoosePhoto(@a_2 ReqModel req);


    @l("user-reg/v1/reg-choose-sex")
    j_2<ResultModel<Object>> regChooseSex(@a_2 ReqModel req);


    @l("user-reg/v1/reg-invite-join")
    j_2<ResultModel<Object>> regInviteJoin(@a_2 ReqModel req);


    @l("user-reg/v1/reg-pay-join")
    j_2<ResultModel<RegPayJoin.Ret>> regPayJoin(@a_2 ReqModel req);


    @l("user-reg/v1/reg-pay-join-reason")
    j_2<ResultModel<RegPayJoinReason.Ret>> regPayJoinReason(@a_2 ReqModel req);


    @l("user-reg/v1/reg-question-answer")
    j_2<ResultModel<BaseUserInfo.Ret>> regQuestionAnswer(@a_2 ReqModel req);


    @l("user-reg/v1/reg-question-list")
    j_2<ResultModel<List<RegQuestionList.Ret>>> regQuestionList(@a_2 ReqModel req);


    @l("user-reg/v1/reg-save-user-info")
    j_2<ResultModel<Object>> regSaveUserInfo(@a_2 ReqModel req);


    @l("user-reg/v1/reg-upload-face")
    j_2<ResultModel<Object>> regUploadFace(@a_2 ReqModel req);


    @l("user-reg/v1/reg-upload-photo")
    j_2<ResultModel<RegUploadPhoto.Ret>> regUploadPhoto(@a_2 ReqModel req);
}
