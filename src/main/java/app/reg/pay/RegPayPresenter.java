/*
 * Declares the paid-registration actions: loading pay reasons, starting a payment and syncing its
 * result.
 */
package app.reg.pay;

import app.base.mvp.Presenter;

import io.mivorio.app.enums.PayType;

import java.util.Map;

public interface RegPayPresenter extends Presenter {


    void loadPayReasons();

    void pay(PayType type);

    void syncOrder(PayType type, Map<String, String> aliResult);
}
