/*
 * Shows a paged grid of trending movies with pull-to-refresh, fetching the next page when the user
 * scrolls to the bottom. loadMovies runs a Runnable that shows a loading indicator and sends the
 * request. TrendingCallback then writes page, hasMore and movies into this fragment before running
 * a second Runnable that appends cards through addMovieViews and hides the indicator. resetList
 * comes before each reload from page 1 and cancels pending requests. This screen has no search and
 * hides the toolbar's search item while shown.
 */
package app.listing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiService;
import app.network.RetrofitClient;
import app.ui.widget.MovieIntroView;
import app.ui.widget.NativeAdLayout;
import app.util.Utils;

import c.b.b.a.b.j.j;
import c.b.b.a.e.a.ac2;
import c.b.b.a.e.a.d1;
import c.b.b.a.e.a.ic2;
import c.b.b.a.e.a.mb2;
import c.b.b.a.e.a.mc2;
import c.b.b.a.e.a.t9;
import c.b.b.a.e.a.tc2;
import c.b.b.a.e.a.w3;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sysazo.str.MainActivity;
import com.sysazo.str.MovieDetailActivity;
import com.sysazo.str.R;
import com.sysazo.str.common.FavoriteDto;
import com.sysazo.str.common.TrendingMovie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class TrendingFragment extends Fragment {
    public GridLayout movieGrid;
    public NestedScrollView scrollView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout loadingLayout;

    /**
     * Observers of requests in flight; resetList and onDestroy clear it so a reply cannot reach a
     * reset or destroyed screen.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Next page to request; raised by TrendingCallback after each non-empty reply.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Set false by an empty reply, which makes loadMovies a no-op until resetList.
     */
    public boolean hasMore = true;

    /**
     * Only the latest page; earlier pages remain as views in movieGrid.
     */
    public List<TrendingMovie> movies = new ArrayList<>();
    public List<NativeAdLayout> movieCards = new ArrayList<>();
    public AdLoader adLoader;
    public int adIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending, container, false);

        movieGrid = view.findViewById(R.id.trendingLayout);
        movieGrid.setColumnCount(Utils.getColumnCount(getContext()));

        loadingLayout = view.findViewById(R.id.loadingBottomLayout);
        loadingLayout.setVisibility(View.GONE);

        refreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // resetList makes hasMore true again; without it, a list at its last page could
                // not refresh.
                resetList();
                loadMovies(page, pageSize, new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (addMovieViews() && movies.size() >= 3) {
                            // Refresh is the only path in this class that passes 3, getting past
                            // loadNativeAds' guard; the scroll and onResume paths pass 0, which
                            // returns at once.
                            loadNativeAds(3);
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        });

        scrollView = view.findViewById(R.id.trendingSv);

        // Loads the next page once the list is scrolled to its bottom
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads the next page when the viewport bottom exactly meets the grid bottom and
                // no page is loading.
                if (v.getMeasuredHeight() + scrollY == movieGrid.getHeight() && loadingLayout.getVisibility() != View.VISIBLE) {
                    // Appends to the current grid, since resetList is not called here.
                    loadMovies(page, pageSize, new Runnable() {
                        @Override
                        public void run() {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            if (addMovieViews() && movies.size() >= 3) {
                                loadNativeAds(0);
                            }
                            loadingLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        MenuItem searchItem = ((Toolbar) ((MainActivity) getActivity()).findViewById(R.id.toolbar)).getMenu().findItem(R.id.searchOption);
        if (searchItem != null) {
            searchItem.setVisible(false);
        }

        if (movieGrid.getChildCount() == 0) {
            resetList();

            loadMovies(page, pageSize, new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (addMovieViews() && movies.size() >= 3) {
                        loadNativeAds(0);
                    }
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    // Pending requests are dropped, so an old page can't land in the new list.
    public void resetList() {
        disposables.clear();
        loadingLayout.setVisibility(View.GONE);
        page = 1;
        pageSize = 10;
        hasMore = true;
        movies = new ArrayList<>();
        movieGrid.removeAllViews();
    }

    /**
     * Starts one trending request; once hasMore is false nothing runs at all, not even
     * completionBeforeWork.
     */
    public void loadMovies(int page, int pageSize, Runnable completionBeforeWork, Runnable completionAfterWork) {
        if (!hasMore) {
            return;
        }

        completionBeforeWork.run();

        ApiService api = RetrofitClient.getRetrofit(getContext()).create(ApiService.class);

        TrendingCallback callback = new TrendingCallback(this, completionAfterWork);
        // Sent on the io scheduler with the reply on the main thread, where the completion can
        // change views.
        api.getTrending(page, pageSize, Utils.getApiParam(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

        disposables.add(callback);
    }

    /**
     * Appends a card per item of the latest page, flagging favourites stored under "1_" plus the
     * id, and returns false only for an empty page.
     */
    public boolean addMovieViews() {
        if (movies.size() == 0) {
            return false;
        }

        movieCards = new ArrayList<>();
        HashMap<String, FavoriteDto> favorites = Utils.getFavorites(getContext());
        for (final TrendingMovie movie : movies) {
            if (favorites.containsKey("1_" + movie.id)) {
                movie.isFavorite = true;
            }

            MovieIntroView movieView = new MovieIntroView(getContext(), movie);
            movieGrid.addView(movieView);

            movieView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detailIntent = new Intent(getContext(), MovieDetailActivity.class);
                    // fromScreen 2 here, where MovieListFragment sends 1; movieClicked is not
                    // tracked on this screen.
                    detailIntent.putExtra("fromScreen", 2);
                    detailIntent.putExtra("movieId", movie.id);
                    startActivity(detailIntent);
                }
            });
        }

        return true;
    }

    /**
     * Same ad chain as in MovieListFragment: one request, then another after each ad placed, up to
     * pageSize / splitWith. A splitWith of 0 or less returns first, keeping the division from
     * dividing by zero.
     */
    public void loadNativeAds(int splitWith) {
        if (splitWith <= 0) {
            return;
        }

        adIndex = 0;

        Context context = getContext();
        String adUnitId = getResources().getString(R.string.native_ads_key);
        j.a(context, "context cannot be null");
        ac2 factory = mc2.j.b;
        t9 adapterCreator = new t9();
        AdLoader loader = null;
        tc2 loaderBuilder = (tc2) new ic2(factory, context, adUnitId, adapterCreator).a(context, false);

        // Each loaded ad goes to the next card; more ads are requested until the page is covered
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The chain also stops once every card in movieCards has an ad.
                if (adIndex < movieCards.size()) {
                    movieCards.get(adIndex).setmUnifiedNativeAd(unifiedNativeAd);
                    adIndex++;
                    // For the refresh call, 10 / 3 is 3 in integer division, so at most 3 ads are
                    // placed.
                    if (adIndex < pageSize / splitWith) {
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                }
            }
        };
        // Each builder step catches RemoteException, hands it to j.d with a message and carries
        // on.
        try {
            loaderBuilder.a(new w3(adLoadedListener));
        } catch (RemoteException e) {
            j.d("Failed to add google native ad listener", e);
        }

        // A failed ad is ignored; only a successful load asks for the next one, so a failure ends
        // the chain.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
            }
        };
        try {
            loaderBuilder.b(new mb2(adListener));
        } catch (RemoteException e) {
            j.d("Failed to set AdListener.", e);
        }

        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        try {
            loaderBuilder.a(new d1(adOptions));
        } catch (RemoteException e) {
            j.d("Failed to specify native ad options", e);
        }

        try {
            loader = new AdLoader(context, loaderBuilder.J1());
        } catch (RemoteException e) {
            j.c("Failed to build AdLoader.", e);
        }
        // Stored before the first request so the listener can chain later ones through it.
        adLoader = loader;
        loader.loadAd(new AdRequest.Builder().build());
    }
}
