/*
 * Drives the trending, genres, movies and TV series tabs of MainActivity, plus the by-genre
 * screen, under Robolectric against the local API server. It checks paging, failed pages, search,
 * refresh and what a tapped item opens. openTab builds the main screen and keeps its controller in
 * the shared static mainScreen, and page finds a tab's fragment. scrollToBottom and
 * failedPageAddsNothing trigger page loads. Every check then waits through TestSupport.waitUntil,
 * which runs the main looper until the views show the answers.
 */
package com.sysazo.str;

import static com.sysazo.str.TestSupport.goOffline;
import static com.sysazo.str.TestSupport.pullToRefresh;
import static com.sysazo.str.TestSupport.settle;
import static com.sysazo.str.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.GenresFragment;
import app.listing.MovieListFragment;
import app.listing.TrendingFragment;
import app.listing.TvSeriesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Before
    public void startApi() throws Exception {
        TestSupport.startApi();
    }

    /**
     * Controller of the latest screen built by openTab; each call replaces it, and
     * MainScreenJobsTest also reads it to destroy a screen.
     */
    static ActivityController<MainActivity> mainScreen;

    static MainActivity openTab(int itemId) {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = mainScreen.get();
        // Waits for the pager to hold five child views, so the tab fragments exist before page()
        // looks for them.
        waitUntil(() -> activity.viewPager != null && activity.viewPager.getChildCount() == 5);
        activity.bottomNavigation.setSelectedItemId(itemId);
        return activity;
    }

    /**
     * Returns the first fragment of the given class in the activity's fragment manager, or fails
     * the test with an AssertionError naming the class.
     */
    static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type);
    }

    /** Scrolls the list to the bottom of its grid, where the next page is loaded, twice before it arrives. */
    static void scrollToBottom(NestedScrollView scrollView, GridLayout grid) {
        // The grid must be taller than the viewport, or the target offset below is zero or
        // negative and nothing scrolls; with a 2400-pixel grid in an 800-pixel view, each pass
        // scrolls to 1600.
        waitUntil(() -> grid.getHeight() > scrollView.getMeasuredHeight());
        for (int i = 0; i < 2; i++) {
            // Jumping back to the top makes each pass a real change of position, so the app sees
            // the bottom reached twice; the exact card counts the tests then wait for would show a
            // page added twice.
            scrollView.scrollTo(0, 0);
            scrollView.scrollTo(0, grid.getHeight() - scrollView.getMeasuredHeight());
        }
    }

    /** With no network, reaching the bottom ends the loading row and adds no card. */
    static void failedPageAddsNothing(NestedScrollView scrollView, GridLayout grid, View loading) throws IOException {
        int shown = grid.getChildCount();
        // Points the API at a closed port, so the page request cannot connect.
        goOffline(true);
        scrollToBottom(scrollView, grid);
        waitUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals(shown, grid.getChildCount());
        // Reached only if the count held; otherwise the next @Before puts the server address back,
        // since startApi calls goOffline(false).
        goOffline(false);
    }

    /**
     * Opens the search field in the main toolbar and submits the query, as pressing the search key
     * would.
     */
    static void search(MainActivity activity, String query) {
        MenuItem item = activity.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.searchOption);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
    }

    @Test
    public void trendingPagesToTheEndAndRefreshesFromPageOne() throws Exception {
        MainActivity activity = openTab(R.id.bottom_navigation_trending);
        TrendingFragment trending = page(activity, TrendingFragment.class);
        waitUntil(() -> trending.movieGrid.getChildCount() == 10);

        failedPageAddsNothing(trending.scrollView, trending.movieGrid, trending.loadingLayout);
        scrollToBottom(trending.scrollView, trending.movieGrid);
        // Page two adds 2 cards to the 10, and the next scroll finds no more; page then reads 3
        // after two loaded pages, and 2 after one in the refresh below.
        waitUntil(() -> trending.movieGrid.getChildCount() == 12);
        scrollToBottom(trending.scrollView, trending.movieGrid);
        waitUntil(() -> !trending.hasMore);
        assertEquals(12, trending.movieGrid.getChildCount());
        assertEquals(3, trending.page);

        // Two refreshes in a row must leave only the first page, 10 cards and page 2, not one page
        // per refresh; settle() lets any late answer land before the asserts repeat.
        pullToRefresh(trending.refreshLayout);
        pullToRefresh(trending.refreshLayout);
        waitUntil(() -> trending.page == 2);
        settle();
        assertEquals(2, trending.page);
        assertEquals(10, trending.movieGrid.getChildCount());
    }

    @Test
    public void genresListEachGenreOnceAndOpenTheirMovies() throws Exception {
        MainActivity activity = openTab(R.id.bottom_navigation_genres);
        GenresFragment genres = page(activity, GenresFragment.class);
        RecyclerView list = genres.recyclerView;
        // Four row views and an adapter count of four mean no genre is listed twice.
        waitUntil(() -> list.getChildCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());

        // The second row sends its genre's id and name as extras; the recorded intent is then used
        // to build a real MoviesByGenresActivity.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("genresId", 0));
        assertEquals("Drama", intent.getStringExtra("genresName"));

        MoviesByGenresActivity byGenre = Robolectric.buildActivity(MoviesByGenresActivity.class, intent).setup().get();
        waitUntil(() -> byGenre.movieGrid.getChildCount() == 4);
        assertEquals("Drama", byGenre.toolbar.getTitle());

        MenuItem item = byGenre.toolbar.getMenu().findItem(R.id.searchOption);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery("ferry", true);
        // A search replaces the genre's 4 movies; the 10 and then 11 results for "e" exceed those
        // 4, so the search here is not limited to the genre.
        waitUntil(() -> byGenre.movieGrid.getChildCount() == 1);
        ((SearchView) item.getActionView()).setQuery("e", true);
        waitUntil(() -> byGenre.movieGrid.getChildCount() == 10);
        failedPageAddsNothing(byGenre.scrollView, byGenre.movieGrid, byGenre.loadingLayout);
        scrollToBottom(byGenre.scrollView, byGenre.movieGrid);
        // page reads 3 once the second page of matches is in, which adds 1 card; collapsing the
        // search then brings back the 4 genre movies.
        waitUntil(() -> byGenre.page == 3);
        assertEquals(11, byGenre.movieGrid.getChildCount());
        item.collapseActionView();
        waitUntil(() -> byGenre.movieGrid.getChildCount() == 4);
    }

    @Test
    public void moviesPageSearchAndReturnToTheList() throws Exception {
        MainActivity activity = openTab(R.id.bottom_navigation_movies);
        MovieListFragment movies = page(activity, MovieListFragment.class);
        waitUntil(() -> movies.movieGrid.getChildCount() == 10);
        failedPageAddsNothing(movies.scrollView, movies.movieGrid, movies.loadingLayout);
        scrollToBottom(movies.scrollView, movies.movieGrid);
        waitUntil(() -> movies.movieGrid.getChildCount() == 13);

        // A query with no match must clear the 13 cards and end paging, not append to them.
        search(activity, "no such title");
        waitUntil(() -> !movies.hasMore);
        assertEquals(0, movies.movieGrid.getChildCount());

        activity.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.searchOption).collapseActionView();
        // Collapsing the search reloads only the first page, 10 cards, and clears isSearching.
        waitUntil(() -> movies.movieGrid.getChildCount() == 10);
        assertFalse(movies.isSearching);
    }

    @Test
    public void tvSeriesPageAndOpenTheirDetail() throws Exception {
        MainActivity activity = openTab(R.id.bottom_navigation_tvseries);
        TvSeriesFragment series = page(activity, TvSeriesFragment.class);
        waitUntil(() -> series.tvSeriesGrid.getChildCount() == 10);
        failedPageAddsNothing(series.scrollView, series.tvSeriesGrid, series.loadingLayout);
        scrollToBottom(series.scrollView, series.tvSeriesGrid);
        waitUntil(() -> series.tvSeriesGrid.getChildCount() == 12);

        series.tvSeriesGrid.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvSeriesDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("tvSeriesId"));

        pullToRefresh(series.refreshLayout);
        // The screen is destroyed while the refresh request may still be open; settle gives its
        // answer time to arrive, and currentPage must still read 1.
        mainScreen.pause().stop().destroy();
        settle();
        assertEquals(1, series.currentPage);
    }
}
