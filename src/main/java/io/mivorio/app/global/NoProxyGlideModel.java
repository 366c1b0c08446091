/*
 * Configures Glide so that network image URLs load through an OkHttp client from HttpClientFactory
 * instead of Glide's default URL loader.
 */
package io.mivorio.app.global;

import android.content.Context;

import app.net.HttpClientFactory;

import com.bumptech.glide.Registry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import okhttp3.OkHttpClient;

import java.io.InputStream;

public class NoProxyGlideModel extends AppGlideModule {

    @Override
    public void registerComponents(final Context context, Glide glide, Registry registry) {
        OkHttpClient client = HttpClientFactory.createClient("Glide", "");
        // replace removes the existing GlideUrl-to-InputStream loaders, so this OkHttp factory
        // handles every URL fetch Glide makes.
        registry.replace(GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(client));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
