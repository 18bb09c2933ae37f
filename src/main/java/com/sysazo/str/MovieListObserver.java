package com.sysazo.str;

import com.sysazo.str.common.MovieDto;
import com.sysazo.str.common.Paging;
import com.sysazo.str.common.TrendingMovie;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;

/**
 * Receives the result of an async request.
 */
public class MovieListObserver extends DisposableSingleObserver<Paging<TrendingMovie>>
{
    /**
     * Writes results straight into the activity's paging fields.
     */
    private final MoviesByGenresActivity activity;
    private final Runnable onFinish;

    public MovieListObserver(MoviesByGenresActivity activity, Runnable onFinish)
    {
        this.activity = activity;
        this.onFinish = onFinish;
    }

    @Override
    public void onSuccess(Paging<TrendingMovie> data)
    {
        // An empty page ends paging and empties the list. A non-empty page becomes the list and
        // moves page forward by one.
        if (data.data.size() > 0)
        {
            activity.page++;
            activity.hasMore = true;
            activity.movies = new ArrayList<>();
            for (TrendingMovie movie : data.data)
            {
                activity.movies.add(new MovieDto(movie));
            }
        }
        else
        {
            activity.hasMore = false;
            activity.movies = new ArrayList<>();
        }

        onFinish.run();
    }

    @Override
    public void onError(Throwable error)
    {
        // Paging state is left unchanged on failure, but onFinish still runs so the loading
        // indicator is hidden.
        error.printStackTrace();
        activity.movies = new ArrayList<>();
        onFinish.run();
    }
}
