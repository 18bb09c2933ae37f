/*
 * Opens the trending tab under Robolectric's native graphics and waits until at least one card is
 * in the grid. It then prints the visible texts of the window's view tree and renders the decor
 * view into a PNG. It uses ListScreensTest's helpers to open the tab and find its fragment.
 */
package com.sysazo.str;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listing.TrendingFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app against the API stand-in, with Robolectric as its host.
 * Prints the texts on the first tab and writes target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        TestSupport.startApi();
        MainActivity activity = ListScreensTest.openTab(R.id.bottom_navigation_trending);
        TrendingFragment trending = ListScreensTest.page(activity, TrendingFragment.class);
        TestSupport.waitUntil(() -> trending.movieGrid.getChildCount() > 0);

        View root = activity.getWindow().getDecorView();
        print(root);
        // Native graphics mode makes draw() paint real pixels into this ARGB bitmap, sized to the
        // decor view's laid-out width and height.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /**
     * Walks the tree depth first; an invisible or gone view ends the walk for its whole subtree,
     * and empty texts are skipped.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
