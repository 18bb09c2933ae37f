/*
 * Binds a list of Season objects to rows built from season_item, each showing a "Season N" label
 * and the season's publish year. The single clickListener is set on every row at inflation. The
 * adapter keeps the caller's list, so getItemCount and binding read it directly.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.str.R;
import com.sysazo.str.common.Season;

import java.util.ArrayList;

public class SeasonAdapter extends RecyclerView.Adapter {

    public ArrayList<Season> seasons;
    /**
     * Read only in onCreateViewHolder, so set it before rows are inflated; rows made earlier keep
     * the old value.
     */
    public View.OnClickListener clickListener;

    public SeasonAdapter(ArrayList<Season> seasons) {
        this.seasons = seasons;
    }

    public class SeasonViewHolder extends RecyclerView.ViewHolder {
        public TextView seasonNoText;
        public TextView publishYearText;

        public SeasonViewHolder(View itemView) {
            super(itemView);
            this.seasonNoText = itemView.findViewById(R.id.seasonNo);
            this.publishYearText = itemView.findViewById(R.id.publishYear);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.season_item, parent, false);
        view.setOnClickListener(clickListener);
        return new SeasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeasonViewHolder seasonViewHolder = (SeasonViewHolder) holder;
        // For season_no 2 the label reads "Season 2".
        seasonViewHolder.seasonNoText.setText(new StringBuilder().append("Season ").append(seasons.get(position).season_no).toString());
        // publish_year is passed straight to setText with no formatting.
        seasonViewHolder.publishYearText.setText(seasons.get(position).publish_year);
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

}
