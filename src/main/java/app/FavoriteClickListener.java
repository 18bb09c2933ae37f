/*
 * Toggles a movie's favourite state from the detail screen. On each click the heart icon, the
 * favourites map saved through Utils and movie.isFavorite all change together.
 */
package app;

import android.view.View;

import app.util.Utils;

import com.sysazo.str.MovieDetailActivity;
import com.sysazo.str.R;
import com.sysazo.str.common.FavoriteDto;
import com.sysazo.str.common.Movie;

/**
 * The detail screen's heart: removes a favourite movie or adds it, like the cards do.
 */
public class FavoriteClickListener implements View.OnClickListener {
    public final MovieDetailActivity activity;
    public final Movie movie;

    public FavoriteClickListener(MovieDetailActivity activity, Movie movie) {
        this.activity = activity;
        this.movie = movie;
    }

    @Override
    public void onClick(View v) {
        if (movie.isFavorite) {
            activity.favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart_outline_white_36dp));
            Utils.removeFavorite(activity, new FavoriteDto(movie));
        } else {
            activity.favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart_pink_36dp));
            Utils.addFavorite(activity, new FavoriteDto(movie));
        }
        // Flipped only after the icon and the saved map have followed the old value, so the next
        // click takes the opposite branch.
        movie.isFavorite = !movie.isFavorite;
    }
}
