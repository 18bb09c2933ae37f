/*
 * Binds a list of Episode objects to RecyclerView rows, one row per list entry, each showing an
 * "Episode N" label and a formatted release date. Rows reuse the season_item layout, and every
 * inflated row gets the same shared click listener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.str.R;
import com.sysazo.str.common.Episode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class EpisodeAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so changes made elsewhere show only after the owner notifies
     * the adapter.
     */
    public ArrayList<Episode> episodes;
    /**
     * Assign this before rows are created, because onCreateViewHolder attaches whatever it holds
     * at that moment; null leaves rows with no listener.
     */
    public View.OnClickListener clickListener;

    public EpisodeAdapter(ArrayList<Episode> episodes) {
        this.episodes = episodes;
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView episodeNoText;
        public TextView releaseDateText;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            // The ids come from the season layout: seasonNo holds the episode label and
            // publishYear the release date.
            this.episodeNoText = itemView.findViewById(R.id.seasonNo);
            this.releaseDateText = itemView.findViewById(R.id.publishYear);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.season_item, parent, false);
        view.setOnClickListener(clickListener);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates EpisodeViewHolder.
        EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
        // For episode_no 3 the label reads "Episode 3".
        episodeViewHolder.episodeNoText.setText(new StringBuilder().append("Episode ").append(episodes.get(position).episode_no).toString());

        // Stays empty when formatting fails, so the date field is cleared instead of keeping text
        // from a recycled row.
        String releaseDate = "";
        try {
            // Day and month print without zero padding, followed by the four-digit year; a null or
            // non-date released value makes format throw, and the catch below handles it.
            releaseDate = new SimpleDateFormat("d - M, yyyy").format(episodes.get(position).released);
            releaseDate = releaseDate.replace("-", "-");
        } catch (Exception e) {
            e.printStackTrace();
        }
        episodeViewHolder.releaseDateText.setText(releaseDate);

    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

}
