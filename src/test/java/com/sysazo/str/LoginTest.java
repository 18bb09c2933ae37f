/*
 * Logs in through the app's ApiService against the local server. A wrong password must fail with
 * HTTP 401, and a right one must return a non-empty token. Only once AppSession.token holds that
 * token does a later request carry it in the Authorization header.
 */
package com.sysazo.str;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import app.AppSession;
import app.network.ApiService;
import app.network.RetrofitClient;

import com.sysazo.str.common.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginGivesATokenThatEveryRequestThenCarries() throws Exception {
        TestSupport.startApi();
        ApiService api = RetrofitClient.getRetrofit(RuntimeEnvironment.getApplication()).create(ApiService.class);
        try {
            api.login("viewer@example.com", "wrong").blockingGet();
            fail();
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }

        LoginInfo info = api.login("viewer@example.com", "secret1").blockingGet();
        assertFalse(info.access_token.isEmpty());
        // The login request itself went out with no Authorization header, since no token was set.
        assertEquals(null, TestSupport.api.lastRequest.getRequestHeaders().getFirst("Authorization"));

        AppSession.token = info.access_token;
        try {
            api.getGenres(1, 10, "en").blockingGet();
            assertEquals(info.access_token, TestSupport.api.lastRequest.getRequestHeaders().getFirst("Authorization"));
        } finally {
            // AppSession.token is static, so it is cleared even when an assertion fails, keeping
            // it out of other tests.
            AppSession.token = null;
        }
    }
}
