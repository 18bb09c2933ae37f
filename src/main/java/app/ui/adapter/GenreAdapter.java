/*
 * Binds a list of Genre objects to RecyclerView rows, each showing the genre name from getName.
 * The row count follows the list size, and every row shares one click listener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.str.R;
import com.sysazo.str.common.Genre;

import java.util.ArrayList;

public class GenreAdapter extends RecyclerView.Adapter {

    public ArrayList<Genre> genres;
    /**
     * Attached to each row as it is inflated, so assign it before the RecyclerView first lays out
     * rows; later assignments do not reach rows already created.
     */
    public View.OnClickListener clickListener;

    public GenreAdapter(ArrayList<Genre> genres) {
        this.genres = genres;
    }

    public class GenreViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public GenreViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.genres_item_name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.genres_recyclerview_item, parent, false);
        view.setOnClickListener(clickListener);
        return new GenreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GenreViewHolder.
        GenreViewHolder genreViewHolder = (GenreViewHolder) holder;
        genreViewHolder.nameText.setText(genres.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

}
