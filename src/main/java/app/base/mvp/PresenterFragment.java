/*
 * Extends BaseFragment with one shared loading dialog. createLoadingDialog builds it lazily from
 * the fragment's context and the loading_text string, then reuses it and updates only its
 * cancelable flag. getLoadingDialog always asks for a non-cancelable dialog. hideLoading dismisses
 * it, and setLoadingState closes it once loading ends.
 */
package app.base.mvp;

import android.app.Dialog;

import app.base.mvp.view.LoadingView;

import io.mivorio.app.R;
import io.mivorio.app.base.viewinterface.IPageLoadingView;

import lib.ui.core.dialog.tip.LoadingDialog;

public abstract class PresenterFragment<P extends Presenter> extends BaseFragment<P> implements LoadingView {

    public LoadingDialog loadingDialog;

    @Override
    public Dialog createLoadingDialog(boolean cancelable) {
        // Built only on the first call. Later calls reuse the same instance, so the context and
        // message from the first build stay in place.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.LoadingDialogBuilder(context)
                    .setType(LoadingDialog.LoadingDialogBuilder.TYPE_LOADING)
                    .setMessage(getString(R.string.loading_text))
                    .create(cancelable);
        }
        // Applied on every call, so the latest caller's cancelable choice replaces any earlier
        // one.
        loadingDialog.setCancelable(cancelable);
        return loadingDialog;
    }

    @Override
    public Dialog getLoadingDialog() {
        // Goes through createLoadingDialog, so it also creates the dialog on first use and resets
        // it to non-cancelable.
        return createLoadingDialog(false);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 碎片没有页面级的加载视图，加载结束（成功或失败）时关闭加载对话框
     */
    @Override
    public void setLoadingState(IPageLoadingView.LoadingState state) {
        // A LOADING state leaves the dialog as it is and does not show it; any other state
        // dismisses it.
        if (state != IPageLoadingView.LoadingState.LOADING) {
            hideLoading();
        }
    }
}
