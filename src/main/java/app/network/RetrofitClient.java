package app.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import c.b.d.j;
import c.d.a.a.a.g_2;

import e.s;
import e.w;

import g.k;
import g.n;
import g.p;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Builds one HTTP client and one Retrofit instance on first use and returns the same ones
 * afterwards. The context therefore only matters on the first call.
 */
public class RetrofitClient {

    public static n retrofit;
    public static w okHttpClient;

    public static n getRetrofit(Context context) {
        if (okHttpClient == null) {
            // All three client timeouts are set to 60 seconds.
            long timeout = 60;
            w.b_2 builder = new w.b_2(new w(new w.b_2()));

            builder.x = e.i0.c_2.a("timeout", timeout, TimeUnit.SECONDS);
            builder.y = e.i0.c_2.a("timeout", timeout, TimeUnit.SECONDS);
            builder.z = e.i0.c_2.a("timeout", timeout, TimeUnit.SECONDS);
            //log
            e.j0.a_2 logging = new e.j0.a_2();
            // Full body logging happens only in debuggable builds. A null context turns logging
            // off.
            boolean debuggable = context != null
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            e.j0.a_2.a_3 loggingLevel = debuggable ? e.j0.a_2.a_3.BODY : e.j0.a_2.a_3.NONE;
            if (loggingLevel == null) {
                throw new NullPointerException("level == null. Use Level.NONE instead.");
            }
            logging.b = loggingLevel;
            builder.e_4.add(logging);

            //auth interceptor
            AuthInterceptor authInterceptor = new AuthInterceptor();
            builder.e_4.add(authInterceptor);

            okHttpClient = new w(builder);
        }

        if (retrofit == null) {
            k platform = k.a;
            List converterFactories = new ArrayList<>();
            List callAdapterFactories = new ArrayList<>();
            converterFactories.add(new g.a_2());
            p.a("https://backend.example", "baseUrl == null");
            s.a_2 urlBuilder = new s.a_2();
            s baseUrl;
            // A host-only URL parses with path "/", whose single path segment is empty, so the
            // trailing-slash check below passes.
            if (urlBuilder.a(null, "https://backend.example") == s.a_2.a_3.SUCCESS) {
                baseUrl = urlBuilder.a();
            } else {
                baseUrl = null;
            }
            if (baseUrl == null) {
                throw new IllegalArgumentException("Illegal URL: https://backend.example");
            }
            p.a(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.f_4;
            // Retrofit requires the base URL to end in "/", and the last path segment is empty
            // exactly then.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            w client = okHttpClient;
            p.a(client, "client == null");
            p.a(client, "factory == null");
            g_2 callAdapterFactory = new g_2(null);
            p.a(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            j gson = new j();
            g.q.a.a_2 gsonConverterFactory = new g.q.a.a_2(gson);
            p.a(gsonConverterFactory, "factory == null");
            converterFactories.add(gsonConverterFactory);
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            // client is never null here, so the shared client with the interceptors added above is
            // always used.
            w callFactory = client == null ? new w(new w.b_2()) : client;
            Executor callbackExecutor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.add(platform.a(callbackExecutor));
            ArrayList converters = new ArrayList<>(converterFactories);
            retrofit = new n(callFactory, baseUrl, converters, adapterFactories, callbackExecutor, false);
        }

        return retrofit;
    }
}
