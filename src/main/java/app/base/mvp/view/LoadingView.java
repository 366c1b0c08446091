/*
 * Loading-dialog contract that PresenterFragment implements, including the reaction to page
 * loading states.
 */
package app.base.mvp.view;

import android.app.Dialog;

import io.mivorio.app.base.viewinterface.IPageLoadingView;

public interface LoadingView {
    Dialog createLoadingDialog(boolean cancelable);
    Dialog getLoadingDialog();
    void hideLoading();
    void setLoadingState(IPageLoadingView.LoadingState state);
}
