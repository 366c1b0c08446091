package app.user.home;

import app.base.mvp.Presenter;
import app.net.ApiCallback;

import io.mivorio.app.data.entity.OrderSync;

/**
 * Request the UI makes to buy a super-like, answered through the given callback.
 */
public interface UserView extends Presenter {
    /** 支付宝购买一张超级喜欢卡：下单、支付、同步订单 */
    void buySuperLike(ApiCallback<OrderSync.Ret> callback);
}
