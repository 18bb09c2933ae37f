/*
 * Lists StreamDetail entries as tappable rows, each labelled with the detail's name and the
 * resolution of its first format. Binding builds a StreamDetailClickListener per row that holds
 * this adapter, the row index and that first format. The listener later calls back into this
 * adapter's activity, details list, onSelected and toStreamInfo. toStreamInfo converts a detail
 * into the StreamInfo that the listener serializes for the external player.
 */
package app.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.sysazo.str.R;
import com.sysazo.str.common.StreamDetail;
import com.sysazo.str.common.StreamInfo;

import java.util.ArrayList;
import java.util.List;

public class StreamDetailAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<StreamDetail> details;
    /**
     * Run by the click listener at the start of each tap, before the confirm dialog shows.
     */
    public Runnable onSelected;

    public StreamDetailAdapter(Activity activity, List<StreamDetail> details, Runnable onSelected) {
        this.activity = activity;
        this.details = details;
        this.onSelected = onSelected;
    }

    public class StreamDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView resolutionText;

        public StreamDetailViewHolder(View itemView) {
            super(itemView);
            this.resolutionText = itemView.findViewById(R.id.streamSelecterItemTv);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_stream_selecter_item, parent, false);
        return new StreamDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StreamDetailViewHolder viewHolder = (StreamDetailViewHolder) holder;
        // formats is read before the detail itself, but both come from the same list entry.
        List<StreamDetail.FormatsEntity> formats = details.get(position).getFormats();
        StreamDetail streamDetail = details.get(position);
        // A detail with no formats shows no label and offers nothing to tap, so a recycled holder
        // keeps neither from the row it showed before.
        if (formats == null || formats.isEmpty()) {
            viewHolder.resolutionText.setText("");
            viewHolder.resolutionText.setOnClickListener(null);
            return;
        }
        // Only the first format is offered; any further formats of a detail get no row of their
        // own.
        StreamDetail.FormatsEntity format = formats.get(0);
        // Name and resolution are joined with a single space.
        viewHolder.resolutionText.setText(streamDetail.getName() + " " + format.getResolution());
        viewHolder.resolutionText.setOnClickListener(new StreamDetailClickListener(this, position, format));
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Precondition: the detail has at least one format and that format's extension is non-null,
     * otherwise get(0) or equals throws. The first format supplies the url, resolution and
     * extension. The name fills both the first and fifth constructor arguments, and the two
     * trailing lists start empty.
     */
    public static StreamInfo toStreamInfo(StreamDetailAdapter streamDetailAdapter, StreamDetail streamDetail) {
        String url = streamDetail.getFormats().get(0).getUrl();
        // Line breaks inside the url are removed, so a url wrapped over two lines becomes one
        // continuous string.
        if (url != null && url.contains("\n")) {
            url = url.replace("\n", "");
        }
        StreamInfo streamInfo = new StreamInfo(streamDetail.getName(),
                url,
                streamDetail.getFormats().get(0).getResolution(),
                streamDetail.getFormats().get(0).getExtension().equals("hls") ? "m3u8" : streamDetail.getFormats().get(0).getExtension(),
                streamDetail.getName(),
                new ArrayList<>(),
                new ArrayList<>()
        );
        // Logs the full StreamInfo as JSON under the TAG_TEST tag.
        Log.d("TAG_TEST", "PASS_DATA " + new Gson().toJson(streamInfo));
        return streamInfo;
    }

}
