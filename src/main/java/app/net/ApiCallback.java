/*
 * Base callback for one API request that ties an optional loading dialog and the request's
 * Disposable to result handlers that subclasses supply. An observer drives it: setDisposable and
 * showDialog on subscribe, onResult or onError for each response, and dismissDialog at the end.
 * showError reports a failure and also closes the dialog. Cancelling the dialog disposes the
 * request, then runs onCancelled and onFinish.
 */
package app.net;

import android.app.Dialog;

import app.util.Logger;

import io.mivorio.app.data.model.ResultModel;

import io.reactivex.disposables.Disposable;

public abstract class ApiCallback<T> {
    /**
     * Set to null once dismissed, so a later dismissDialog skips the dialog but still runs
     * onFinish.
     */
    public Dialog dialog;
    public Disposable disposable;

    public ApiCallback() {

    }

    public ApiCallback(Dialog dialog) {
        setDialog(dialog);
    }

    /**
     * Returns this so a callback can be built and given its dialog in one expression, as the
     * presenters do.
     */
    public ApiCallback<T> setDialog(Dialog dialog) {
        this.dialog = dialog;
        if(this.dialog!=null){
            this.dialog.setOnCancelListener(di->onUserCancel());
        }
        return this;
    }

    /**
     * 展示错误信息
     */
    public void showError(int code, String msg) {
        onFailure(new ApiException(code, msg));
        dismissDialog();
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
        onStart();
    }

    /**
     * 用户手动取消dialog
     */
    public void onUserCancel(){
        // Does nothing until setDisposable has run, so a cancel before subscription leaves both
        // the request and the dialog as they are.
        if(disposable!=null){
            disposable.dispose();
            cancelRequest();
            dismissDialog();
        }
    }

    /**
     * 关闭dialog
     */
    public void dismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        onFinish();
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }


    /**
     * 成功后的回调方法
     *
     * @param result 泛型对象
     */
    public void onResult(ResultModel<T> result) {
        Logger.debug(this);
        onSuccess(result);
    }

    /**
     * Unlike showError, this leaves the dialog open; it is closed later when the observed stream
     * completes.
     */
    public void onError(int code, String msg) {
        Logger.debug(this);
        onFailure(new ApiException(code, msg));
    }

    /**
     * 成功的时候回调
     *
     * @param result 返回的泛型对象
     */
    public abstract void onSuccess(ResultModel<T> result);

    /**
     * 失败的时候回调
     */
    public abstract void onFailure(ApiException e);

    /**
     * 开始请求的时候回调
     */
    public void onStart() {

    }


    /**
     * 结束请求的时候回调
     */
    public void onFinish() {

    }

    /**
     * 取消请求的时候调用
     */
    public void onCancelled() {

    }

    /**
     * 取消请求
     */
    public void cancelRequest() {
        this.onCancelled();
    }


}
