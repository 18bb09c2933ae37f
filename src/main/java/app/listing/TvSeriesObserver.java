/*
 * Receives one page of TV series for TvSeriesFragment, writes the result into the fragment's
 * paging fields, and then runs the completion callback after both success and error, so callers
 * can hide their progress indicator either way.
 */
package app.listing;

import com.sysazo.str.common.Paging;
import com.sysazo.str.common.TvSeries;

import java.util.ArrayList;

import io.reactivex.observers.DisposableSingleObserver;

public class TvSeriesObserver extends DisposableSingleObserver {
    public final TvSeriesFragment fragment;
    public final Runnable onComplete;

    @Override
    public void onSuccess(Object paging) {
        Paging<TvSeries> resp = (Paging<TvSeries>) paging;
        // A non-empty page moves to the next one, e.g. page 1 with 10 items sets currentPage to 2;
        // an empty page ends paging.
        if (resp.data.size() > 0) {
            fragment.currentPage++;
            fragment.hasMore = true;
            fragment.tvSeriesList = resp.data;
        } else {
            fragment.hasMore = false;
            fragment.tvSeriesList = new ArrayList<>();
        }
        onComplete.run();
    }

    public TvSeriesObserver(TvSeriesFragment fragment, Runnable onComplete) {
        this.fragment = fragment;
        this.onComplete = onComplete;
    }

    @Override
    public void onError(Throwable e) {
        // An error leaves currentPage and hasMore unchanged, so the next load asks for the same
        // page again.
        e.printStackTrace();
        fragment.tvSeriesList = new ArrayList<>();
        onComplete.run();
    }
}
