package io.mivorio.app.data.source;

import com.trello.rxlifecycle3.LifecycleTransformer;

import app.net.ApiCallback;
import io.reactivex.Observable;

import io.mivorio.app.data.entity.MsgList;
import io.mivorio.app.data.entity.MsgUnRead;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;
import io.mivorio.app.data.source.api.MsgApi;

public class MsgRepository extends BaseRepository<MsgApi> implements IMsgRepository {
    public MsgRepository(LifecycleTransformer lt) {
        super(lt);
    }

    @Override
    public void getMsgList(MsgList.Req req, ApiCallback<ResultPage<MsgList.Ret>> callback) {
        Observable<ResultModel<ResultPage<MsgList.Ret>>> observable = api().getMsgList(build(req));
        this.call(observable, callback);
    }

    @Override
    public void getMsgUnRead(MsgUnRead.Req req, ApiCallback<MsgUnRead.Ret> callback) {
        Observable<ResultModel<MsgUnRead.Ret>> observable = api().getMsgUnRead(build(req));
        this.call(observable, callback);
    }
}
