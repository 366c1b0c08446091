/*
 * Shared request pipeline for the repositories: a subclass names its API interface as the type
 * argument, api() creates that service by reflection, build() wraps each payload in a ReqModel,
 * and call() runs the request on the IO scheduler and hands results to an ApiObserver on the
 * Android main thread.
 */
package io.mivorio.app.data.source;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle3.LifecycleTransformer;

import app.net.ApiClient;
import app.net.ApiObserver;
import app.net.ApiCallback;
import app.util.AppContext;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.mivorio.app.App;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseRepository<T> {
    /**
     * Optional; when null, call() skips lifecycle binding.
     */
    public LifecycleTransformer mLt;
    public ApiClient mRetrofit = ApiClient.getInstance(App.getInstance());

    public BaseRepository(LifecycleTransformer lt) {
        mLt = lt;
    }

    /**
     * 构建api
     */
    public T api() {
        try {
            // Reads the type argument of the direct superclass, so for IMRepository ts[0] is
            // ImApi; if the runtime class is not such a directly parameterized subclass, the cast
            // fails, the error is logged and null is returned.
            Type type = getClass().getGenericSuperclass();
            ParameterizedType p = (ParameterizedType) type;
            Type[] ts = p.getActualTypeArguments();
            return (T) mRetrofit.createService((Class<?>) ts[0]);
        } catch (Exception e) {
            Logger.e(e, "构建请求出错！");
        }
        return null;
    }

    /**
     * 构建ReqModel
     */
    public ReqModel build(Object data) {
        return ReqModel.newInstance(AppContext.getContext())
                .setData(data)
                .toSign();
    }

    /**
     * 构建观察者
     * @param callback 调用者的回调接口
     */
    public <R> Observer<ResultModel<R>> buildObserver(ApiCallback callback) {
        return new ApiObserver<>(AppContext.getContext(), callback);
    }

    /**
     * 统一处理结果返回线程
     */
    public <R> Observable<ResultModel<R>> call(Observable<ResultModel<R>> o) {
        if (null != mLt) {
            // The transformer is composed before observeOn, so lifecycle binding sits upstream of
            // the switch to the main thread.
            o = o.subscribeOn(Schedulers.io()).compose(mLt).observeOn(AndroidSchedulers.mainThread());
        } else {
            o = o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return o;
    }

    /**
     * 统一处理结果返回线程
     */
    public <R> Observable<ResultModel<R>> call(Observable<ResultModel<R>> o, ApiCallback<R> callback) {
        if (null != mLt) {
            o = o.subscribeOn(Schedulers.io()).compose(mLt).observeOn(AndroidSchedulers.mainThread());
        } else {
            o = o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        // Subscribing here starts the request; a caller that subscribes to the returned Observable
        // adds a second subscription.
        o.subscribe(buildObserver(callback));

        return o;
    }
}
