package io.mivorio.app.data.source;

import com.trello.rxlifecycle3.LifecycleTransformer;

import app.net.ApiCallback;
import io.reactivex.Observable;

import io.mivorio.app.data.entity.GetAllOccupation;
import io.mivorio.app.data.entity.SearchSchool;
import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;
import io.mivorio.app.data.source.api.ResourceApi;

import java.util.List;

public class ResourceSource extends BaseRepository<ResourceApi> implements IResourceSource {
    public ResourceSource(LifecycleTransformer lt) {
        super(lt);
    }

    @Override
    public void searchSchool(SearchSchool.Req req, ApiCallback<ResultPage<SearchSchool.Ret>> callback) {
        Observable<ResultModel<ResultPage<SearchSchool.Ret>>> observable = api().searchSchool(build(req));
        this.call(observable, callback);
    }

    @Override
    public void getAllOccupation(ReqParam param, ApiCallback<List<GetAllOccupation.Ret>> callback) {
        Observable<ResultModel<List<GetAllOccupation.Ret>>> observable = api().getAllOccupation(build(param));
        this.call(observable, callback);
    }
}
