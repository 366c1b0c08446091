package app.reg.pay;

import app.base.mvp.Presenter;

import io.mivorio.app.enums.PayType;

public interface RegPayPresenter extends Presenter {


    void loadPayReasons();

    void pay(PayType type);
}
