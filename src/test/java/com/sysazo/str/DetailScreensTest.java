/*
 * Drives the movie, series and season detail screens end to end under Robolectric, after
 * TestSupport.startApi runs before each test. Each test builds a real activity and waits for its
 * asynchronous loads with waitUntil. It then clicks views and checks the text shown, the saved
 * favourites, the dialogs and the intents started. Offline mode is switched on around steps that
 * must fail and off again afterwards, and the external player is registered only where a test
 * expects it to be launched.
 */
package com.sysazo.str;

import static com.sysazo.str.TestSupport.goOffline;
import static com.sysazo.str.TestSupport.pullToRefresh;
import static com.sysazo.str.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppSession;
import app.ui.widget.ConfirmDialog;
import app.util.Utils;

import com.sysazo.str.common.Movie;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    @Before
    public void startApi() throws Exception {
        TestSupport.startApi();
    }

    /**
     * Returns only after the movie has loaded, so callers can read its views and fields at once.
     */
    static MovieDetailActivity openMovie(String id) {
        Intent intent = new Intent().putExtra("movieId", id);
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        waitUntil(() -> activity.movie != null);
        return activity;
    }

    /** Registers the external player, as installing it would. */
    static void installPlayer() {
        ComponentName player = new ComponentName("com.qaz.hdplayer", "com.qaz.hdplayer.PlayerActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(player, filter);
    }

    /** Taps row i of the stream selector that is showing, and returns the confirm dialog. */
    static ConfirmDialog chooseStream(int row) {
        // The selector is the newest dialog; waiting until every row is laid out avoids clicking a
        // row that has no view yet.
        Dialog selector = ShadowDialog.getLatestDialog();
        RecyclerView rows = selector.findViewById(R.id.streamSelecterRv);
        waitUntil(() -> rows.getChildCount() == rows.getAdapter().getItemCount());
        rows.getChildAt(row).performClick();
        // Choosing a row must both open the confirm dialog and dismiss the selector, which
        // StreamSelectListener does.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertFalse(selector.isShowing());
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void movieDetailFillsRefreshesTogglesFavouriteAndOpensTrailer() throws Exception {
        // With the network off the load fails and the spinner stops, yet sharing still yields text
        // with a title line.
        goOffline(true);
        MovieDetailActivity failed = Robolectric.buildActivity(MovieDetailActivity.class, new Intent().putExtra("movieId", "3")).setup().get();
        waitUntil(() -> !failed.swipeRefreshLayout.isRefreshing());
        failed.toolbar.getMenu().performIdentifierAction(R.id.shareOption, 0);
        Intent shared = shadowOf(failed).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hot Live\n"));
        goOffline(false);

        MovieDetailActivity activity = openMovie("3");
        assertEquals("The Last Ferry", text(activity, R.id.movieTtileTv));
        assertEquals("Comedy, Action", text(activity, R.id.movieGenresTv));
        assertEquals("The Last Ferry: a story in 1 parts.", text(activity, R.id.movieDetailTv));
        assertEquals("Directors Leo Park", text(activity, R.id.directorTv));
        assertEquals("Actors Sara Olsen, Ana Ruiz", text(activity, R.id.actorsTv));
        assertEquals("IMDB 6.1/10", text(activity, R.id.movieViewsTv));
        assertEquals("Duration 94'", text(activity, R.id.movieDurationTv));

        // Kept to prove that the refresh replaced the movie object rather than leaving the old one
        // in place.
        Movie first = activity.movie;
        pullToRefresh(activity.swipeRefreshLayout);
        waitUntil(() -> activity.movie != first);
        assertFalse(activity.swipeRefreshLayout.isRefreshing());

        // Favourites are keyed type_id, so movie 3 is saved as 1_3; two clicks add it and then
        // remove it, and the heart icon follows each time.
        activity.favoriteButton.performClick();
        assertTrue(Utils.getFavorites(activity).containsKey("1_3"));
        assertEquals(R.drawable.ic_heart_pink_36dp, shadowOf(activity.favoriteIcon.getDrawable()).getCreatedFromResId());
        activity.favoriteButton.performClick();
        assertFalse(Utils.getFavorites(activity).containsKey("1_3"));
        assertEquals(R.drawable.ic_heart_outline_white_36dp, shadowOf(activity.favoriteIcon.getDrawable()).getCreatedFromResId());

        // The trailer URL from the API must reach the intent's data unchanged.
        activity.watchTrailerButton.performClick();
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals("https://www.youtube.com/watch?v=trailer3", trailer.getDataString());
    }

    @Test
    public void movieLinksGoToThePlayerOrItsStorePage() {
        // Movie 5 offers three streams; only the first two rows' texts are checked.
        MovieDetailActivity activity = openMovie("5");
        activity.loadLinkButton.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.streamSelecterRv);
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("Server 720", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("YouTube 480", ((TextView) rows.getChildAt(1)).getText().toString());

        // The player is not registered yet, so yes opens the store page for its package, and no
        // then closes the confirm dialog.
        ConfirmDialog confirm = chooseStream(0);
        confirm.yesBtn.performClick();
        assertEquals("market://details?id=com.qaz.hdplayer", shadowOf(activity).getNextStartedActivity().getDataString());
        confirm.noBtn.performClick();
        assertFalse(confirm.isShowing());

        // Once registered, the same choice launches the player with a MovieDetails JSON extra
        // holding the stream's url and extension.
        installPlayer();
        activity.loadLinkButton.performClick();
        // Waits for a fresh selector rather than the old confirm dialog, which may still be the
        // latest.
        waitUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        chooseStream(0).yesBtn.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.qaz.hdplayer", play.getComponent().getPackageName());
        assertTrue(play.getStringExtra("MovieDetails").contains("\"url\":\"https://cdn.example/movie5/720.m3u8\""));
        assertTrue(play.getStringExtra("MovieDetails").contains("\"extension\":\"m3u8\""));

        // The second row's stream is sent as a YOUTUBE_URL extra rather than as MovieDetails JSON.
        activity.loadLinkButton.performClick();
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ConfirmDialog) && ShadowDialog.getLatestDialog().isShowing());
        chooseStream(1).yesBtn.performClick();
        assertEquals("https://www.youtube.com/watch?v=movie5", shadowOf(activity).getNextStartedActivity().getStringExtra("YOUTUBE_URL"));

        // The cancel view must dismiss the selector through CancelClickListener.
        activity.loadLinkButton.performClick();
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ConfirmDialog) && ShadowDialog.getLatestDialog().isShowing());
        Dialog selector = ShadowDialog.getLatestDialog();
        selector.findViewById(R.id.cancelBtn).performClick();
        assertFalse(selector.isShowing());
    }

    @Test
    public void seriesSeasonsAndEpisodeStreamsGoToThePlayer() throws Exception {
        // Registered first, so the episode's stream goes straight to the player.
        installPlayer();
        Intent intent = new Intent().putExtra("tvSeriesId", "101");
        TvSeriesDetailActivity series = Robolectric.buildActivity(TvSeriesDetailActivity.class, intent).setup().get();
        // Two season rows mean bindSeries has run and the adapter has laid out its rows.
        waitUntil(() -> series.seasonList.getChildCount() == 2);
        assertEquals("Harbor Lights", series.titleView.getText().toString());
        assertEquals("Season 2", ((TextView) series.seasonList.getChildAt(1).findViewById(R.id.seasonNo)).getText().toString());

        // The tap must start SeasonDetailActivity and leave the same series object and season 2 in
        // AppSession.
        series.seasonList.getChildAt(1).performClick();
        assertEquals(SeasonDetailActivity.class.getName(), shadowOf(series).getNextStartedActivity().getComponent().getClassName());
        assertSame(series.series, AppSession.series);
        assertEquals(2, AppSession.season.season_no);

        // Built with no intent extras, so it depends only on what AppSession holds.
        SeasonDetailActivity season = Robolectric.buildActivity(SeasonDetailActivity.class).setup().get();
        waitUntil(() -> season.episodeList.getChildCount() == 2);
        // An offline episode click must still end with the spinner off; back online, the same
        // click opens the selector.
        goOffline(true);
        season.episodeList.getChildAt(0).performClick();
        waitUntil(() -> !season.refreshLayout.isRefreshing());
        goOffline(false);
        season.episodeList.getChildAt(0).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.streamSelecterRv);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("720p", ((TextView) rows.getChildAt(0)).getText().toString());

        // The player's movieName joins the series title, season and episode, and the resolution is
        // that of the chosen second row.
        chooseStream(1).yesBtn.performClick();
        String details = shadowOf(season).getNextStartedActivity().getStringExtra("MovieDetails");
        assertTrue(details.contains("\"movieName\":\"Harbor Lights Season 2 Episode 1\""));
        assertTrue(details.contains("\"resolution\":\"360\""));
    }

    @Test
    public void detailMenusShareTheTitle() {
        // Sharing from a loaded movie or series must put its title on the first line, ahead of the
        // store link that Utils.share appends.
        MovieDetailActivity movie = openMovie("2");
        movie.toolbar.getMenu().performIdentifierAction(R.id.shareOption, 0);
        Intent chooser = shadowOf(movie).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Silent Orbit\n"));

        // Waits for the series field, since share reads it and would otherwise fall back to the
        // app's name.
        TvSeriesDetailActivity series = Robolectric.buildActivity(TvSeriesDetailActivity.class,
                new Intent().putExtra("tvSeriesId", "104")).setup().get();
        waitUntil(() -> series.series != null);
        series.toolbar.getMenu().performIdentifierAction(R.id.shareOption, 0);
        send = shadowOf(series).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("North Line\n"));
    }
}
