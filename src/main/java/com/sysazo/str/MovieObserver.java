/*
 * Handles the single result of one loadMovie request, delivered on the main thread. onSuccess
 * first stores the movie in activity.movie, which the share option reads. It then sets the
 * toolbar, texts and poster, marks the movie as a favorite from the stored favorites, and attaches
 * click listeners bound to this movie. Some views are found again by id, while others come from
 * the activity's public fields, which onCreate must have assigned.
 */
package com.sysazo.str;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.Utils;
import app.FavoriteClickListener;
import app.TrailerClickListener;
import app.LoadLinkClickListener;
import com.squareup.picasso.Picasso;

import com.sysazo.str.common.Movie;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;

/**
 * Fills MovieDetailActivity with a loaded movie and wires its buttons. The refresh indicator is
 * stopped on success and on error.
 */
public class MovieObserver extends DisposableSingleObserver<Movie> {

    private final MovieDetailActivity activity;
    /**
     * The stopRefresh callback from loadMovie; both result paths call it last.
     */
    private final Runnable onFinish;


    public MovieObserver(MovieDetailActivity toActivity, Runnable onFinish){
        this.activity = toActivity;
        this.onFinish = onFinish;

    }

    @Override
    public void onSuccess(Movie m) {


        activity.movie = m;
        // Only the keys of this map are checked below.
        final HashMap favorites = Utils.getFavorites(activity);



        activity.toolbar.setTitle(m.title);

        final ImageView posterView = activity.findViewById(R.id.moviePosterIv);
        final   TextView titleView = activity.findViewById(R.id.movieTtileTv);
        final   TextView genresView = activity.findViewById(R.id.movieGenresTv);
        final TextView detailView = activity.findViewById(R.id.movieDetailTv);
        final   TextView viewsView = activity.findViewById(R.id.movieViewsTv);
        final LinearLayout loadLinkButton = activity.findViewById(R.id.loadLinkSteamBtn);

        // The poster value is prefixed with "https:", so it is expected without a scheme; null or
        // empty skips loading and the previous image stays.
        if(m.poster != null && !m.poster.equals(""))
            Picasso.get().load("https:" + m.poster).into(posterView,null);
        titleView.setText(m.title);
        String genresStr = "";
        // Names are joined with ", ", e.g. Drama and Crime give "Drama, Crime", and an empty list
        // gives ""; the genres, directors and actors lists must not be null.
        for(int i=0; i <m.genres.size(); i++) {

            if (genresStr.equals("")) {
                genresStr = m.genres.get(i).name;
            } else {
                genresStr = genresStr + ", " + m.genres.get(i).name;
            }
        }
        genresView.setText(genresStr);
        String directorsStr = "";
        for(int i=0; i <m.directors.size(); i++) {

            if (directorsStr.equals("")) {
                directorsStr = m.directors.get(i).name;
            } else {
                directorsStr = directorsStr + ", " + m.directors.get(i).name;
            }
        }

        activity.directorView.setText("Directors " + directorsStr);


        String actorsStr = "";
        for(int i=0; i <m.actors.size(); i++) {

            if (actorsStr.equals("")) {
                actorsStr = m.actors.get(i).name;
            } else {
                actorsStr = actorsStr + ", " + m.actors.get(i).name;
            }
        }
        activity.actorsView.setText("Actors "+ actorsStr);

        detailView.setText(m.detail);
        // A rating of 7.5 shows as "IMDB 7.5/10", and a duration of 120 as "Duration 120'".
        viewsView.setText("IMDB " +m.rating + "/10");
        activity.durationView.setText("Duration " + m.duration + "'");
        loadLinkButton.setOnClickListener(new LoadLinkClickListener(activity, m));


        // Favorites are keyed "1_" plus the movie id, so id 42 is looked up as "1_42"; a match
        // only sets the flag, so a flag already true stays true.
        if(favorites.containsKey("1_" +m.id)){
            m.isFavorite = true;
        }

        if(m.isFavorite) {
            activity.favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart_pink_36dp));

        }else{
            activity.favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart_outline_white_36dp));
        }

        // Each load replaces both listeners with ones bound to the newly loaded movie.
        activity.favoriteButton.setOnClickListener(new FavoriteClickListener(activity,m));
        activity.watchTrailerButton.setOnClickListener(new TrailerClickListener(activity,m));

        // Runs only after every view is set.
        onFinish.run();
    }


    @Override
    public void onError(Throwable throwable) {
        // Errors are printed and stop the refresh indicator. The views keep their previous
        // content.
        throwable.printStackTrace();
        onFinish.run();
    }
}
