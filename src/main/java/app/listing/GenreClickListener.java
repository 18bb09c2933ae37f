/*
 * Opens MoviesByGenresActivity for the tapped row of the genres list, passing that genre's id and
 * name as extras.
 */
package app.listing;

import android.content.Intent;
import android.view.View;

import com.sysazo.str.MoviesByGenresActivity;
import com.sysazo.str.common.Genre;
import com.sysazo.str.common.Paging;

public class GenreClickListener implements View.OnClickListener {
    public final GenresObserver observer;
    public final Paging<Genre> paging;

    @Override
    public void onClick(View v) {
        // The row's layout position indexes straight into paging.data, which holds the same
        // genres, in the same order, that the adapter was built from.
        int position = observer.fragment.recyclerView.getChildLayoutPosition(v);
        Genre item = paging.data.get(position);
        Intent intent = new Intent(observer.fragment.getContext(), MoviesByGenresActivity.class);
        intent.putExtra("genresId", item.id);
        intent.putExtra("genresName", item.name);
        observer.fragment.getActivity().startActivity(intent);
    }

    public GenreClickListener(GenresObserver observer, Paging<Genre> paging) {
        this.observer = observer;
        this.paging = paging;
    }
}
