package io.mivorio.app.data.source.api;

import e.b.j_2;

import io.mivorio.app.data.entity.DelRecentContact;
import io.mivorio.app.data.entity.RecentContact;
import io.mivorio.app.data.entity.RecentContactDetail;
import io.mivorio.app.data.entity.RecommendList;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;

import java.util.List;

import k.z.a_2;
import k.z.l;

public interface ImApi {

    @l("im/v1/del-recent-contact")
    j_2<ResultModel<DelRecentContact.Ret>> delRecentContact(@a_2 ReqModel req);


    @l("im/v1/recent-contact-detail")
    j_2<ResultModel<RecentContact.Ret>> getRecentContactDetail(@a_2 ReqModel req);


    @l("im/v1/recent-contact-list")
    j_2<ResultModel<List<RecentContact.Ret>>> getRecentContactList(@a_2 ReqModel req);


    @l("im/v1/recommend-list")
    j_2<ResultModel<List<RecommendList.Ret>>> getRecommendList(@a_2 ReqModel req);


    @l("im/v1/recent-contact-list-detail")
    j_2<ResultModel<RecentContactDetail.Ret>> recentContactListDetail(@a_2 ReqModel req);
}
