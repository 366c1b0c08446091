package io.mivorio.app.global;

import android.content.Context;

import app.net.HttpClientFactory;

import com.bumptech.glide.Registry;

import d.e.a.c_2;
import d.e.a.m.k.g_2;
import d.e.a.o.a_2;

import g.d0;

import java.io.InputStream;

public class NoProxyGlideModel extends a_2 {

    @Override
    public void a(final Context context, c_2 glide, Registry registry) {
        d0 client = HttpClientFactory.createClient("Glide", "");
        registry.b(g_2.class, InputStream.class, new d.e.a.l.a.c_2.a_2(client));
    }

    @Override
    public boolean a() {
        return false;
    }
}
