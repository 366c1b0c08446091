/*
 * OkHttp interceptor that gzip-compresses the body of any request declaring Content-Encoding gzip
 * and passes all other requests through unchanged.
 */
package app.net;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import java.io.IOException;

public class GzipRequestInterceptor implements Interceptor {
    public final RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Closing the wrapper finishes the gzip stream, writing its trailer after the
                // body's bytes.
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }

            @Override
            public long contentLength() {
                // The compressed size is unknown until the body is written, so -1 is reported and
                // OkHttp sends the body without a fixed Content-Length.
                return -1;
            }
        };
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String encoding = originalRequest.header("Content-Encoding");
        // The header is only read here, never added; callers opt in by setting it, and it is
        // compared case-insensitively.
        if (originalRequest.body() == null || encoding == null || !encoding.equalsIgnoreCase("gzip")) {
            return chain.proceed(originalRequest);
        }
        Request compressedRequest = originalRequest.newBuilder()
                .method(originalRequest.method(), gzipBody(originalRequest.body()))
                .build();
        return chain.proceed(compressedRequest);
    }
}
