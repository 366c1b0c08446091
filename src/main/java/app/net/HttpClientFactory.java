/*
 * Builds the OkHttp client used for API calls. It logs full request and response bodies under the
 * given tag and gzip-compresses request bodies that opt in. Connections are limited to one TLS or
 * cleartext spec chosen from the url's scheme, with fixed timeouts and no proxy.
 */
package app.net;

import app.util.Logger;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import java.net.Proxy;
import java.net.URI;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpClientFactory {

    public static OkHttpClient createClient(final String tag, String url) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Logger.log(tag, message);
                    }
                });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        // Added after the logging interceptor, so the logs show each request body before it is
        // compressed.
        builder.addInterceptor(new GzipRequestInterceptor());

        // TCP连接阶段会读取证书，验证是否有效，ConnectionSpec用于选择连接使用何种TLS版本以及密码套件
        ConnectionSpec spec;
        // The scheme check is case-sensitive and the client gets a single spec, so a client built
        // for an https url cannot make cleartext calls and one built for an http url cannot use
        // TLS.
        if (url.startsWith("https")) {
            spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build();
        } else {
            spec = new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build();
        }
        // verify the certificate against the host of the configured url
        final String host = URI.create(url).getHost();
        builder.connectionSpecs(Collections.singletonList(spec));
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
            }
        });

        // timeouts
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        // Connects directly, ignoring any proxy configured on the device.
        builder.proxy(Proxy.NO_PROXY);
        return builder.build();
    }
}
