package com.sysazo.str;

import android.view.View;

import app.network.ApiService;
import app.network.RetrofitClient;

import c.b.b.b.y.u;

import com.sysazo.str.common.Season;
import com.sysazo.str.common.StreamInfo;
import com.sysazo.str.common.TvSeries;

import d.a.i;

import java.util.List;

/**
 * Handles a tap on an episode row by fetching that episode's streams and opening a selector
 * dialog.
 */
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
        // Cleared by StreamsObserver when the streams arrive.
        activity.refreshLayout.setRefreshing(true);

        // The row's layout position is used as an index into season.episodes, so the adapter must
        // keep the same order as that list.
        int index = activity.episodeList.getChildLayoutPosition(view);
        int episodeId = season.episodes.get(index).id;

        ApiService apiService = RetrofitClient.getRetrofit(activity.getApplicationContext()).a(ApiService.class);
        i<List<StreamInfo>> request = apiService.getTvSeriesStreams(episodeId, u.b(activity))
                .b(d.a.q.a_2.a)
                .a(d.a.k.a.a_2.a());
        // The position is passed along so StreamsObserver can label the streams with this
        // episode's number.
        StreamsObserver observer = new StreamsObserver(this, index);
        request.a(observer);
        activity.disposables.c(observer);
    }
}
