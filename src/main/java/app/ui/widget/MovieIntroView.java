/*
 * Card for one movie in a grid. It inflates component_movie_introduction into itself, shows the
 * title and release text, loads the thumbnail with Picasso and toggles a favorite heart. Each
 * constructor turns its input into a MovieDto and calls bind once, so every card works off one
 * MovieDto whose isFavorite flag tracks the heart. The card width is the screen width split by the
 * column count from Utils.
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
import com.sysazo.str.common.Movie;
import com.sysazo.str.common.MovieDto;
import com.sysazo.str.common.TrendingMovie;

import app.util.Utils;

public class MovieIntroView extends LinearLayout {

    public Context context;

    /**
     * Shared with the favorite click listener, which flips isFavorite in place on each tap.
     */
    public MovieDto movie;

    public MovieIntroView(Context context, Movie m) {
        super(context);
        this.context = context;
        this.movie = new MovieDto(m);

        bind();
    }
    public MovieIntroView(Context context, TrendingMovie m) {
        super(context);
        this.context = context;
        this.movie = new MovieDto(m);

        bind();
    }
    public MovieIntroView(Context context, MovieDto m) {
        super(context);
        this.context = context;
        this.movie = m;

        bind();
    }

    public MovieIntroView(Context context, FavoriteDto f) {
        super(context);
        this.context = context;
        this.movie = new MovieDto(f);

        bind();
    }

    /**
     * Called once from each constructor; a second call would inflate another copy of the layout
     * into this view.
     */
    public final void bind() {
        LinearLayout.inflate(context, R.layout.component_movie_introduction, this);
        ImageView thumbnail = findViewById(R.id.movieThumbnail);
        TextView name = findViewById(R.id.movieName);
        TextView rating = findViewById(R.id.movieReleasedTv);
        FrameLayout favoriteBtn = findViewById(R.id.favoriteBtn);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        name.setText(movie.title);
        // A TextView set to marquee ellipsizing only scrolls while it is selected.
        name.setSelected(true);
        rating.setText(movie.released);
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A null or empty thumbnail skips loading and leaves the image view as inflated.
                if ((movie.thumbnail != null && !movie.thumbnail.equals(""))) {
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
                    // Picasso keeps only a weak reference to a Target, so the tag holds it
                    // strongly until the load ends; without it the callback could be collected and
                    // the bitmap never set.
                    thumbnail.setTag(t);
                    // A value that lacks "https:" anywhere gets it prepended; a value that already
                    // contains it is loaded unchanged.
                    Picasso.get()
                            .load((movie.thumbnail.contains("https:") ? "" : "https:") + movie.thumbnail)
                            .into(t);
                }
            }
        });
        if (movie.isFavorite) {
            favoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_pink_36dp));
        } else {
            favoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_outline_white_36dp));
        }
        favoriteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon, the stored favorites and the flag change together. The flag is flipped
                // last, after Utils has been given a FavoriteDto made from the movie.
                if (movie.isFavorite) {
                    favoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_outline_white_36dp));
                    Utils.removeFavorite(context, new FavoriteDto(movie));
                } else {
                    favoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_pink_36dp));
                    Utils.addFavorite(context, new FavoriteDto(movie));
                }
                movie.isFavorite = !movie.isFavorite;
            }
        });
        // Screen width minus 30 px is split evenly between columns with integer division. For
        // example, 1080 px and 3 columns give 1050 / 3 = 350; 4 columns give 262, dropping the
        // remainder. It uses the system display width, not this view's parent.
        final int width = (Resources.getSystem().getDisplayMetrics().widthPixels - 30) / Utils.getColumnCount(context);
        LayoutParams layoutParams = new LayoutParams(
                width,
                LayoutParams.WRAP_CONTENT
        );
        setLayoutParams(layoutParams);
    }
}
