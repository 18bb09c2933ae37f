/*
 * Reloads the genres when the user pulls to refresh by calling the fragment's loadGenres with its
 * current page and page size, turning the refresh indicator on at the start and off when the
 * request succeeds or fails.
 */
package app.listing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class GenresRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GenresFragment fragment;

    @Override
    public void onRefresh() {
        fragment.loadGenres(fragment.page, fragment.pageSize, new Runnable() {
            @Override
            public void run() {
                fragment.refreshLayout.setRefreshing(true);
            }
        }, new Runnable() {
            @Override
            public void run() {
                fragment.refreshLayout.setRefreshing(false);
            }
        });
    }

    public GenresRefreshListener(GenresFragment fragment) {
        this.fragment = fragment;
    }
}
