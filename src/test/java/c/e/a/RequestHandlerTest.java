/*
 * Checks RequestHandler's static decode helpers under Robolectric. calculateInSampleSize must pick
 * the expected sample size and clear inJustDecodeBounds, and createBitmapOptions must make options
 * only for a sized request.
 */
package c.e.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.squareup.picasso.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {
    static final Uri IMAGE = Uri.parse("https://cdn.example/poster.png");

    static int sampleSize(int reqWidth, int reqHeight, int width, int height, Request request) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding starts switched on, so the assertFalse below proves the helper
        // turned it off.
        options.inJustDecodeBounds = true;
        RequestHandler.calculateInSampleSize(reqWidth, reqHeight, width, height, options, request);
        assertFalse(options.inJustDecodeBounds);
        return options.inSampleSize;
    }

    @Test
    public void sampleSizeFollowsTheRequestedSize() {
        Request inside = new Request.Builder(IMAGE).resize(500, 500).centerInside().build();
        Request plain = new Request.Builder(IMAGE).resize(500, 500).build();
        // 2000x1000 into 500x500 gives ratios 4 and 2: centerInside takes 4, the plain resize 2.
        // With a zero height only width counts, floor(1000/300) = 3, and an image smaller than
        // requested stays at 1.
        assertEquals(4, sampleSize(500, 500, 2000, 1000, inside));
        assertEquals(2, sampleSize(500, 500, 2000, 1000, plain));
        assertEquals(3, sampleSize(300, 0, 1000, 500, plain));
        assertEquals(1, sampleSize(500, 500, 400, 300, inside));
    }

    @Test
    public void decodeOptionsOnlyForASizedRequest() {
        BitmapFactory.Options sized = RequestHandler.createBitmapOptions(new Request.Builder(IMAGE).resize(300, 200).build());
        assertTrue(sized.inJustDecodeBounds);
        assertNull(RequestHandler.createBitmapOptions(new Request.Builder(IMAGE).build()));
    }
}
