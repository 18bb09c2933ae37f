package com.sysazo.str;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.RetrofitClient;

import backend.ApiServer;

import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Starts the API stand-in once, and runs the main looper until the app has done its work. */
public final class TestSupport {
    public static ApiServer api;

    public static void startApi() throws Exception {
        if (api == null) {
            api = ApiServer.start();
        }
        goOffline(false);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Points the app's API setting at a closed port, so its requests fail as with no network, or back. */
    public static void goOffline(boolean offline) throws IOException {
        int port = api.server.getAddress().getPort();
        if (offline) {
            try (ServerSocket closed = new ServerSocket(0)) {
                port = closed.getLocalPort();
            }
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + port);
        RetrofitClient.retrofit = null;
    }

    /** Runs the main looper for half a second, long enough for any late answer to arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A pull-to-refresh gesture: runs the layout's refresh listener, as the swipe does. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
