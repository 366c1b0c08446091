/*
 * Contract for an in-page loading view that changes what it shows by state and reports retry
 * clicks.
 */
package io.mivorio.app.base.viewinterface;

import android.view.View;

public interface IPageLoadingView {
    /**
     * BaseLoadingActivity.setLoadingState acts only on ERROR and SUCCESS; LOADING changes nothing
     * there.
     */
    enum LoadingState {
        /**
         * 加载成功
         */
        SUCCESS,
        /**
         * 加载错误
         */
        ERROR,
        /**
         * 正在加载
         */
        LOADING
    }

    /**
     * 设置Loading状态，允许通过更改状态更改页面显示
     */
    void setState(LoadingState state);

    /**
     * 设置加载错误后，点击重试时的监听事件
     */
    void setOnRetryListener(View.OnClickListener listener);

    /**
     * @return LoadingView
     */
    View getView();


}
