/*
 * Adapts an RxJava stream of ResultModel responses to an ApiCallback. Subscription stores the
 * Disposable and shows the dialog, and completion dismisses it. Each item is routed by its result
 * code to success, to error or to a global screen. Stream errors are mapped to negative codes: -1
 * for other errors, -2 for a timeout, -3 for no network, -4 for an IO failure or a null item, and
 * -5 for bad JSON.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;

import io.mivorio.app.R;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import app.util.NetworkUtils;

import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.ui.global.AlertActivity;
import io.mivorio.app.ui.global.BuySuperLikeActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ApiObserver<T> implements Observer<T> {
    public final ApiCallback callback;
    public final Context context;

    public ApiObserver(Context context, ApiCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // 保存Disposable，用于取消请求
        callback.setDisposable(d);
        // 显示dialog
        callback.showDialog();
    }

    @Override
    public void onComplete() {
        // 请求结束时关闭dialog
        callback.dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Connectivity is checked first, so any failure while offline is reported as -3 whatever
        // the exception type.
        if (NetworkUtils.isNetworkConnected(context)) {
            // 处理http状态码异常
            if (e instanceof HttpException) {
                HttpException exception = (HttpException) e;
                String message = exception.message();
                int code = exception.code();
                // An HTTP error with an empty status message is reported with the text HTTP, so a
                // 500 response displays as "HTTP [500]".
                if (TextUtils.isEmpty(message)) {
                    message = "HTTP";
                }
                callback.showError(code, message);
            }
            // 处理网络请求超时
            else if (e instanceof SocketTimeoutException) {
                // This check must come before the IOException one, because SocketTimeoutException
                // is a subclass of IOException and would otherwise be reported as -4.
                callback.showError(-2, context.getString(R.string.request_time_out));
            }
            // 处理IO异常
            else if (e instanceof IOException) {
                callback.showError(-4, context.getString(R.string.request_net_err));
            }
            // Json解析错误
            else if (e instanceof JsonIOException
                    || e instanceof JsonSyntaxException) {
                callback.showError(-5, context.getString(R.string.request_net_data_err));
            }
            // 其他错误
            else {
                callback.showError(-1, e.getMessage());
            }
        } else {
            callback.showError(-3,context.getString(R.string.request_no_network));
        }
    }

    @Override
    public void onNext(T t) {
        if (t == null) {
            callback.showError(-4, context.getString(R.string.request_net_err));
            return;
        }
        ResultModel data = (ResultModel) t;

        // Code 1000 only opens the alert screen: the callback gets neither onResult nor onError,
        // though onComplete still closes the dialog.
        if (data.getCode() == 1000) {
            AlertActivity.startWithModel(context, data);
            return;
        } else if (data.getCode() == 1001) {
            BuySuperLikeActivity.launch(context);
        } else if (data.getCode() == 1002) {
            AlertActivity.startWithModel(context, data);
        }
        // Codes 1001 and 1002 reach here after their screens open and, being non-zero, go to
        // onError like any other failure code.
        if (callback == null) return;
        if (data.getCode() == 0) {
            callback.onResult(data);
        } else {
            callback.onError(data.getCode(), data.getMsg());
        }
    }
}
