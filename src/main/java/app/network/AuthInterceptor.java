package app.network;

import android.text.TextUtils;
import android.util.Log;

import app.AppSession;

import e.d0;
import e.i0.f.f_2;
import e.t;
import e.z;

/**
 * Adds JSON Accept and Content-Type headers to every request, plus the session token as
 * Authorization when one is set.
 */
public final class AuthInterceptor implements t {

    @Override
    public d0 a(t.a_2 chain) {
        z original = ((f_2) chain).f;
        if (original == null) {
            throw null;
        }

        // 建立新的 Request 並在 HTTP Header 裡加上金鑰
        z.a_2 builder = new z.a_2(original);
        builder.c_4.a("Accept", "application/json");
        builder.c_4.a("Content-Type", "application/json");
        // Logs only whether a token exists, never the token itself.
        Log.d("TAG_TEST", "Authorization set: " + !TextUtils.isEmpty(AppSession.token));
        if (!TextUtils.isEmpty(AppSession.token)) {
            // The token is sent exactly as stored, with no scheme prefix added.
            builder.c_4.a("Authorization", AppSession.token);
        }
        z request = builder.a();
        return ((f_2) chain).a(request);
    }

}
