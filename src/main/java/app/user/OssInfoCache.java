/*
 * Supplies OSS upload credentials as an Observable. While they are in a timed cache they are
 * served from it; otherwise they are fetched from the server and cached for the expiration the
 * server returns. The singleton means every caller reads the same cache entry. The lookup runs
 * again on each subscription, so nothing happens until a subscriber arrives.
 */
package app.user;

import android.content.Context;

import app.util.TimedCache;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiException;
import app.net.ApiObserver;

import io.mivorio.app.data.entity.OssInfo;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.api.UserApi;

public class OssInfoCache {
    private String cacheKey = "cache_oss_info";

    private static OssInfoCache instance;

    public static OssInfoCache getInstance(){
        if (instance == null) {
            synchronized (OssInfoCache.class) {
                if (instance == null) {
                    instance = new OssInfoCache();
                }
            }
        }
        return instance;
    }



    public Observable<OssInfo.Ret> fetchOssInfo(final Context context){
        return Observable.create(new ObservableOnSubscribe<OssInfo.Ret>() {
            @Override
            public void subscribe(final ObservableEmitter<OssInfo.Ret> emitter) throws Exception {

                // The cache is checked at subscription time, so two subscriptions made before the
                // first response both miss and both call the server.
                OssInfo.Ret cached = (OssInfo.Ret) TimedCache.getInstance().get(cacheKey);
                if (cached != null){
                    emitter.onNext(cached);
                    emitter.onComplete();
                    return;
                }

                ApiClient.getInstance(context)
                        .request(UserApi.class, "getOssInfo", new OssInfo.Req())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<>(context, new ApiCallback<OssInfo.Ret>() {
                            @Override
                            public void onFailure(ApiException e) {
                                // Only the API error's message is kept; the subscriber receives a
                                // plain Exception.
                                emitter.onError(new Exception(e.getMsg()));
                            }

                            @Override
                            public void onSuccess(ResultModel<OssInfo.Ret> model) {
                                // The entry's lifetime is taken from the expiration value of the
                                // returned credentials.
                                TimedCache.getInstance().put(cacheKey, model.getData(),model.getData().getExpiration());
                                emitter.onNext(model.getData());
                                emitter.onComplete();
                            }
                        }));
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    }
}
