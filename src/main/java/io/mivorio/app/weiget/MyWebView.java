/*
 * A WebView that configures itself the same way from every constructor and sends links with
 * non-web schemes to other apps. setupSettings installs the two client classes, turns on
 * JavaScript, DOM storage and file access, bypasses the cache, keeps navigation in one window and,
 * from API 21, blocks mixed content. The page client cancels any load with a certificate error.
 * The chrome client and the remaining page-client overrides only defer to the base classes.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        setupSettings(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSettings(context);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupSettings(context);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupSettings(context);
    }

    public final void setupSettings(Context context){
        this.setWebChromeClient(new ChromeClient());
        this.setWebViewClient(new WebPageClient());
        WebSettings webSettings = this.getSettings();

        // Every load goes to the network instead of using cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default.
        if(Build.VERSION.SDK_INT >= 21){
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }
    public class ChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
    public class WebPageClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String scheme = request.getUrl().getScheme();
            // Any scheme starting with "http", which covers http and https, stays in the WebView;
            // others such as tel or mailto are offered to an intent.
            if(!scheme.startsWith("http")){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                // BROWSABLE limits the match to activities that accept links from a browser.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // If no app can handle the link, control falls through to the default handling.
                if(intent.resolveActivity(getContext().getPackageManager()) != null){
                    getContext().startActivity(intent);
                    // Returning true tells the WebView not to load the URL itself.
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Same logic for the string-based callback, which older API levels call instead of the
         * request-based one.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(!url.startsWith("http")){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                if(intent.resolveActivity(getContext().getPackageManager()) != null){
                    getContext().startActivity(intent);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel stops the load, so a page whose certificate fails validation is never shown.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    }

}
