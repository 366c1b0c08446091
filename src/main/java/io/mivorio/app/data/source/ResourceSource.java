/*
 * Implements school search and occupation lookup against ResourceApi using the shared build(),
 * api() and call() pipeline from BaseRepository.
 */
package io.mivorio.app.data.source;

import com.trello.rxlifecycle3.LifecycleTransformer;

import app.net.ApiCallback;

import io.mivorio.app.data.entity.GetAllOccupation;
import io.mivorio.app.data.entity.SearchSchool;
import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.data.model.ResultPage;
import io.mivorio.app.data.source.api.ResourceApi;

import java.util.List;

public class ResourceSource extends BaseRepository<ResourceApi> implements IResourceSource {
    public ResourceSource(LifecycleTransformer lt) {
        super(lt);
    }

    @Override
    public void searchSchool(SearchSchool.Req req, ApiCallback<ResultPage<SearchSchool.Ret>> callback) {
        call(api().searchSchool(build(req)), callback);
    }

    @Override
    public void getAllOccupation(ReqParam param, ApiCallback<List<GetAllOccupation.Ret>> callback) {
        // The ReqParam goes to build() like any other payload, so it ends up as the data of a
        // ReqModel too.
        call(api().getAllOccupation(build(param)), callback);
    }
}
