/*
 * Tests the main screen's other jobs: favourite hearts and the favourite tab, the settings
 * language reaching API requests, sharing the app, and install-referrer broadcasts opening detail
 * screens. It reuses ListScreensTest's openTab, page and scrollToBottom, so each test builds its
 * own MainActivity and waits through TestSupport.waitUntil. Started activities are only recorded
 * by Robolectric's shadow and read from there. The one exception is SettingsActivity, which is
 * built from its intent.
 */
package com.sysazo.str;

import static com.sysazo.str.ListScreensTest.openTab;
import static com.sysazo.str.ListScreensTest.page;
import static com.sysazo.str.ListScreensTest.scrollToBottom;
import static com.sysazo.str.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.widget.Toolbar;

import app.listing.FavoriteFragment;
import app.listing.MovieListFragment;
import app.listing.TrendingFragment;
import app.listing.TvSeriesFragment;
import app.ui.widget.LanguageDialog;
import app.ui.widget.MovieIntroView;
import app.ui.widget.TvSeriesIntroView;
import app.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    @Before
    public void startApi() throws Exception {
        TestSupport.startApi();
    }

    /**
     * Clicks the heart button inside the card at that index of the grid.
     */
    static void tapHeart(GridLayout grid, int card) {
        grid.getChildAt(card).findViewById(R.id.favoriteBtn).performClick();
    }

    /**
     * Opens the trending tab and waits for its first 10 cards, so menu actions run on a loaded
     * screen.
     */
    static MainActivity loadedMainScreen() {
        MainActivity activity = openTab(R.id.bottom_navigation_trending);
        TrendingFragment trending = page(activity, TrendingFragment.class);
        waitUntil(() -> trending.movieGrid.getChildCount() == 10);
        return activity;
    }

    @Test
    public void cardHeartsSaveFavouritesThatTheFavouriteTabPagesAndOpens() {
        MainActivity activity = openTab(R.id.bottom_navigation_movies);
        MovieListFragment movies = page(activity, MovieListFragment.class);
        waitUntil(() -> movies.movieGrid.getChildCount() == 10);
        tapHeart(movies.movieGrid, 0);
        // Favourite keys join a type and an id, "1_" for movies and "2_" for series, as the
        // asserted "1_1" and "2_103" show; a second tap removes the key again.
        assertTrue(Utils.getFavorites(activity).containsKey("1_1"));
        tapHeart(movies.movieGrid, 0);
        assertFalse(Utils.getFavorites(activity).containsKey("1_1"));
        // Saves all ten movie cards, card 0 included again.
        for (int card = 0; card < 10; card++) {
            tapHeart(movies.movieGrid, card);
        }

        activity.bottomNavigation.setSelectedItemId(R.id.bottom_navigation_tvseries);
        TvSeriesFragment series = page(activity, TvSeriesFragment.class);
        waitUntil(() -> series.tvSeriesGrid.getChildCount() == 10);
        tapHeart(series.tvSeriesGrid, 0);
        tapHeart(series.tvSeriesGrid, 1);
        tapHeart(series.tvSeriesGrid, 1);
        tapHeart(series.tvSeriesGrid, 2);
        // Ten movies plus series cards 0 and 2 make 12; card 1 was added and then removed by its
        // second tap.
        assertEquals(12, Utils.getFavorites(activity).size());
        assertTrue(Utils.getFavorites(activity).containsKey("2_103"));
        assertFalse(Utils.getFavorites(activity).containsKey("2_102"));

        activity.bottomNavigation.setSelectedItemId(R.id.bottom_navigation_favorites);
        FavoriteFragment favorites = page(activity, FavoriteFragment.class);
        // The favourite tab shows 10 of the 12 at first and the other 2 after a scroll to the
        // bottom.
        waitUntil(() -> favorites.gridLayout.getChildCount() == 10);
        scrollToBottom(favorites.scrollView, favorites.gridLayout);
        waitUntil(() -> favorites.gridLayout.getChildCount() == 12);

        // Each card must open the detail screen of its own kind with its id, passed as a string
        // extra.
        for (int card = 0; card < 12; card++) {
            View view = favorites.gridLayout.getChildAt(card);
            view.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (view instanceof MovieIntroView) {
                assertEquals(MovieDetailActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(((MovieIntroView) view).movie.id, intent.getStringExtra("movieId"));
            } else {
                assertEquals(TvSeriesDetailActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(((TvSeriesIntroView) view).tvSeries.id, intent.getStringExtra("tvSeriesId"));
            }
        }
    }

    @Test
    public void favouriteTabStaysEmptyWithNoneSaved() {
        MainActivity activity = openTab(R.id.bottom_navigation_favorites);
        FavoriteFragment favorites = page(activity, FavoriteFragment.class);
        // With nothing saved, paging ends and no card is shown.
        waitUntil(() -> !favorites.hasMore);
        assertEquals(0, favorites.gridLayout.getChildCount());
    }

    @Test
    public void settingsLanguageGoesIntoTheNextApiRequest() {
        MainActivity activity = loadedMainScreen();
        activity.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.settingOption, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        // The settings screen is built from the recorded intent, since Robolectric does not launch
        // it.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        controller.get().findViewById(R.id.languageOption).performClick();
        waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("language") != null);
        // recreate() rebuilds the activity as a configuration change would; the language dialog
        // must come back under the same tag before it is used.
        SettingsActivity settings = controller.recreate().get();
        waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("language") != null);
        LanguageDialog dialog = (LanguageDialog) settings.getSupportFragmentManager().findFragmentByTag("language");
        dialog.getView().findViewById(R.id.es).performClick();
        waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("language") == null);
        // Choosing Spanish closes the dialog and stores es as the API language.
        assertEquals("es", Utils.getApiParam(settings));

        DetailScreensTest.openMovie("1");
        // The next request, for a movie detail, must carry exactly that language as its whole
        // query.
        assertEquals("lang=es", TestSupport.api.lastRequest.getRequestURI().getQuery());
    }

    @Test
    public void mainMenuSharesTheApp() {
        MainActivity activity = loadedMainScreen();
        activity.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.shareOption, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share action wraps a plain send intent in a chooser, and its text holds the app name
        // and store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hot Live\nhttps://play.google.com/store/apps/details?id=com.sysazo.str", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    static Intent referrer(MainActivity activity, String value) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", value));
        // The condition holds at once, so this call only runs waitUntil's final 50 ms of
        // main-looper time, which delivers the broadcast to its receiver.
        waitUntil(() -> true);
        // Null when the referrer started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void installReferrerOpensTheDetailScreenItNames() {
        MainActivity closed = loadedMainScreen();
        // Destroys the first screen before opening a second, so the last check shows that a
        // destroyed screen no longer reacts to the broadcast.
        ListScreensTest.mainScreen.pause().stop().destroy();
        MainActivity activity = loadedMainScreen();
        // A referrer of the form Movie_ or Tv_ plus an id opens that detail screen; any other
        // value opens nothing.
        Intent movie = referrer(activity, "Movie_12");
        assertEquals(MovieDetailActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("12", movie.getStringExtra("movieId"));

        Intent series = referrer(activity, "Tv_42");
        assertEquals(TvSeriesDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("42", series.getStringExtra("tvSeriesId"));

        assertNull(referrer(activity, "campaign"));
        assertNull(shadowOf(closed).getNextStartedActivity());
    }
}
