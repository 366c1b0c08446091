/*
 * Implements the message-centre requests against MsgApi: each is wrapped by build(), issued on the
 * MsgApi service from api(), and subscribed by call(), which delivers the result to the callback
 * on the main thread.
 */
package io.mivorio.app.data.source;

import com.trello.rxlifecycle3.LifecycleTransformer;

import app.net.ApiCallback;

import io.mivorio.app.data.entity.MsgList;
import io.mivorio.app.data.entity.MsgUnRead;
import io.mivorio.app.data.model.ResultPage;
import io.mivorio.app.data.source.api.MsgApi;

public class MsgRepository extends BaseRepository<MsgApi> implements IMsgRepository {
    public MsgRepository(LifecycleTransformer lt) {
        super(lt);
    }

    @Override
    public void getMsgList(MsgList.Req req, ApiCallback<ResultPage<MsgList.Ret>> callback) {
        call(api().getMsgList(build(req)), callback);
    }

    @Override
    public void getMsgUnRead(MsgUnRead.Req req, ApiCallback<MsgUnRead.Ret> callback) {
        call(api().getMsgUnRead(build(req)), callback);
    }
}
