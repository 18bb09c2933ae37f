/*
 * Handles a tap on an episode row. It maps the tapped row to an episode of the season, requests
 * that episode's streams off the main thread, and hands the result to a StreamsObserver that shows
 * them. The season screen's refresh spinner stays on until that observer stops it.
 */
package com.sysazo.str;

import android.view.View;

import app.network.ApiService;
import app.network.RetrofitClient;

import app.util.Utils;

import com.sysazo.str.common.Season;
import com.sysazo.str.common.StreamInfo;
import com.sysazo.str.common.TvSeries;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EpisodeClickListener implements View.OnClickListener
{
    public final SeasonDetailActivity activity;
    public final Season season;
    public final TvSeries series;

    public EpisodeClickListener(SeasonDetailActivity activity, Season season, TvSeries series)
    {
        this.activity = activity;
        this.season = season;
        this.series = series;
    }

    @Override
    public void onClick(View view)
    {
        activity.refreshLayout.setRefreshing(true);

        // The row's adapter position indexes season.episodes directly, so the adapter must list
        // episodes in that same order.
        int index = activity.episodeList.getChildLayoutPosition(view);
        int episodeId = season.episodes.get(index).id;

        ApiService apiService = RetrofitClient.getRetrofit(activity.getApplicationContext()).create(ApiService.class);
        Single<List<StreamInfo>> request = apiService.getTvSeriesStreams(episodeId, Utils.getApiParam(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The index goes to the observer so it can label streams with the right episode number.
        StreamsObserver observer = new StreamsObserver(this, index);
        request.subscribe(observer);
        // Registered with the activity so its onDestroy can dispose the request before the
        // callback runs.
        activity.disposables.add(observer);
    }
}
