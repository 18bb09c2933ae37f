package app.listing;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sysazo.str.common.Genre;
import com.sysazo.str.common.Paging;

import app.ui.adapter.GenreAdapter;

import java.util.ArrayList;

/**
 * Applies a fetched genre page to the fragment's list and always runs onComplete.
 */
public class GenresObserver extends d.a.p.a_2<Paging<Genre>> {
    public final GenresFragment fragment;
    public final Runnable onComplete;

    @Override
    public void a(Throwable e) {
        onComplete.run();
    }

    @Override
    public void a(Paging<Genre> paging) {
        // A null or empty page leaves the current adapter in place. Otherwise the adapter and
        // layout manager are replaced on every load.
        if(paging.data != null && paging.data.size() > 0) {
            paging.data.addAll(paging.data);
            fragment.adapter = new GenreAdapter(new ArrayList<>(paging.data));
            fragment.adapter.clickListener = new GenreClickListener(this, paging);
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.k()));
        }

        onComplete.run();
    }

    public GenresObserver(GenresFragment fragment, Runnable onComplete) {
        this.fragment = fragment;
        this.onComplete = onComplete;
    }
}
