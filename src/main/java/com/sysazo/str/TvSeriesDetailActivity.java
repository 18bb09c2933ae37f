/*
 * Loads one series by the id in the "tvSeriesId" extra, fills the header text and images, and
 * lists its seasons. loadSeries runs on create and on each pull-to-refresh, and its success path
 * calls bindSeries, which replaces the series field and rebuilds the season list. A season tap
 * passes the series and that season through AppSession's static fields before starting
 * SeasonDetailActivity.
 */
package com.sysazo.str;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.AppSession;
import app.network.ApiService;
import app.network.RetrofitClient;
import app.ui.adapter.SeasonAdapter;
import app.util.Utils;

import com.squareup.picasso.Picasso;
import com.sysazo.str.common.TvSeries;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows one series, loaded by the "tvSeriesId" extra, with its seasons. A season opens
 * SeasonDetailActivity through AppSession.
 */
public class TvSeriesDetailActivity extends AppCompatActivity
{
    /**
     * Read once in onCreate and reused by every loadSeries call, refreshes included.
     */
    public String tvSeriesId;
    /**
     * Null until the first successful load; until then, share passes null and the shared title
     * falls back to the app's name.
     */
    public TvSeries series;

    public Toolbar toolbar;
    public TextView titleView;
    public TextView detailView;
    public ImageView thumbnailView;
    public ImageView posterView;
    public RecyclerView seasonList;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Holds the observer of every loadSeries request so onDestroy can drop them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvseries_detail);
        tvSeriesId = getIntent().getExtras().getString("tvSeriesId");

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

        titleView = findViewById(R.id.tvSeriesTitleTv);
        detailView = findViewById(R.id.tvSeriesDetailTv);
        thumbnailView = findViewById(R.id.tvSeriesThumbnailIv);
        posterView = findViewById(R.id.tvSeriesPosterIv);
        seasonList = findViewById(R.id.seasonsRv);
        refreshLayout = findViewById(R.id.pullToRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadSeries();
            }
        });

        // The first load takes the same path as a pull-to-refresh, so both show the spinner until
        // a response or error arrives.
        loadSeries();
    }

    /**
     * Fetches the series; the refresh indicator is cleared on success and on error.
     */
    public void loadSeries()
    {
        refreshLayout.setRefreshing(true);
        ApiService apiService = RetrofitClient.getRetrofit(this).create(ApiService.class);
        DisposableSingleObserver<TvSeries> observer = new DisposableSingleObserver<TvSeries>()
        {
            @Override
            public void onSuccess(TvSeries loaded)
            {
                // Views are bound before the spinner is cleared, so once it stops the screen is
                // already filled.
                bindSeries(loaded);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable error)
            {
                error.printStackTrace();
                refreshLayout.setRefreshing(false);
            }
        };
        // The call runs on the io scheduler and delivers on the main thread, which bindSeries
        // needs because it touches views.
        apiService.getTvSeriesDetail(tvSeriesId, Utils.getApiParam(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    public void bindSeries(TvSeries loaded)
    {
        series = loaded;
        toolbar.setTitle(series.title);
        if(series.thumbnail != null && !series.thumbnail.equals(""))
            Picasso.get().load("https:" + series.thumbnail).into(thumbnailView,null);

        if(series.poster != null && !series.poster.equals(""))
            Picasso.get().load("https:" + series.poster).into(posterView,null);

        titleView.setText(series.title);
        detailView.setText(series.detail);

        // A fresh adapter is made on every bind, so a refresh replaces the season rows rather than
        // adding to them.
        SeasonAdapter adapter = new SeasonAdapter(series.seasons);
        adapter.clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AppSession.series = series;
                // The clicked row's layout position indexes series.seasons, the list the adapter
                // was built from. The series field is read at click time, so after a refresh it is
                // the newest load.
                AppSession.season = series.seasons.get(seasonList.getChildLayoutPosition(view));
                startActivity(new Intent(TvSeriesDetailActivity.this, SeasonDetailActivity.class));
            }
        };
        seasonList.setAdapter(adapter);
        seasonList.setLayoutManager(new LinearLayoutManager(this));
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
                // series is still null if no load has succeeded, which makes the share text start
                // with the app's name.
                Utils.share(this, series, null); break;
            case R.id.settingOption:
                startActivity(new Intent(this, SettingsActivity.class)); break;
            default: break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Disposes pending requests so their callbacks no longer update this activity's views.
        disposables.clear();
    }
}
