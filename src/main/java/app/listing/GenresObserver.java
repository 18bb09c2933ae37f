/*
 * Receives a page of genres. When the page has any, the observer replaces the fragment's adapter
 * with one built from a copy of the data, attaches a click listener and sets a vertical linear
 * layout. An empty or null result leaves the current list in place, and onComplete runs after
 * success and after error alike so that the refresh indicator stops.
 */
package app.listing;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sysazo.str.common.Genre;
import com.sysazo.str.common.Paging;

import app.ui.adapter.GenreAdapter;

import java.util.ArrayList;

import io.reactivex.observers.DisposableSingleObserver;

public class GenresObserver extends DisposableSingleObserver<Paging<Genre>> {
    public final GenresFragment fragment;
    public final Runnable onComplete;

    @Override
    public void onError(Throwable e) {
        onComplete.run();
    }

    @Override
    public void onSuccess(Paging<Genre> paging) {
        if(paging.data != null && paging.data.size() > 0) {
            fragment.adapter = new GenreAdapter(new ArrayList<>(paging.data));
            fragment.adapter.clickListener = new GenreClickListener(this, paging);
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        }

        onComplete.run();
    }

    public GenresObserver(GenresFragment fragment, Runnable onComplete) {
        this.fragment = fragment;
        this.onComplete = onComplete;
    }
}
