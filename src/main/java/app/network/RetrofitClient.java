/*
 * Builds and caches one OkHttpClient and one Retrofit instance in static fields, creating each on
 * the first call and returning the same Retrofit afterwards. The client adds a logging interceptor
 * and AuthInterceptor; Retrofit uses RxJava2 call adapters and Gson conversion, which ApiService's
 * Single return types need.
 */
package app.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class RetrofitClient {

    public static Retrofit retrofit;
    public static OkHttpClient okHttpClient;

    public static Retrofit getRetrofit(Context context) {
        if (okHttpClient == null) {
            // One 60-second limit applies to connecting, reading and writing.
            long timeout = 60;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.connectTimeout(timeout, TimeUnit.SECONDS);
            builder.readTimeout(timeout, TimeUnit.SECONDS);
            builder.writeTimeout(timeout, TimeUnit.SECONDS);
            //log
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Only the first call's context matters: a null context or a non-debuggable build
            // turns logging off, while a debuggable build logs full bodies.
            boolean debuggable = context != null
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            HttpLoggingInterceptor.Level loggingLevel = debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
            if (loggingLevel == null) {
                throw new NullPointerException("level == null. Use Level.NONE instead.");
            }
            logging.setLevel(loggingLevel);
            // Logging is added before AuthInterceptor, and OkHttp runs application interceptors in
            // that order, so the logged request lacks the headers AuthInterceptor adds.
            builder.addInterceptor(logging);

            //auth interceptor
            AuthInterceptor authInterceptor = new AuthInterceptor();
            builder.addInterceptor(authInterceptor);

            okHttpClient = builder.build();
        }

        // Built once, so a later change to the api.base.url property is not picked up.
        if (retrofit == null) {
            // The base URL is a setting: the api.base.url system property, by default the live API.
            String baseUrl = System.getProperty("api.base.url", "https://backend.example");
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }

        return retrofit;
    }
}
