/*
 * Handles the reply to one movie page request started by MovieListFragment.loadMovies. It writes
 * page, hasMore and movies straight into that fragment, then runs the completion that draws the
 * cards.
 */
package app.listing;

import com.sysazo.str.common.Movie;
import com.sysazo.str.common.Paging;

import java.util.ArrayList;

import io.reactivex.observers.DisposableSingleObserver;

public class MovieListCallback extends DisposableSingleObserver<Paging<Movie>> {
    @Override
    public void onSuccess(Paging<Movie> paging) {
        // An empty page sets hasMore false, and later loads then return early until resetList sets
        // it back.
        if (paging.data.size() > 0) {
            fragment.page++;
            fragment.hasMore = true;
            fragment.movies = paging.data;
        } else {
            fragment.hasMore = false;
            fragment.movies = new ArrayList<>();
        }

        completion.run();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // page and hasMore stay as they were, so the next load asks for the same page again.
        fragment.movies = new ArrayList<>();

        completion.run();
    }

    public final Runnable completion;
    public final MovieListFragment fragment;

    public MovieListCallback(MovieListFragment fragment, Runnable completionAfterWork) {
        this.fragment = fragment;
        this.completion = completionAfterWork;
    }
}
