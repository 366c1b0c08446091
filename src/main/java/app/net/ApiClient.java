/*
 * Builds one shared Retrofit instance for the configured base url, using an OkHttp client from
 * HttpClientFactory, the app's Gson for conversion and RxJava 2 call adapters, and hands out
 * service proxies for it. Proxies are created once per interface class and kept in serviceCache,
 * which both createService and request fill. request lets callers name a service method by string:
 * it signs the payload into a ReqModel, invokes that method reflectively and returns its
 * Observable.
 */
package app.net;

import android.content.Context;

import app.image.ApiConfig;
import io.mivorio.app.util.JsonUtils;

import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;

import io.reactivex.Observable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public Context context;
    public final Retrofit retrofit;
    public final Map<Class, Object> serviceCache = new ConcurrentHashMap<>();

    public static ApiClient instance;

    public ApiClient(Context context) {
        this.context = context;
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ApiConfig.getBaseUrl());
        builder.client(HttpClientFactory.createClient("API的Http请求", ApiConfig.getBaseUrl()));
        builder.addConverterFactory(GsonConverterFactory.create(JsonUtils.gson));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = builder.build();
    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    // Keeps the application context so the shared instance does not hold on to the
                    // caller's activity or other short-lived context.
                    instance = new ApiClient(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 创建并缓存接口实例
     */
    public <T> T createService(final Class<T> service) throws Exception{
        Object innerService = serviceCache.get(service);
        if(innerService == null){
            // Re-reading the map under the lock means that when two threads miss the cache at
            // once, only one proxy is still created per class.
            synchronized (serviceCache){
                innerService = serviceCache.get(service);
                if(innerService == null){
                    innerService = retrofit.create(service);
                    serviceCache.put(service, innerService);
                }
            }
        }
        return (T)innerService;
    }

    /**
     * 调用方法 执行ApiService里面接口对应的方法并且得到对应的响应
     */
    public Observable<ResultModel> request(Class service, String method, Object data) {
        ReqModel reqModel = ReqModel.newInstance(context).setData(data).toSign();
        Object innerService = serviceCache.get(service);
        if (innerService == null) {
            synchronized (serviceCache) {
                innerService = serviceCache.get(service);
                if (innerService == null) {
                    innerService = retrofit.create(service);
                    serviceCache.put(service, innerService);
                }
            }
        }

        try {
            // Looks up a method with exactly one ReqModel parameter, so for the name "login" the
            // service must declare login(ReqModel); any other signature ends in
            // NoSuchMethodException.
            Method m = innerService.getClass().getDeclaredMethod(method, ReqModel.class);

            return (Observable<ResultModel>) m.invoke(innerService, reqModel);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Reached when lookup or invocation fails; the exception is only printed, so callers
        // receive null instead of an Observable.
        return null;
    }
}
