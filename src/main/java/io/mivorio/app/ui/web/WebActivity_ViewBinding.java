/*
 * Looks up the progress bar, refresh layout and WebView by id in the inflated view and stores them
 * in WebActivity's fields. Binding fails if any of them is absent or of the wrong type.
 */
package io.mivorio.app.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import io.mivorio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity_ViewBinding(WebActivity target, View source) {
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    /**
     * Leaves the bound fields in place.
     */
    @Override
    public void unbind() {
    }
}
