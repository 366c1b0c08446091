package app.reg.pay;

import android.app.Dialog;
import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.base.viewinterface.IPageLoadingView;
import io.mivorio.app.data.entity.RegPayJoin;
import io.mivorio.app.data.entity.RegPayJoinReason;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRegRepository;
import io.mivorio.app.enums.PayType;

public class RegPayPresenterImpl implements RegPayPresenter {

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
                view.showOrderInfo(model.getData().getOrderInfo());
            }
        };
        callback.setDialog(dialog);
        repository.regPayJoin(req, callback);
    }
}
