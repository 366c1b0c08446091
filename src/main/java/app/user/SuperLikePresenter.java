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
import app.util.JsonUtils;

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

    private final d.t.a.b_2 lifecycle;

    private final d.q.a.k.f.k_2 loadingDialog;

    private e.b.v.b_2 disposable;

    public SuperLikePresenter(Activity activity, d.t.a.b_2 lifecycle) {
        this.activity = activity;
        this.lifecycle = lifecycle;

        new MeetRepository(lifecycle);
        new UserRepository(lifecycle);

        d.q.a.k.f.k_2.a_2 loadingDialogBuilder = new d.q.a.k.f.k_2.a_2(activity);
        loadingDialogBuilder.a(1);
        loadingDialogBuilder.a(activity.getString(R.string.loading_text));
        this.loadingDialog = loadingDialogBuilder.a(false);
    }

    public static abstract class LikeCallback<T> extends ApiCallback<T> {
        public abstract void onStart2();
    }


    public void checkLikeType(Meet.UserIndex index, boolean paired, LikeCallback<MeetCtrl.Ret> callback) {
        try {

            ApiClient.getInstance(activity)
                    .createService(MeetApi.class)
                    .getLikeType(ReqModel.newInstance(activity).setData(
                            new GetLikeType.Req(index.getId())
                    ).toSign())
                    .b(e.b.b0.b_2.b())
                    .a(e.b.u.b.a_2.a())
                    .a(lifecycle)
                    .a(new ApiObserver(activity, new ApiCallback<GetLikeType.Ret>(loadingDialog) {
                        @Override
                        public void onSuccess(ResultModel<GetLikeType.Ret> model) {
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

    public void like(Meet.UserIndex userIndex, LikeType likeType, boolean paired, LikeCallback<MeetCtrl.Ret> callback) {
        if (likeType == LikeType.SUPERLIKE) {
            checkLikeType(userIndex, paired, callback);
        } else {
            sendLike(userIndex, likeType, callback);
        }
    }

    private void sendLike(Meet.UserIndex userIndex, LikeType likeType, LikeCallback<MeetCtrl.Ret> callback) {
        try {
            callback.onStart2();

            ApiClient.getInstance(activity)
                    .createService(MeetApi.class)
                    .meetCtrl(ReqModel.newInstance(activity).setData(
                            new MeetCtrl.Req(userIndex.getId(), likeType)
                    ).toSign())
                    .a(200L, TimeUnit.MILLISECONDS)
                    .b(e.b.b0.b_2.b())
                    .a(e.b.u.b.a_2.a())
                    .a(new ApiObserver(activity, callback));
        } catch (Exception e) {
            callback.onFailure(new ApiException(-1, "失败"));
        }
    }


    public void buySuperLike(PayType payType, String id, LikeCallback<MeetCtrl.Ret> callback) {
        try {
            MeetApi meetApi = ApiClient.getInstance(activity)
                    .createService(MeetApi.class);

            UserApi userApi = ApiClient.getInstance(activity)
                    .createService(UserApi.class);


            showLoading();
            userApi.placeOrder(ReqModel.newInstance(activity).setData(new PlaceOrder.Req(payType, Product.Super_Like)).toSign())
                    .b(new e.b.x.f_2<ResultModel<PlaceOrder.Ret>, Map<String, String>>() {
                        @Override
                        public Map<String, String> a(ResultModel<PlaceOrder.Ret> model) throws Exception {
                            dismissLoadingDialog();

                            if (!model.isSuccess()) {
                                throw new Exception(model.getMsg());
                            }

                            PayTask alipay = new PayTask(activity);
                            Map<String, String> alipayResult = alipay.payV2(model.getData().getOrderInfo(), true);
                            if (!"9000".equals(alipayResult.get("resultStatus"))) {
                                d.p.a.i_2.a("支付失败：" + JsonUtils.toJson(alipayResult));
                                throw new Exception("支付失败!");
                            }

                            return alipayResult;
                        }
                    })
                    .a(new e.b.x.f_2<Map<String, String>, e.b.m<ResultModel<OrderSync.Ret>>>() {
                        @Override
                        public e.b.m<ResultModel<OrderSync.Ret>> a(Map<String, String> alipayResult) throws Exception {

                            if (callback != null) {
                                activity.runOnUiThread(callback::onStart2);
                                Thread.sleep(200);
                            }
                            return userApi.orderSync(ReqModel.newInstance(activity).setData(new OrderSync.Req(payType, alipayResult)).toSign());
                        }
                    })
                    .a(new e.b.x.f_2<ResultModel<OrderSync.Ret>, e.b.m<ResultModel<MeetCtrl.Ret>>>() {
                        @Override
                        public e.b.m<ResultModel<MeetCtrl.Ret>> a(ResultModel<OrderSync.Ret> model) throws Exception {
                            if (model.isSuccess()) {
                                return meetApi.meetCtrl(ReqModel.newInstance(activity).setData(
                                        new MeetCtrl.Req(id, LikeType.SUPERLIKE)
                                ).toSign());
                            } else {
                                throw new Exception(model.getMsg());
                            }
                        }
                    })
                    .a(new e.b.x.e_2<e.b.v.b_2>() {
                        @Override
                        public void a(e.b.v.b_2 d) throws Exception {
                            disposable = d;
                        }
                    })
                    .a(new e.b.x.a_2() {
                        @Override
                        public void run() throws Exception {
                            dismissLoadingDialog();
                        }
                    })
                    .b(e.b.b0.b_2.b())
                    .a(e.b.u.b.a_2.a())
                    .a(lifecycle)
                    .a(new ApiObserver(activity, callback));


        } catch (Exception e) {
            callback.onFailure(new ApiException(-1, "失败"));
        }
    }

    private void dismissLoadingDialog() {
        activity.runOnUiThread(loadingDialog::dismiss);
    }

    private void showSuperLikeConfirm(Meet.UserIndex index, int count, LikeCallback<MeetCtrl.Ret> callback) {
        new d.q.a.k.f.h_2.c_2(activity)
                .a(activity.getString(R.string.meet_super_like_confirm_title, index.getSex().getTitle()))
                .a(Html.fromHtml(activity.getString(R.string.meet_super_like_confirm_message, count, (index.getSex().getTitle()))))
                .a(new BlackListTipAdapter(activity))
                .a(0, R.string.query, 0, new d.q.a.k.f.i_2.b_2() {
                    @Override
                    public void a(d.q.a.k.f.h_2 customDialog, int buttonId) {
                        customDialog.dismiss();
                        sendLike(index, LikeType.SUPERLIKE, callback);
                    }
                })
                .f();

    }

    private void showSuperLikeBuyConfirm(Meet.UserIndex index, float price, LikeCallback<MeetCtrl.Ret> callback) {
        new d.q.a.k.f.h_2.c_2(activity)
                .a(activity.getString(R.string.meet_super_like_confirm_title, index.getSex().getTitle()))
                .a(Html.fromHtml(activity.getString(R.string.meet_super_like_buy, price, (index.getSex().getTitle()))))
                .a(new BlackListTipAdapter(activity))
                .a(0, R.string.query, 0, new d.q.a.k.f.i_2.b_2() {
                    @Override
                    public void a(d.q.a.k.f.h_2 customDialog, int buttonId) {
                        customDialog.dismiss();
                        buySuperLike(PayType.AliPay, index.getId(), callback);
                    }
                })
                .f();
    }


    private void showLoading() {
        activity.runOnUiThread(loadingDialog::show);
    }
}
