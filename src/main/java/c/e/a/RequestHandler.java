/*
 * Describes how an image request becomes a loaded result and provides shared decoding helpers.
 * Subclasses say which requests they accept and load them into a Result that holds either a byte
 * source or a decoded bitmap. The two static helpers are meant to be used in order around two
 * decodes: createBitmapOptions sets up a bounds-only first pass, and calculateInSampleSize then
 * reads the measured size and prepares the real decode.
 */
package c.e.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.util.Objects;

import okio.Source;

public abstract class RequestHandler {
  public static final class Result {
    public final Source source;
    public final Bitmap bitmap;
    public final Picasso.LoadedFrom loadedFrom;
    public final int exifOrientation;

    /**
     * Source-only form: bitmap is null and the orientation is 0, so no rotation is recorded.
     */
    public Result(Source source, Picasso.LoadedFrom loadedFrom) {
      this(null, Objects.requireNonNull(source, "source == null"), loadedFrom, 0);
    }

    // Exactly one of bitmap and source must be given.
    public Result(Bitmap bitmap, Source source, Picasso.LoadedFrom loadedFrom, int exifRotation) {
      // The equality holds when both are set or both are null, and both of those cases are
      // rejected.
      if ((bitmap != null) == (source != null)) {
        throw new AssertionError();
      }
      this.bitmap = bitmap;
      this.source = source;
      this.loadedFrom = Objects.requireNonNull(loadedFrom, "loadedFrom == null");
      this.exifOrientation = exifRotation;
    }
  }

  public abstract boolean canHandleRequest(Request data);

  public abstract Result load(Request data, int networkPolicy);

  /**
   * Subclasses override these defaults; here the retry count is 0 and shouldRetry and
   * supportsReplay both answer false.
   */
  public int getRetryCount() {
    return 0;
  }

  public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
    return false;
  }

  public boolean supportsReplay() {
    return false;
  }

  // Picks a whole-number sample size from the ratio of the actual to the requested size.
  public static void calculateInSampleSize(int reqWidth, int reqHeight, int width, int height,
                         BitmapFactory.Options options, Request data) {
    int sampleSize = 1;
    // If the image already fits, the sample size stays 1. With reqHeight 0 only the width counts:
    // 1200 wide into 500 gives floor(2.4) = 2.
    if (height > reqHeight || width > reqWidth) {
      final int heightRatio;
      final int widthRatio;
      if (reqHeight == 0) {
        sampleSize = (int) Math.floor((float) width / (float) reqWidth);
      } else if (reqWidth == 0) {
        sampleSize = (int) Math.floor((float) height / (float) reqHeight);
      } else {
        heightRatio = (int) Math.floor((float) height / (float) reqHeight);
        widthRatio = (int) Math.floor((float) width / (float) reqWidth);
        // With data.centerInside the larger ratio is taken, so both sides fit. For 2000x1000 into 500x500 the
        // ratios are 4 and 2, so this gives 4, otherwise 2.
        sampleSize = data.centerInside ? Math.max(heightRatio, widthRatio) :Math.min(heightRatio, widthRatio);
      }
    }
    options.inSampleSize = sampleSize;
    // Turning the bounds flag off here lets the next decode with the same options produce pixels.
    options.inJustDecodeBounds = false;
  }

  public static void calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options,Request data) {
    // BitmapFactory fills outWidth and outHeight only after a decode has run with these options.
    calculateInSampleSize(reqWidth, reqHeight, options.outWidth, options.outHeight, options,data);
  }

  // Returns null when the request needs no special decode options.
  public static BitmapFactory.Options createBitmapOptions(Request data) {
    final boolean justBounds = data.hasSize();
    final boolean hasConfig = data.config != null;
    BitmapFactory.Options options = null;
    if (justBounds || hasConfig || data.purgeable) {
      options = new BitmapFactory.Options();
      // With a target size the first decode only measures, so calculateInSampleSize has to run
      // before pixels are decoded.
      options.inJustDecodeBounds = justBounds;
      options.inInputShareable = data.purgeable;
      options.inPurgeable = data.purgeable;
      if (hasConfig) {
        options.inPreferredConfig = data.config;
      }
    }
    return options;
  }
}
