/*
 * Shows one season of a series, with images, title, season count and a list of its episodes. The
 * series and season come from AppSession, and bindSeason fills every view from them. Each bind
 * builds a new adapter whose rows use an EpisodeClickListener. That listener fetches streams,
 * shows this screen's refresh spinner, and registers its request in disposables, which onDestroy
 * clears.
 */
package com.sysazo.str;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.AppSession;
import app.ui.adapter.EpisodeAdapter;
import app.util.Utils;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import com.sysazo.str.common.Season;
import com.sysazo.str.common.TvSeries;

import io.reactivex.disposables.CompositeDisposable;

public class SeasonDetailActivity extends AppCompatActivity
{
    /**
     * Same object as this; StreamsObserver uses it as the context of its stream dialog.
     */
    public Activity activity;
    public Context context;

    /**
     * Read from AppSession in onCreate, so both must be set before this activity starts.
     */
    public TvSeries series;
    public Season season = null;

    public Toolbar toolbar;
    public TextView seasonTitle;
    public TextView seasonGenres;
    public ImageView thumbnailView;
    public ImageView posterView;
    public RecyclerView episodeList;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Holds stream requests started by EpisodeClickListener.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season_detail);
        activity = this;
        context = this;
        series = AppSession.series;
        season = AppSession.season;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_white_black_24dp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        seasonTitle = findViewById(R.id.seasonTitleTv);
        seasonGenres = findViewById(R.id.seasonGenresTv);
        thumbnailView = findViewById(R.id.seasonThumbnailIv);
        posterView = findViewById(R.id.seasonPosterIv);
        episodeList = findViewById(R.id.episodesRv);
        refreshLayout = findViewById(R.id.pullToRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // bindSeason runs synchronously with no network call, so the spinner is stopped
                // right after it returns.
                refreshLayout.setRefreshing(true);
                bindSeason(series, season);
                refreshLayout.setRefreshing(false);
            }
        });

        bindSeason(series, season);
    }

    /**
     * Rebinds every view from the given series and season, replacing the episode adapter each
     * time.
     */
    public void bindSeason(TvSeries series, Season season)
    {
        toolbar.setTitle(series.title + " " + season.season_no);
        // Images load only for non-empty values; stored paths get "https:" added in front, so they
        // are expected without a scheme.
        if(series.thumbnail != null && !series.thumbnail.equals(""))
            Picasso.get().load("https:" + series.thumbnail).into(thumbnailView,null);

        if(series.poster != null && !series.poster.equals(""))
            Picasso.get().load("https:" + series.poster).into(posterView,null);

        seasonTitle.setText(series.title + " " + season.season_no);
        // Shows the number of seasons in the series, e.g. a list of 3 gives "3 seasons".
        seasonGenres.setText(series.seasons.size()+ " seasons");

        EpisodeAdapter adapter = new EpisodeAdapter(season.episodes);
        // The listener maps a tapped row back to season.episodes by position.
        adapter.clickListener = new EpisodeClickListener(this, season, series);
        episodeList.setAdapter(adapter);
        episodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.movie_detail_toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.shareOption:
                // Share receives the current series.
                Utils.share(this, series, null); break;
            case R.id.settingOption:
                startActivity(new Intent(this, SettingsActivity.class)); break;
            default: break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onResume() { super.onResume(); }
    @Override public void onDestroy() { super.onDestroy(); disposables.clear(); }
}
