/*
 * Shows a list of genres fetched from the API through Retrofit and RxJava, with pull-to-refresh
 * handled by GenresRefreshListener. loadGenres runs the start callback and sends the request on an
 * IO thread. It hands the result on the main thread to a GenresObserver, which sets up the adapter
 * and then runs the end callback. Each observer is kept in disposables so that pending requests
 * are disposed when the fragment is destroyed.
 */
package app.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.Utils;

import com.sysazo.str.MainActivity;
import com.sysazo.str.R;
import com.sysazo.str.common.Genre;
import com.sysazo.str.common.Paging;

import app.network.ApiService;
import app.network.RetrofitClient;
import app.ui.adapter.GenreAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class GenresFragment extends Fragment {
    public View rootView;
    public GenreAdapter adapter;
    /**
     * Holds every request observer so that onDestroy can dispose them all.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Sent as the page and page size; the code here never changes them, so a refresh requests the
     * same page again.
     */
    public int page = 1;
    public int pageSize = 10;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    @Override
    public void onResume() {
        super.onResume();
        MainActivity mainActivity = (MainActivity) getActivity();
        Toolbar toolbar = mainActivity.findViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        MenuItem searchOption = menu.findItem(R.id.searchOption);
        searchOption.setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so the layout is set up and the first
        // load sent only once per fragment instance.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_genres, container, false);
            refreshLayout = rootView.findViewById(R.id.genresSw);
            refreshLayout.setColorSchemeResources(R.color.colorAccent);

            recyclerView = rootView.findViewById(R.id.fragment_genres_list_genre);

            refreshLayout.setOnRefreshListener(new GenresRefreshListener(this));
            loadGenres(page, pageSize, new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });

        }



        return rootView;
    }

    public final void loadGenres(int pageIndex, int pageSize, Runnable onLoading, Runnable onComplete) {
        onLoading.run();

        // A new ApiService is created from the Retrofit client on every call.
        ApiService apiService = RetrofitClient.getRetrofit(getContext()).create(ApiService.class);
        Single<Paging<Genre>> genresRequest = apiService.getGenres(pageIndex, pageSize, Utils.getApiParam(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        GenresObserver observer = new GenresObserver(this, onComplete);
        genresRequest.subscribe(observer);
        // Registering the observer lets onDestroy dispose it, so a response that arrives after
        // destruction is not delivered to onSuccess.
        disposables.add(observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
