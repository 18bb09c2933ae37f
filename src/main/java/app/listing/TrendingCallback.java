/*
 * Handles the reply to one trending page request from TrendingFragment.loadMovies. It stores the
 * page in that fragment and moves its page counter on, then runs the completion that draws the
 * cards.
 */
package app.listing;

import com.sysazo.str.common.Paging;
import com.sysazo.str.common.TrendingMovie;

import java.util.ArrayList;

import io.reactivex.observers.DisposableSingleObserver;

public class TrendingCallback extends DisposableSingleObserver<Paging<TrendingMovie>> {
    @Override
    public void onSuccess(Paging<TrendingMovie> paging) {
        if (paging.data.size() > 0) {
            fragment.page++;
            fragment.hasMore = true;
            // movies holds only this page; addMovieViews appends its cards below the earlier ones.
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
        // page and hasMore are untouched, so the next scroll to the bottom retries the same page.
        fragment.movies = new ArrayList<>();

        completion.run();
    }

    public final Runnable completion;
    public final TrendingFragment fragment;

    public TrendingCallback(TrendingFragment fragment, Runnable completionAfterWork) {
        this.fragment = fragment;
        this.completion = completionAfterWork;
    }
}
