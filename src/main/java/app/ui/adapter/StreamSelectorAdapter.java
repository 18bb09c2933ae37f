/*
 * Shows a list of StreamInfo entries as rows labelled with their resolution followed by "p". Each
 * bound row gets a fresh StreamClickListener holding this adapter and the row index. When tapped,
 * that listener reads the activity, streams and onSelected fields back from here.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.str.R;
import com.sysazo.str.common.StreamInfo;

import java.util.List;

public class StreamSelectorAdapter extends RecyclerView.Adapter {

    /**
     * Used by StreamClickListener to show the dialog and to start the player or store activity.
     */
    public Activity activity;
    public List<StreamInfo> streams;
    public Runnable onSelected;

    public StreamSelectorAdapter(Activity activity, List<StreamInfo> streams, Runnable onSelected) {
        this.activity = activity;
        this.streams = streams;
        this.onSelected = onSelected;
    }

    public class StreamSelectorViewHolder extends RecyclerView.ViewHolder {
        public TextView resolutionText;

        public StreamSelectorViewHolder(View itemView) {
            super(itemView);
            this.resolutionText = itemView.findViewById(R.id.streamSelecterItemTv);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_stream_selecter_item, parent, false);
        return new StreamSelectorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StreamSelectorViewHolder viewHolder = (StreamSelectorViewHolder) holder;
        // A resolution of 1080 shows as "1080p"; the value is concatenated as it is.
        viewHolder.resolutionText.setText(streams.get(position).resolution + "p");
        // The listener is replaced on every bind, so a recycled row always points at its current
        // position.
        viewHolder.resolutionText.setOnClickListener(new StreamClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return streams.size();
    }

}
