/*
 * Searches AMap points of interest around a point page by page, running the blocking search off
 * the main thread and delivering each page to the registered view. One PoiSearch and its Query are
 * built once and reused, so every call rewrites the query's page size, page number and location
 * before it searches. The searching flag lets only one search run at a time, and currentPage
 * records the last page that loaded.
 */
package app.poi.search;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("rawtypes")
public class PoiPresenterImpl implements PoiView {
    public final Context context;
    public final LifecycleTransformer lifecycle;
    public final PoiPresenter view;
    /**
     * Set when a search starts and cleared on completion or error; calls made in between are
     * dropped, not queued.
     */
    public AtomicBoolean searching;
    public PoiSearch.Query query;
    public PoiSearch poiSearch;
    public int pageSize = 10; // poi查询每页10条
    /**
     * Last page delivered successfully, with 0 meaning none yet. It advances only in the success
     * consumer, so a failed page is requested again on the next call.
     */
    public int currentPage = 0;

    public PoiPresenterImpl(Context context, LifecycleTransformer lifecycle, PoiPresenter view) {
        this.context = context;
        this.lifecycle = lifecycle;
        this.view = view;
        this.view.setPresenter(this);
        this.searching = new AtomicBoolean();
        // The keyword is empty, so results depend only on the location and these categories.
        this.query = new PoiSearch.Query("", "餐饮服务|商务住宅|生活服务|通行设施|标志性建筑物|热点地名");
        this.poiSearch = new PoiSearch(context, query);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void searchNearby(LatLonPoint point, boolean isFirstPage) {
        if (searching.get()) return;
        searching.set(true);
        query.setPageSize(pageSize);// 设置每页最多返回多少条poiitem
        if (isFirstPage) {
            query.setPageNum(1);
        } else {
            // For example, after pages 1 and 2 have loaded, currentPage is 2, so the next
            // non-first call requests page 3.
            query.setPageNum(currentPage + 1);
        }
        query.setLocation(point);

        Observable.create(new ObservableOnSubscribe<List<PoiItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PoiItem>> emitter) throws Exception {
                // Runs on an io thread because searchPOI blocks until the search returns.
                emitter.onNext(poiSearch.searchPOI().getPois());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle)
                .subscribe(new Consumer<List<PoiItem>>() {
                    @Override
                    public void accept(List<PoiItem> pois) throws Exception {
                        if (isFirstPage) {
                            currentPage = 1;
                        } else {
                            currentPage += 1;
                        }
                        view.showPois(pois, isFirstPage);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // the completion action does not run after an error
                        searching.set(false);
                        view.showPois(null, isFirstPage);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        searching.set(false);
                    }
                });
    }
}
