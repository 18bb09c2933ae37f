/*
 * Takes the streams fetched for one episode and stops the season screen's spinner. It then drops
 * entries lacking a url, resolution or extension, labels the rest with series, season and episode,
 * and lists them in a dialog for selection.
 */
package com.sysazo.str;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.CancelClickListener;
import app.StreamSelectListener;
import app.ui.adapter.StreamSelectorAdapter;

import com.sysazo.str.common.StreamInfo;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the result of an async request.
 */
public class StreamsObserver extends DisposableSingleObserver<List<StreamInfo>>
{
    private final EpisodeClickListener listener;
    private final int position;

    public StreamsObserver(EpisodeClickListener listener, int position)
    {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onSuccess(List<StreamInfo> streams)
    {
        listener.activity.refreshLayout.setRefreshing(false);

        // Removing at i shifts later entries down, so i is decremented to test the new occupant;
        // with A, bad B, bad C, D, both B and C go and A, D remain.
        for (int i = 0; i < streams.size(); i++)
            if(TextUtils.isEmpty(streams.get(i).url) ||
                TextUtils.isEmpty(streams.get(i).resolution) ||
                TextUtils.isEmpty(streams.get(i).extension))
            {
                streams.remove(i);
                i--;
            }

        for(StreamInfo stream : streams)
        {
            // With title "Show", season_no 2 and episode_no 5 the name becomes "Show Season 2
            // Episode 5"; position is the row index captured at tap time.
            stream.movieName = listener.series.title + " Season "
                    + listener.season.season_no + " Episode "
                    + listener.season.episodes.get(position).episode_no;
            stream.directors = new ArrayList<>();
            stream.actors = listener.season.actors;
        }

        // The Activity reference held by SeasonDetailActivity serves as the dialog's context.
        Dialog dialog = new Dialog(listener.activity.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_stream_selecter);
        RecyclerView streamsView = dialog.findViewById(R.id.streamSelecterRv);
        StreamSelectorAdapter adapter = new StreamSelectorAdapter(listener.activity, streams, new StreamSelectListener(listener.activity, dialog));
        streamsView.setAdapter(adapter);
        streamsView.setLayoutManager(new LinearLayoutManager(listener.activity.activity.getBaseContext()));
        TextView cancelBtn = dialog.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new CancelClickListener(listener.activity, dialog));

        dialog.show();
    }

    @Override
    public void onError(Throwable error)
    {
        // On failure only the spinner stops, and no dialog is shown.
        error.printStackTrace();
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
