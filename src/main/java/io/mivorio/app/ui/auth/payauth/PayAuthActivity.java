/*
 * Runs the pay-to-join step of registration with Alipay. The presenter loads reasons and a price
 * once it is set and again on each retry. showPayReasons lists the reasons and puts the price text
 * on the pay button. A tap calls pay, and the order string passed to showOrderInfo is handed to
 * the Alipay SDK off the main thread. The result map goes back through syncOrder, and onPayJoined
 * marks registration finished.
 */
package io.mivorio.app.ui.auth.payauth;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import io.mivorio.app.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.ui.adapter.PayJoinReasonAdapter;
import app.user.UserStore;
import app.reg.pay.RegPayPresenter;
import app.reg.pay.RegPayPresenterImpl;
import app.reg.pay.RegPayView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.RegPayJoinReason;
import io.mivorio.app.enums.PayType;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.ui.main.MainActivity;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayAuthActivity extends BaseLoadingActivity<RegPayPresenter> implements RegPayView {
    public QMUIRoundButton mBtnPay;
    public RecyclerView mRvContent;

    public List<RegPayJoinReason.Reason> reasons;
    public PayJoinReasonAdapter adapter;
    /**
     * Holds the data last passed to showPayReasons. The pay button's label comes from its price
     * string.
     */
    public RegPayJoinReason.Ret payInfo;

    @Override
    public void showOrderInfo(String order) {
        // payV2 blocks until the Alipay flow returns, so it runs on the io scheduler. Only the
        // result is moved to the main thread, where the presenter is called.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                PayTask payTask = new PayTask(PayAuthActivity.this);
                // The second argument asks the SDK to show its own loading indicator. The returned
                // map is passed to syncOrder unchanged.
                Map<String, String> stringStringMap = payTask.payV2(order, true);
                e.onNext(stringStringMap);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> stringStringMap) throws Exception {
                        presenter.syncOrder(PayType.AliPay, stringStringMap);
                    }
                });
    }

    @Override
    public void initViews() {
        reasons = new ArrayList<>();
        adapter = new PayJoinReasonAdapter(reasons);
        mRvContent.setAdapter(adapter);
    }

    public void pay() {
        presenter.pay(PayType.AliPay);
    }

    @Override
    public void bindListeners() {
        addLoadingView();
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, PayAuthActivity.class));
    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.loadPayReasons();
    }

    @Override
    public RegPayPresenter createPresenter() {
        return new RegPayPresenterImpl(context, lifecycleTransformer, this);
    }

    @Override
    public void setPresenter(RegPayPresenter regPayPresenter) {
        super.setPresenter(regPayPresenter);
        // This follows the same pattern as onRetry: loading begins as soon as the presenter is
        // attached.
        onRetry();
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public void showPayReasons(RegPayJoinReason.Ret ret) {
        this.payInfo = ret;
        // The list given to the adapter in initViews is cleared and refilled in place, and then
        // the adapter is notified.
        reasons.clear();
        reasons.addAll(payInfo.getReasons());
        adapter.notifyDataSetChanged();

        mBtnPay.setText(payInfo.getPriceStr());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_auth;
    }

    @Override
    public void onPayJoined() {
        UserStore.setRegistStep(RegistStep.FINISH);
        MainActivity.restartTask(context);
    }

}
