/*
 * Hands the movie's trailer_url to the system as an ACTION_VIEW intent, so whichever installed app
 * handles that URI opens it; the string is parsed exactly as stored.
 */
package app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sysazo.str.MovieDetailActivity;
import com.sysazo.str.common.Movie;

/**
 * Opens the movie's trailer_url with whatever app views it.
 */
public class TrailerClickListener implements View.OnClickListener {
    public final MovieDetailActivity activity;
    public final Movie movie;

    public TrailerClickListener(MovieDetailActivity activity, Movie movie) {
        this.activity = activity;
        this.movie = movie;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(movie.trailer_url)));
    }
}
