/*
 * Card for one TV series in a grid. Each constructor holds a TvSeries and calls bind once, which
 * inflates component_tvseries_introduction into this view, shows the title and a rating, loads the
 * thumbnail with Picasso and wires the favorite heart. The isFavorite flag on the held TvSeries is
 * the shared state that the heart reads and flips. The card width is the screen width less 30 px,
 * split across the Utils column count.
 */
package app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import com.sysazo.str.R;
import com.sysazo.str.common.FavoriteDto;
import com.sysazo.str.common.TvSeries;

import java.text.DecimalFormat;

import app.util.Utils;

public class TvSeriesIntroView extends LinearLayout {

    public Context context;

    /**
     * Shared with the favorite click listener, which flips isFavorite in place.
     */
    public TvSeries tvSeries;

    public TvSeriesIntroView(Context context, FavoriteDto f) {
        super(context);
        this.context = context;
        this.tvSeries = new TvSeries(f);

        bind();
    }

    public TvSeriesIntroView(Context context, TvSeries t) {
        super(context);
        this.context = context;
        this.tvSeries = t;

        bind();
    }

    /**
     * Run once per instance; a second call would inflate the layout again into this view.
     */
    public final void bind() {
        LinearLayout.inflate(context, R.layout.component_tvseries_introduction, this);
        ImageView thumbnail = findViewById(R.id.tvSeriesThumbnail);
        TextView name = findViewById(R.id.tvSeriesName);
        TextView rating = findViewById(R.id.tvSeriesRatingTv);
        FrameLayout favoriteBtn = findViewById(R.id.favoriteBtn);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        name.setText(tvSeries.title);
        name.setSelected(true);
        // "#.##" keeps up to two decimals and drops trailing zeros: 7.456 becomes "7.46" and 8.0
        // becomes "8". The replaceAll turns a locale's comma decimal separator into a dot, so the
        // text reads "Rating 7.46/10" in any locale.
        DecimalFormat formatter = new DecimalFormat("#.##");
        rating.setText("Rating " + formatter.format(tvSeries.rating).replaceAll(",", ".") + "/" + "10");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty thumbnail skips loading.
                if ((tvSeries.thumbnail != null && !tvSeries.thumbnail.equals(""))) {
                    Target t = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            thumbnail.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };
                    // The tag keeps a strong reference because Picasso holds Targets only weakly.
                    thumbnail.setTag(t);
                    // Unlike the movie card, "https:" is always prepended here, with no check of
                    // the stored value.
                    Picasso.get()
                            .load("https:" + tvSeries.thumbnail)
                            .into(t);

                }
            }
        });
        if (tvSeries.isFavorite) {
            favoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_pink_36dp));
        } else {
            favoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_outline_white_36dp));
        }
        favoriteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped after the heart and the Utils call, which keeps the icon,
                // the stored favorites and the flag in step.
                if (tvSeries.isFavorite) {
                    favoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_outline_white_36dp));
                    Utils.removeFavorite(context, new FavoriteDto(tvSeries));
                } else {
                    favoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_pink_36dp));
                    Utils.addFavorite(context, new FavoriteDto(tvSeries));
                }
                tvSeries.isFavorite = !tvSeries.isFavorite;
            }
        });


        // For example, a 1440 px screen with 2 columns gives (1440 − 30) / 2 = 705 px.
        final int width = (Resources.getSystem().getDisplayMetrics().widthPixels - 30) / Utils.getColumnCount(context);
        LayoutParams layoutParams = new LayoutParams(
                width,
                LayoutParams.WRAP_CONTENT
        );
        setLayoutParams(layoutParams);
    }

}
