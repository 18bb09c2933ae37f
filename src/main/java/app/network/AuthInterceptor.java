/*
 * OkHttp interceptor that adds JSON Accept and Content-Type headers to each outgoing request and,
 * when AppSession holds a non-empty token, an Authorization header carrying it.
 */
package app.network;

import android.text.TextUtils;
import android.util.Log;

import app.AppSession;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request original = chain.request();
        if (original == null) {
            throw null;
        }

        // 建立新的 Request 並在 HTTP Header 裡加上金鑰
        Request.Builder builder = original.newBuilder();
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");
        // Logs only whether a token exists, never its value.
        Log.d("TAG_TEST", "Authorization set: " + !TextUtils.isEmpty(AppSession.token));
        // The token is read on each request, so a new login applies without rebuilding the client.
        if (!TextUtils.isEmpty(AppSession.token)) {
            builder.addHeader("Authorization", AppSession.token);
        }
        Request request = builder.build();
        return chain.proceed(request);
    }

}
