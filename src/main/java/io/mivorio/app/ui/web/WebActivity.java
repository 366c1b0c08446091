/*
 * Shows a web page in a WebView with a title bar, pull-to-refresh, a progress bar and back
 * navigation through page history. initData fills the url, title, refresh, web-title and POST
 * fields from saved state or, failing that, from the launch intent, and onSaveInstanceState writes
 * them back under the same keys. initViews loads the page, as a GET or as a POST of UTF-8 bytes,
 * and bindListeners configures the WebView. ChromeClient feeds the progress bar and page title
 * back into the activity. PageClient hands non-http links to other apps or closes the screen when
 * the page asks it to.
 */
package io.mivorio.app.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import io.mivorio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.nio.charset.StandardCharsets;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.base.mvp.Presenter;
import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.weiget.TitleBar;

/**
 * 说明:展示h5页面
 */
public class WebActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Assigned by WebActivity_ViewBinding from the layout ids.
     */
    public ProgressBar mProgressBar;
    public SmartRefreshLayout mRefreshLayout;
    public WebView mWebView;

    /**
     * Target address. initViews loads it, and reloadPage does nothing while it is empty.
     */
    public String url;
    // 传入的标题
    public String defaultTitle;
    /**
     * Defaults to true when neither the saved state nor the intent carries the "isRefresh" key.
     */
    public boolean refreshEnabled;
    // 为了用户体验，没有传入标题的话就直接显示web给与的标题
    public boolean webTitleEnabled;
    // 传递的post数据
    public String postData;
    // 是否显示进度
    public boolean showProgress = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    /**
     * Saved state wins over the intent, so a recreated activity restores what it last saved rather
     * than the original extras.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            defaultTitle = savedInstanceState.getString("defTitle");
            // defaultTitle is read first because the default here depends on it: with no
            // "isWebTitle" key and a null title, the web title is used (true). start always writes
            // the key, so this default applies only to intents built elsewhere.
            webTitleEnabled = savedInstanceState.getBoolean("isWebTitle", TextUtils.isEmpty(defaultTitle));
            refreshEnabled = savedInstanceState.getBoolean("isRefresh", true);
            postData = savedInstanceState.getString("postData");
        } else {
            url = getIntent().getStringExtra("url");
            defaultTitle = getIntent().getStringExtra("defTitle");
            webTitleEnabled = getIntent().getBooleanExtra("isWebTitle", TextUtils.isEmpty(defaultTitle));
            refreshEnabled = getIntent().getBooleanExtra("isRefresh", true);
            postData = getIntent().getStringExtra("postData");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("defTitle", defaultTitle);
        outState.putBoolean("isRefresh", refreshEnabled);
        outState.putBoolean("isWebTitle", webTitleEnabled);
        outState.putString("postData", postData);
    }

    @Override
    public void initViews() {
        // A null or empty postData means a plain GET. Otherwise the string is sent as the POST
        // body, encoded as UTF-8.
        if (TextUtils.isEmpty(postData)) {
            mWebView.loadUrl(url);
        } else {
            mWebView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        }
        // Shown here and hidden again in PageClient.onPageFinished.
        if (showProgress) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindListeners() {
        mRefreshLayout.setEnableRefresh(refreshEnabled);
        mRefreshLayout.setOnRefreshListener(this);
        mWebView.setWebChromeClient(new ChromeClient());
        mWebView.setWebViewClient(new PageClient());
        WebSettings webSettings = mWebView.getSettings();
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDomStorageEnabled(true);
        // The mixed-content setting exists only from API 21. NEVER_ALLOW blocks http sub-resources
        // on an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Does nothing until the WebView is bound or while url is empty. Otherwise it repeats the
     * current load and shows the progress bar again.
     */
    public void reloadPage() {
        if (mWebView != null) {
            if (!TextUtils.isEmpty(url)) {
                mWebView.reload();
                if (showProgress) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The WebView is stopped and destroyed before the activity's own teardown runs.
     */
    @Override
    public void onDestroy() {
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Back first walks the page history and closes the activity only when there is nothing left to
     * go back to.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Relays page progress to the progress bar and the page title to the title bar.
     */
    public class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only values from 0 to 100 reach the bar.
            if (showProgress && newProgress >= 0 && newProgress <= 100) {
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Page titles replace the title only when webTitleEnabled is set. Empty titles are
            // ignored.
            if (!TextUtils.isEmpty(title) && webTitleEnabled) {
                titleBar.setTitle(title);
            }
        }

        @Override
        public void onCloseWindow(WebView window) {
            // 当前页被浏览器关闭
            finish();
        }
    }

    /**
     * Decides which navigations stay inside the WebView.
     */
    public class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The "http" prefix also matches "https". Returning the superclass result lets the
            // WebView load the page itself.
            if (url.startsWith("http")) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                // An exact, case-insensitive match on this fixed address closes the screen instead
                // of navigating.
                if (url.equalsIgnoreCase("black-whale://bw.app/web?type=finish")) {
                    // 页面请求关闭当前页
                    finish();
                    return true;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                // If no app can handle the scheme, control falls through to the superclass, and
                // the WebView gets the URL itself.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 100);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * The same routing for the request-based callback, except the test here is on the scheme
         * rather than the whole URL string.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String scheme = request.getUrl().getScheme();
            if (scheme.startsWith("http")) {
                return super.shouldOverrideUrlLoading(view, request);
            } else {
                if (request.getUrl().toString().equalsIgnoreCase("black-whale://bw.app/web?type=finish")) {
                    // 页面请求关闭当前页
                    finish();
                    return true;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(request.getUrl());
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 100);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Ends any refresh animation and hides and resets the progress bar, ready for the next
         * load.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
            mProgressBar.setVisibility(View.GONE);
            mProgressBar.setProgress(0);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Any certificate error aborts the load; there is no proceed path.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL证书校验失败时中止加载
            handler.cancel();
        }
    }


    /**
     * A passed title is shown at once. The right-hand text button closes the screen.
     */
    @Override
    public void initTitleBar(TitleBar titleBar) {
        if (!TextUtils.isEmpty(defaultTitle)) {
            titleBar.setTitle(defaultTitle);
        }
        titleBar.addRightTextButton("关闭", 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // finishRefresh(2000) ends the spinner after two seconds at most. onPageFinished may end
        // it sooner.
        reloadPage();
        mRefreshLayout.finishRefresh(2000);
    }

    /**
     * Writes the same extra keys that initData reads.
     */
    public static void start(Context context, String url, boolean refreshEnabled, boolean webTitleEnabled, String title, String postData) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isWebTitle", webTitleEnabled);
        intent.putExtra("isRefresh", refreshEnabled);
        intent.putExtra("defTitle", title);
        intent.putExtra("postData", postData);
        context.startActivity(intent);
    }
}
