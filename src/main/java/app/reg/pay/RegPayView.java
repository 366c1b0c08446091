/*
 * Gives the paid-registration screen its pay reasons, the order info for a payment, and word that
 * the paid join is done.
 */
package app.reg.pay;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.RegPayJoinReason;

public interface RegPayView extends PresenterHolder<RegPayPresenter>, ToastView, LoadingView {


    void showPayReasons(RegPayJoinReason.Ret ret);

    void showOrderInfo(String orderInfo);

    void onPayJoined();
}
