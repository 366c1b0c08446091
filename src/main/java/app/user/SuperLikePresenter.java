/*
 * Drives the like and super-like flow for a profile. like() sends ordinary likes straight to the
 * meet-control endpoint. A super like first asks the server for the current like state, then
 * either reports an existing result, asks to spend a remaining super like, or offers to buy one
 * with Alipay. The purchase path chains order placement, the Alipay payment, order sync and the
 * final super-like request on one Rx stream. Every result or failure reaches the caller's
 * LikeCallback, while a shared loading tip covers the server work.
 */
package app.user;

import android.app.Activity;
import android.text.Html;

import com.alipay.sdk.app.PayTask;
import io.mivorio.app.R;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiException;
import app.net.ApiObserver;
import app.ui.dialog.BlackListTipAdapter;
import io.mivorio.app.util.JsonUtils;

import io.mivorio.app.data.entity.GetLikeType;
import io.mivorio.app.data.entity.Meet;
import io.mivorio.app.data.entity.MeetCtrl;
import io.mivorio.app.data.entity.OrderSync;
import io.mivorio.app.data.entity.PlaceOrder;
import io.mivorio.app.data.model.ReqModel;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.MeetRepository;
import io.mivorio.app.data.source.UserRepository;
import io.mivorio.app.data.source.api.MeetApi;
import io.mivorio.app.data.source.api.UserApi;
import io.mivorio.app.enums.LikeType;
import io.mivorio.app.enums.PayType;
import io.mivorio.app.enums.Product;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SuperLikePresenter {
    private final Activity activity;

    /**
     * Applied with compose() to the checkLikeType and buySuperLike streams, tying those requests
     * to the host's lifecycle.
     */
    private final com.trello.rxlifecycle3.LifecycleTransformer lifecycle;

    /**
     * Built once in the constructor; handed to the like-type callback and shown or dismissed by
     * the purchase chain through runOnUiThread.
     */
    private final com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog;

    /**
     * Holds the subscription of the most recent buySuperLike call, assigned in doOnSubscribe.
     */
    private io.reactivex.disposables.Disposable disposable;

    /**
     * The Activity serves both as the owner of the dialogs and as the context for ApiClient and
     * ReqModel.
     */
    public SuperLikePresenter(Activity activity, com.trello.rxlifecycle3.LifecycleTransformer lifecycle) {
        this.activity = activity;
        this.lifecycle = lifecycle;

        new MeetRepository(lifecycle);
        new UserRepository(lifecycle);

        com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder loadingDialogBuilder = new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(activity);
        loadingDialogBuilder.setIconType(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING);
        loadingDialogBuilder.setTipWord(activity.getString(R.string.loading_text));
        this.loadingDialog = loadingDialogBuilder.create(false);
    }

    /**
     * onStart2 is called just before a like request actually goes out (after confirmation or
     * payment), so the UI can react at that point rather than during the type check.
     */
    public static abstract class LikeCallback<T> extends ApiCallback<T> {
        public abstract void onStart2();
    }


    /**
     * Asks the server for the like state toward index's user and chooses one of four outcomes.
     * Example: paired false, likeType not SUPERLIKE and residueSuperLike 3 gives a confirm dialog
     * showing 3; residueSuperLike 0 gives a purchase dialog showing likeCardPrice. An exception
     * while building the request is reported as an ApiException with code -1.
     */
    public void checkLikeType(Meet.UserIndex index, boolean paired, LikeCallback<MeetCtrl.Ret> callback) {
        try {

            ApiClient.getInstance(activity)
                    .createService(MeetApi.class)
                    .getLikeType(ReqModel.newInstance(activity).setData(
                            new GetLikeType.Req(index.getId())
                    ).toSign())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(lifecycle)
                    .subscribe(new ApiObserver(activity, new ApiCallback<GetLikeType.Ret>(loadingDialog) {
                        @Override
                        public void onSuccess(ResultModel<GetLikeType.Ret> model) {
                            // If the caller already treats the pair as matched and the server
                            // reports a pairing or an existing super like, no request is sent; a
                            // synthetic success with code 0, carrying the paired flag and wechat
                            // value, is handed back.
                            if (paired && (
                                    model.getData().isPaired() ||
                                            model.getData().getLikeType() == LikeType.SUPERLIKE)

                            ) {
                                ResultModel<MeetCtrl.Ret> rr = new ResultModel<>();

                                rr.setCode(0);
                                MeetCtrl.Ret r = new MeetCtrl.Ret();
                                r.setPaired(model.getData().isPaired());
                                r.setWechat(model.getData().getWechat());
                                rr.setData(r);
                                callback.onSuccess(rr);
                            } else if (model.getData().getLikeType() == LikeType.SUPERLIKE) {
                                ResultModel<MeetCtrl.Ret> rr = new ResultModel<>();
                                rr.setCode(0);
                                MeetCtrl.Ret r = new MeetCtrl.Ret();
                                r.setPaired(model.getData().isPaired());
                                r.setWechat(model.getData().getWechat());
                                rr.setData(r);
                                callback.onSuccess(rr);
                            } else if (model.getData().getResidueSuperLike() > 0) {
                                showSuperLikeConfirm(index, model.getData().getResidueSuperLike(), callback);
                            } else {
                                // None remain, so the user is offered a purchase at the
                                // server-supplied price.
                                showSuperLikeBuyConfirm(index, model.getData().getLikeCardPrice(), callback);
                            }
                        }

                        @Override
                        public void onFailure(ApiException exception) {
                            callback.onFailure(exception);
                        }
                    }));
        } catch (Exception e) {
            callback.onFailure(new ApiException(-1, "失败"));
        }
    }

    /**
     * Only SUPERLIKE goes through the check-and-confirm flow; any other type is sent at once.
     */
    public void like(Meet.UserIndex userIndex, LikeType likeType, boolean paired, LikeCallback<MeetCtrl.Ret> callback) {
        if (likeType == LikeType.SUPERLIKE) {
            checkLikeType(userIndex, paired, callback);
        } else {
            sendLike(userIndex, likeType, callback);
        }
    }

    /**
     * Posts the like to meetCtrl and routes the response into callback through ApiObserver.
     * onStart2 fires before the request is built, and the response is emitted 200 ms late because
     * of the delay operator.
     */
    private void sendLike(Meet.UserIndex userIndex, LikeType likeType, LikeCallback<MeetCtrl.Ret> callback) {
        try {
            callback.onStart2();

            ApiClient.getInstance(activity)
                    .createService(MeetApi.class)
                    .meetCtrl(ReqModel.newInstance(activity).setData(
                            new MeetCtrl.Req(userIndex.getId(), likeType)
                    ).toSign())
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(activity, callback));
        } catch (Exception e) {
            callback.onFailure(new ApiException(-1, "失败"));
        }
    }


    /**
     * Buys one super like with payType and applies it to user id. The steps run in order on the io
     * scheduler: placeOrder, Alipay payV2 on the returned order info, orderSync with the raw
     * Alipay result map, then meetCtrl with SUPERLIKE. An exception at any step ends the chain and
     * reaches the callback's failure through ApiObserver.
     */
    public void buySuperLike(PayType payType, String id, LikeCallback<MeetCtrl.Ret> callback) {
        try {
            MeetApi meetApi = ApiClient.getInstance(activity)
                    .createService(MeetApi.class);

            UserApi userApi = ApiClient.getInstance(activity)
                    .createService(UserApi.class);


            showLoading();
            userApi.placeOrder(ReqModel.newInstance(activity).setData(new PlaceOrder.Req(payType, Product.Super_Like)).toSign())
                    .map(new io.reactivex.functions.Function<ResultModel<PlaceOrder.Ret>, Map<String, String>>() {
                        @Override
                        public Map<String, String> apply(ResultModel<PlaceOrder.Ret> model) throws Exception {
                            dismissLoadingDialog();

                            // A failed order reply aborts the chain with the server's message.
                            if (!model.isSuccess()) {
                                throw new Exception(model.getMsg());
                            }

                            // payV2 blocks until the payment UI returns, which is why it runs
                            // inside map on the io thread.
                            PayTask alipay = new PayTask(activity);
                            Map<String, String> alipayResult = alipay.payV2(model.getData().getOrderInfo(), true);
                            // Any resultStatus other than "9000" counts as a failed payment; the
                            // whole result map is logged as JSON before the chain aborts.
                            if (!"9000".equals(alipayResult.get("resultStatus"))) {
                                com.orhanobut.logger.Logger.d("支付失败：" + JsonUtils.toJson(alipayResult));
                                throw new Exception("支付失败!");
                            }

                            return alipayResult;
                        }
                    })
                    .flatMap(new io.reactivex.functions.Function<Map<String, String>, io.reactivex.ObservableSource<ResultModel<OrderSync.Ret>>>() {
                        @Override
                        public io.reactivex.ObservableSource<ResultModel<OrderSync.Ret>> apply(Map<String, String> alipayResult) throws Exception {

                            // This step runs on the io scheduler, so onStart2 is posted to the UI
                            // thread; the sleep then pauses this io thread 200 ms before orderSync
                            // is issued.
                            if (callback != null) {
                                activity.runOnUiThread(callback::onStart2);
                                Thread.sleep(200);
                            }
                            // The server receives the payment type and the full Alipay result to
                            // confirm the order.
                            return userApi.orderSync(ReqModel.newInstance(activity).setData(new OrderSync.Req(payType, alipayResult)).toSign());
                        }
                    })
                    .flatMap(new io.reactivex.functions.Function<ResultModel<OrderSync.Ret>, io.reactivex.ObservableSource<ResultModel<MeetCtrl.Ret>>>() {
                        @Override
                        public io.reactivex.ObservableSource<ResultModel<MeetCtrl.Ret>> apply(ResultModel<OrderSync.Ret> model) throws Exception {
                            // The super like is sent only after a successful sync, using the id
                            // passed to buySuperLike.
                            if (model.isSuccess()) {
                                return meetApi.meetCtrl(ReqModel.newInstance(activity).setData(
                                        new MeetCtrl.Req(id, LikeType.SUPERLIKE)
                                ).toSign());
                            } else {
                                throw new Exception(model.getMsg());
                            }
                        }
                    })
                    .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                        @Override
                        public void accept(io.reactivex.disposables.Disposable d) throws Exception {
                            disposable = d;
                        }
                    })
                    .doFinally(new io.reactivex.functions.Action() {
                        @Override
                        public void run() throws Exception {
                            dismissLoadingDialog();
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(lifecycle)
                    .subscribe(new ApiObserver(activity, callback));


        } catch (Exception e) {
            callback.onFailure(new ApiException(-1, "失败"));
        }
    }

    /**
     * Posts dismiss to the UI thread so it can be called from the io-thread map step.
     */
    private void dismissLoadingDialog() {
        activity.runOnUiThread(loadingDialog::dismiss);
    }

    /**
     * The title and HTML message are filled with the target's sex title and the remaining count.
     * The positive action dismisses the dialog and sends the super like through sendLike, which
     * triggers onStart2.
     */
    private void showSuperLikeConfirm(Meet.UserIndex index, int count, LikeCallback<MeetCtrl.Ret> callback) {
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(activity.getString(R.string.meet_super_like_confirm_title, index.getSex().getTitle()))
                .setMessage(Html.fromHtml(activity.getString(R.string.meet_super_like_confirm_message, count, (index.getSex().getTitle()))))
                .addAction(new BlackListTipAdapter(activity))
                .addAction(0, R.string.query, com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ACTION_PROP_POSITIVE, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog customDialog, int buttonId) {
                        customDialog.dismiss();
                        sendLike(index, LikeType.SUPERLIKE, callback);
                    }
                })
                .show();

    }

    /**
     * Same dialog layout as the spend confirmation, but the message shows the price and the
     * positive action starts a purchase for index's id.
     */
    private void showSuperLikeBuyConfirm(Meet.UserIndex index, float price, LikeCallback<MeetCtrl.Ret> callback) {
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(activity.getString(R.string.meet_super_like_confirm_title, index.getSex().getTitle()))
                .setMessage(Html.fromHtml(activity.getString(R.string.meet_super_like_buy, price, (index.getSex().getTitle()))))
                .addAction(new BlackListTipAdapter(activity))
                .addAction(0, R.string.query, com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ACTION_PROP_POSITIVE, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog customDialog, int buttonId) {
                        customDialog.dismiss();
                        // This path always pays with Alipay.
                        buySuperLike(PayType.AliPay, index.getId(), callback);
                    }
                })
                .show();
    }


    /**
     * Posts show to the UI thread, mirroring dismissLoadingDialog.
     */
    private void showLoading() {
        activity.runOnUiThread(loadingDialog::show);
    }
}
