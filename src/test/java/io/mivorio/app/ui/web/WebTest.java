/*
 * Robolectric tests of WebActivity, opened with a URL, a default title, and flags for taking the
 * page's title and for pull-to-refresh. The tests call the WebView's chrome and view clients
 * directly through Robolectric shadows. They check the title bar, the reload count, the started
 * intents and whether the screen finishes.
 */
package io.mivorio.app.ui.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.TestServer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private static final String PAGE = "https://app-site.example/privacy";

    /**
     * isWebTitle lets the page's title replace defTitle; isRefresh is always true here, and the
     * first test relies on it for the pull to reload.
     */
    private static WebActivity open(String title, boolean webTitle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", PAGE).putExtra("isWebTitle", webTitle).putExtra("isRefresh", true).putExtra("defTitle", title);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** The page loads under the given title, the page's title replaces it, a pull reloads it, "关闭" closes. */
    @Test
    public void pageLoadsTakesItsTitleReloadsAndCloses() {
        WebActivity a = open("用户协议", true);
        assertEquals(PAGE, shadowOf(a.mWebView).getLastLoadedUrl());
        assertEquals("用户协议", a.titleBar.getTopBar().getTitle().toString());
        // Calls the chrome client's title callback as a loaded page would.
        shadowOf(a.mWebView).getWebChromeClient().onReceivedTitle(a.mWebView, "隐私政策");
        assertEquals("隐私政策", a.titleBar.getTopBar().getTitle().toString());

        a.mRefreshLayout.autoRefresh();
        // The refresh runs through posted work, so the looper is advanced one second before
        // reloads are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, shadowOf(a.mWebView).getReloadInvocations());

        TestServer.click(a.titleBar, "关闭");
        assertTrue(a.isFinishing());
    }

    /** Rules: the page's finish link closes the screen, other schemes open outside, SSL errors cancel the load;
     *  no plain-HTTP content in a secure page, and new-window links open in the view. */
    @Test
    public void linksAndSslErrors() {
        // A null default title; only the link and SSL handling is checked here.
        WebActivity a = open(null, true);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, a.mWebView.getSettings().getMixedContentMode());
        assertFalse(a.mWebView.getSettings().supportMultipleWindows());
        WebViewClient client = shadowOf(a.mWebView).getWebViewClient();
        Intent outside = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/chat")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "other.app";
        app.activityInfo.name = "other.app.Main";
        // Registers an outside app for the weixin intent so the package manager can resolve it.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(outside, app);
        // True means the WebView does not load the link itself; instead the activity starts a view
        // intent with the URI and stays open.
        assertTrue(client.shouldOverrideUrlLoading(a.mWebView, "weixin://dl/chat"));
        assertEquals(Uri.parse("weixin://dl/chat"), shadowOf(a).getNextStartedActivity().getData());
        assertFalse(a.isFinishing());

        boolean[] cancelled = {false};
        // Only cancel is overridden, and it flips the flag; a null SslError is passed.
        client.onReceivedSslError(a.mWebView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);

        // The app's own scheme with type=finish closes the screen instead of loading a page.
        assertTrue(client.shouldOverrideUrlLoading(a.mWebView, "black-whale://bw.app/web?type=finish"));
        assertTrue(a.isFinishing());
    }
}
