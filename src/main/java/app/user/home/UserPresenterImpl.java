/*
 * Buys a super-like through Alipay in three chained steps: place an order on the server, run the
 * Alipay payment with the returned order info, then sync the payment result back to the server.
 * The caller's callback receives either the final sync result or the first failure. The
 * constructor registers itself with the view.
 */
package app.user.home;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.trello.rxlifecycle3.LifecycleTransformer;

import app.net.ApiCallback;
import app.net.ApiException;
import io.mivorio.app.data.entity.OrderSync;
import io.mivorio.app.data.entity.PlaceOrder;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRepository;
import io.mivorio.app.enums.PayType;
import io.mivorio.app.enums.Product;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UserPresenterImpl implements UserView {
    public final LifecycleTransformer host;
    public final UserPresenter view;
    private final Context context;
    private final UserRepository repository;

    public UserPresenterImpl(Context context, LifecycleTransformer host, UserPresenter view) {
        this.host = host;
        this.view = view;
        this.context = context;

        repository = new UserRepository(this.host);
        this.view.setPresenter(this);
    }

    @Override
    public void buySuperLike(ApiCallback<OrderSync.Ret> callback) {
        // The order is always for Super_Like paid by AliPay; if placing it fails, no payment is
        // attempted.
        repository.placeOrder(new PlaceOrder.Req(PayType.AliPay, Product.Super_Like), new ApiCallback<PlaceOrder.Ret>() {
            @Override
            public void onSuccess(ResultModel<PlaceOrder.Ret> result) {
                // The context must be an Activity, or the cast throws. payV2 blocks, so it runs on
                // an io thread and its result is observed back on the main thread.
                Observable.fromCallable(() -> new PayTask((Activity) context).payV2(result.getData().getOrderInfo(), true))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose((LifecycleTransformer<Map<String, String>>) host)
                        .subscribe(alipayResult -> {
                            // Only a resultStatus of "9000" goes on to orderSync, which receives
                            // the whole result map. Any other status, or a missing one, fails the
                            // callback with code -1.
                            if ("9000".equals(alipayResult.get("resultStatus"))) {
                                repository.orderSync(new OrderSync.Req(PayType.AliPay, alipayResult), callback);
                            } else {
                                callback.onFailure(new ApiException(-1, "支付失败!"));
                            }
                        });
            }

            @Override
            public void onFailure(ApiException e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public void onDestroy() {

    }

}
