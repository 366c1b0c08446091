/*
 * Adds two loading indicators to BaseActivity: an in-page MyLoadingView placed over a container,
 * and a single cached LoadingDialog. addLoadingView inserts the page view once. setLoadingState
 * then either shows its error state or, on SUCCESS, detaches it and clears the field, so a later
 * addLoadingView can add a fresh one. Retry clicks on the page view call onRetry, which subclasses
 * override.
 */
package io.mivorio.app.base;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.mivorio.app.R;

import lib.ui.core.dialog.tip.LoadingDialog;

import app.base.mvp.Presenter;
import app.base.mvp.view.LoadingView;

import io.mivorio.app.base.viewinterface.IPageLoadingView;
import io.mivorio.app.weiget.MyLoadingView;

public abstract class BaseLoadingActivity<P extends Presenter> extends BaseActivity<P> implements LoadingView {

    public LoadingDialog loadingDialog;

    public IPageLoadingView loadingView;


    /**
     * Returns the cached dialog set to non-cancelable; the dialog is not shown here.
     */
    @Override
    public Dialog getLoadingDialog() {
        return createLoadingDialog(false);
    }

    @Override
    public void setLoadingState(IPageLoadingView.LoadingState state) {
        // With no page view added, or after SUCCESS has removed it, every state is ignored.
        if (loadingView == null) {
            return;
        }
        switch (state) {
            case ERROR:
                loadingView.setState(IPageLoadingView.LoadingState.ERROR);
                break;
            case SUCCESS:
                // SUCCESS removes the view from whichever parent holds it and nulls the field;
                // LOADING falls to default and changes nothing.
                ViewGroup viewGroup = (ViewGroup) loadingView.getView().getParent();
                viewGroup.removeView(loadingView.getView());
                loadingView = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        setLoadingState(IPageLoadingView.LoadingState.SUCCESS);
    }

    /**
     * 加载错误后点击重试
     */
    public void onRetry() {

    }

    /**
     * 添加LoadingView，用于自动检测LoadingView，自行处理
     */
    public void addLoadingView() {
        // Prevents adding a second page view while one is still held.
        if (loadingView != null) {
            return;
        }
        loadingView = new MyLoadingView(this);
        loadingView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
        // A view with id loading_view chooses the container; without one, the page view is laid
        // over the whole content area instead.
        View view = BaseLoadingActivity.this.findViewById(R.id.loading_view);
        if (view != null) {
            if (view instanceof LinearLayout) {
                // 线性布局默认添加view在顶部
                ((LinearLayout) view).addView(loadingView.getView(), 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (view instanceof FrameLayout) {
                // 帧布局默认添加view在顶部
                ((FrameLayout) view).addView(loadingView.getView(), ((FrameLayout) view).getChildCount(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (view instanceof RelativeLayout) {
                // 相对布局默认添加view在顶部
                ((RelativeLayout) view).addView(loadingView.getView(), ((RelativeLayout) view).getChildCount(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (view instanceof ViewGroup) {
                // 复杂布局（包含自定义布局）默认添加view在顶部
                ((ViewGroup) view).addView(loadingView.getView(), ((ViewGroup) view).getChildCount(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            BaseLoadingActivity.this.addContentView(loadingView.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }


    @Override
    public Dialog createLoadingDialog(boolean showCancle) {
        return showLoadingDialog(getString(R.string.loading_text), showCancle);
    }

    public Dialog showLoadingDialog(String msg, boolean showCancle) {

        // The dialog is built once and reused, so msg only takes effect on the first call; later
        // calls only update cancelability.
        if (loadingDialog == null) {
            LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(this);
            builder.setType(LoadingDialog.LoadingDialogBuilder.TYPE_LOADING);
            builder.setMessage(msg);
            loadingDialog = builder.create(showCancle);
        }
        loadingDialog.setCancelable(showCancle);

        // Returned without calling show(), so callers decide when to display it.
        return loadingDialog;
    }

}
