/*
 * Fetches the movie's stream list in the background and, once it arrives on the main thread, shows
 * it in a title-less selector dialog. The detail activity's swipe-refresh spinner serves as the
 * loading indicator: it is set before the request and cleared on success and on error. The
 * dialog's rows are wired to StreamSelectListener, which dismisses the dialog, and its cancel view
 * to CancelClickListener. The observer joins the activity's disposables so it can be dropped with
 * the activity's other requests.
 */
package app;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiService;
import app.network.RetrofitClient;
import app.ui.adapter.StreamDetailAdapter;
import app.util.Utils;

import com.sysazo.str.MovieDetailActivity;
import com.sysazo.str.R;
import com.sysazo.str.common.Movie;
import com.sysazo.str.common.StreamDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The movie's load-link button: fetches the movie's streams and opens the selector dialog, as
 * EpisodeClickListener and StreamsObserver do for an episode.
 */
public class LoadLinkClickListener implements View.OnClickListener {
    public final MovieDetailActivity activity;
    public final Movie movie;

    public LoadLinkClickListener(MovieDetailActivity activity, Movie movie) {
        this.activity = activity;
        this.movie = movie;
    }

    @Override
    public void onClick(View view) {
        activity.swipeRefreshLayout.setRefreshing(true);

        // A service is created from RetrofitClient on every click, using the application context
        // rather than the activity.
        ApiService apiService = RetrofitClient.getRetrofit(activity.getApplicationContext()).create(ApiService.class);
        DisposableSingleObserver<List<StreamDetail>> observer = new DisposableSingleObserver<List<StreamDetail>>() {
            @Override
            public void onSuccess(List<StreamDetail> details) {
                activity.swipeRefreshLayout.setRefreshing(false);

                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_stream_selecter);
                RecyclerView streamsView = dialog.findViewById(R.id.streamSelecterRv);
                // The same dialog goes to the row listener, so choosing a stream closes the
                // selector.
                streamsView.setAdapter(new StreamDetailAdapter(activity, details, new StreamSelectListener(activity, dialog)));
                streamsView.setLayoutManager(new LinearLayoutManager(activity));
                TextView cancelBtn = dialog.findViewById(R.id.cancelBtn);
                cancelBtn.setOnClickListener(new CancelClickListener(activity, dialog));
                dialog.show();
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                activity.swipeRefreshLayout.setRefreshing(false);
            }
        };
        // lang comes from the saved language preference, "en" by default. The call runs on the io
        // scheduler and delivers on the main thread, where the dialog can be built.
        apiService.getMovieStreams(movie.id, Utils.getApiParam(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        activity.disposables.add(observer);
    }
}
