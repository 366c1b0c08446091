/*
 * Routes the update-check request through BaseRepository: build() wraps it, the AppApi service
 * issues it, and call() delivers the result to the callback on the Android main thread.
 */
package io.mivorio.app.data.source;

import com.trello.rxlifecycle3.LifecycleTransformer;

import app.net.ApiCallback;

import io.mivorio.app.data.entity.AppUpdate;
import io.mivorio.app.data.source.api.AppApi;

public class AppRepository extends BaseRepository<AppApi> implements AppSource {
    /**
     * A null lifecycle transformer leaves the request unbound to any lifecycle.
     */
    public AppRepository(LifecycleTransformer lt) {
        super(lt);
    }

    @Override
    public void checkUpdate(AppUpdate.Req req, ApiCallback<AppUpdate.Ret> callback) {
        call(api().checkUpdate(build(req)), callback);
    }
}
