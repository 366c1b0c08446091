package io.mivorio.app.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import c.b.d_2;

import io.mivorio.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity_ViewBinding(WebActivity target, View source) {
        target.mProgressBar = d_2.b(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mRefreshLayout = d_2.b(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mWebView = d_2.b(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}
