/*
 * Runs paid registration in three calls. loadPayReasons fills the page. pay asks the server for
 * order info for the chosen PayType and hands that string to the view. syncOrder sends a payment's
 * result map back and then tells the view the paid join is done. Registration requests go through
 * the UserRegRepository field, while each sync goes through a fresh UserRepository built from the
 * same client transformer.
 */
package app.reg.pay;

import android.app.Dialog;
import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.base.viewinterface.IPageLoadingView;
import io.mivorio.app.data.entity.OrderSync;
import io.mivorio.app.data.entity.RegPayJoin;
import io.mivorio.app.data.entity.RegPayJoinReason;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRegRepository;
import io.mivorio.app.data.source.UserRepository;
import io.mivorio.app.enums.PayType;

import java.util.Map;

public class RegPayPresenterImpl implements RegPayPresenter {

    /**
     * Lifecycle transformer given to the registration repository and to each UserRepository made
     * in syncOrder.
     */
    public final LifecycleTransformer client;
    public final RegPayView view;
    public final UserRegRepository repository;

    public RegPayPresenterImpl(Context context, LifecycleTransformer client, RegPayView view) {
        this.client = client;
        this.view = view;
        this.repository = new UserRegRepository(this.client);
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadPayReasons() {
        repository.regPayJoinReason(
                new RegPayJoinReason.Req(),
                new ApiCallback<RegPayJoinReason.Ret>() {
                    @Override
                    public void onFailure(ApiException ex) {
                        // the error message is not shown on this page
                        ex.getDisplayMessage();
                        view.setLoadingState(IPageLoadingView.LoadingState.ERROR);
                    }

                    @Override
                    public void onSuccess(ResultModel<RegPayJoinReason.Ret> model) {
                        view.showPayReasons(model.getData());
                        view.hideLoading();
                    }
                }
        );
    }

    @Override
    public void pay(PayType type) {
        Dialog dialog = view.getLoadingDialog();
        RegPayJoin.Req req = new RegPayJoin.Req(type);
        ApiCallback<RegPayJoin.Ret> callback = new ApiCallback<RegPayJoin.Ret>(){

            @Override
            public void onFailure(ApiException ex) {
                view.showToast(ex.getDisplayMessage());
            }

            @Override
            public void onSuccess(ResultModel<RegPayJoin.Ret> model) {
                // Only the order-info string reaches the view; other response fields stay here.
                view.showOrderInfo(model.getData().getOrderInfo());
            }
        };
        callback.setDialog(dialog);
        repository.regPayJoin(req, callback);
    }

    /** Hands the payment's result on as the super-like purchase does: paid → order-sync → joined. */
    @Override
    public void syncOrder(PayType type, Map<String, String> aliResult) {
        // aliResult must be non-null. Any resultStatus other than the exact string "9000" ends
        // here with a fixed toast and no sync request. That includes a missing key (get returns
        // null) and "9000 " with a trailing space.
        if (!"9000".equals(aliResult.get("resultStatus"))) {
            view.showToast("支付失败!");
            return;
        }
        // No dialog is attached until after a passing status check, so a rejected result never
        // touches the loading dialog.
        ApiCallback<OrderSync.Ret> callback = new ApiCallback<OrderSync.Ret>() {
            @Override
            public void onFailure(ApiException ex) {
                view.showToast(ex.getDisplayMessage());
            }

            @Override
            public void onSuccess(ResultModel<OrderSync.Ret> model) {
                view.onPayJoined();
            }
        };
        callback.setDialog(view.getLoadingDialog());
        // A new UserRepository is built on each call from client, because the presenter keeps only
        // a UserRegRepository field. The whole result map is sent along with the PayType.
        new UserRepository(client).orderSync(new OrderSync.Req(type, aliResult), callback);
    }
}
