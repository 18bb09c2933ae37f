/*
 * Shows one native ad in a grid cell. The layout is inflated from XML with a loading label, an
 * ad_view and an ad_content container. setmUnifiedNativeAd, called once an ad is available, hides
 * the label, fills the ad view's asset views, sizes it to one column and reveals the content.
 * populateAdView registers each asset view with the UnifiedNativeAdView, fills the text and
 * images, and hands the ad over last.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.b.b.a.b.j.j;
import c.b.b.a.e.a.p1;
import c.b.b.a.e.a.p3;
import app.util.Utils;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sysazo.str.R;

public class NativeAdLayout extends LinearLayout {

    /**
     * Two-argument constructor used when inflated from XML; it only keeps the context for the
     * width calculation.
     */
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public Context context;

    public UnifiedNativeAd nativeAd;

    /**
     * Requires the children ad_loading, ad_view and ad_content in this layout; if any is missing,
     * a NullPointerException is thrown.
     */
    public void setmUnifiedNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        TextView adLoading = findViewById(R.id.ad_loading);
        adLoading.setVisibility(GONE);
        UnifiedNativeAdView adView = findViewById(R.id.ad_view);
        populateAdView(this.nativeAd, adView);
        // Same column width as the movie and series cards: (screen width − 30) / column count, for
        // example (1080 − 30) / 3 = 350 px.
        final int width = (Resources.getSystem().getDisplayMetrics().widthPixels - 30) / Utils.getColumnCount(context);
        ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
        layoutParams.width = width;
        adView.setLayoutParams(layoutParams);
        findViewById(R.id.ad_content).setVisibility(VISIBLE);
    }

    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // The MediaView adds its image child at runtime. This listener makes any ImageView child
        // adjust its bounds and center-crop to fill the media area.
        adView.getMediaView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });

        // Each asset view is registered with the ad view before setNativeAd below, so the ad is
        // bound to the views it uses.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The cast requires the ad object to be a p3 instance; any other implementation throws
        // ClassCastException.
        p3 ad = (p3) nativeAd;

        // Each text is read in its own try block. A RemoteException on one field passes the
        // exception to j.c and leaves only that field null, while the other fields are still
        // filled.
        String headline;
        try {
            headline = ad.a.e();
        } catch (RemoteException e) {
            j.c("", e);
            headline = null;
        }
        ((TextView)adView.getHeadlineView()).setText(headline);

        String body;
        try {
            body = ad.a.g();
        } catch (RemoteException e) {
            j.c("", e);
            body = null;
        }
        ((TextView)adView.getBodyView()).setText(body);

        String callToAction = null;
        try {
            callToAction = ad.a.i();
        } catch (RemoteException e) {
            j.c("", e);
        }
        ((Button)adView.getCallToActionView()).setText(callToAction);

        // A null icon makes the view INVISIBLE rather than GONE, so the row keeps its space.
        p1 icon = ad.c_4;
        if (icon == null) {
            adView.getIconView().setVisibility(INVISIBLE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(icon.b);
            adView.getIconView().setVisibility(VISIBLE);
        }

        // The advertiser is handled like the icon: hidden without collapsing when absent, filled
        // and shown otherwise.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(VISIBLE);
        }

        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

}
