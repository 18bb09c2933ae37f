/*
 * Shows a paged grid of movies, either the general listing or the results of a toolbar search, and
 * fetches the next page when the user scrolls to the bottom. Every fetch goes through loadMovies
 * or searchMovies with two Runnables: one shows a loading indicator before the request, and the
 * other runs on the main thread after the reply, appends cards through addMovieViews and hides the
 * indicator. Between them the reply handler advances page, updates hasMore and replaces movies
 * with the new page. resetList comes before each reload from page 1, so stale paging state and
 * pending requests are dropped. isSearching and query decide which of the two requests a refresh
 * or scroll sends.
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

import androidx.appcompat.widget.SearchView;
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
import com.sysazo.str.common.Movie;
import com.sysazo.str.common.Paging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class MovieListFragment extends Fragment {
    public GridLayout movieGrid;
    public NestedScrollView scrollView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout loadingLayout;
    /**
     * Next page to request, starting at 1; raised by one after each non-empty reply and put back
     * to 1 by resetList.
     */
    public int page = 1;
    /**
     * Items per request; loadNativeAds also divides it to cap how many ads it chains.
     */
    public int pageSize = 10;
    /**
     * Cleared by an empty reply; while false, loadMovies and searchMovies return without doing
     * anything.
     */
    public boolean hasMore = true;
    /**
     * When true, refresh and scroll send searchMovies with query instead of loadMovies.
     */
    public boolean isSearching = false;
    public String query = "";
    /**
     * Index of the next card in movieCards to take an ad; set to 0 at the start of each
     * loadNativeAds.
     */
    public int adIndex = 0;
    /**
     * Set when a card opens the detail screen, so that onPause() keeps the current search instead of
     * dropping it on return.
     */
    public boolean movieClicked = false;

    /**
     * Holds only the latest page, not the whole list; earlier pages live on only as views in
     * movieGrid.
     */
    public List<Movie> movies = new ArrayList<>();
    /**
     * Replaced with a new empty list by each addMovieViews call.
     */
    public List<NativeAdLayout> movieCards = new ArrayList<>();
    /**
     * Kept as a field so the ad listener can ask it for the next ad.
     */
    public AdLoader adLoader;

    /**
     * Observers of requests still in flight; clearing it disposes them so their replies are not
     * delivered.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movies, container, false);

        movieGrid = view.findViewById(R.id.movieListLayout);
        movieGrid.setColumnCount(Utils.getColumnCount(getContext()));

        loadingLayout = view.findViewById(R.id.loadingBottomLayout);
        // Its visibility also serves as the flag that a scroll load is in progress.
        loadingLayout.setVisibility(View.GONE);

        refreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // resetList comes first so hasMore is true again; without it, a list that had
                // reached its last page could not reload.
                resetList();
                if (!isSearching) {
                    loadMovies(page, pageSize, new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            // Ads are only asked for when cards were added and the page has at
                            // least 3 items; a splitWith of 0 makes loadNativeAds return at once.
                            if (addMovieViews() && movies.size() >= 3) {
                                loadNativeAds(0);
                            }
                            refreshLayout.setRefreshing(false);
                        }
                    });
                } else {
                    searchMovies(query, page, pageSize, new Runnable() {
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
        });

        scrollView = view.findViewById(R.id.moviesSv);

        // Loads the next page once the list is scrolled to its bottom
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the bottom of the viewport meets the bottom of the grid. For example,
                // an 800 px viewport over a 2400 px grid triggers at scrollY 1600. The comparison
                // is exact. While a page is still loading, loadingLayout shows and no second
                // request for the same page is made.
                if (v.getMeasuredHeight() + scrollY == movieGrid.getHeight() && loadingLayout.getVisibility() != View.VISIBLE) {
                    // No resetList here, so the reply's cards are appended under the existing
                    // ones.
                    if (!isSearching)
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
                    else
                        searchMovies(query, page, pageSize, new Runnable() {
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
        // Cleared on each return, so a later onPause without a new card tap counts as leaving the
        // search.
        movieClicked = false;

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

        MenuItem searchItem = ((Toolbar) ((MainActivity) getActivity()).findViewById(R.id.toolbar)).getMenu().findItem(R.id.searchOption);
        // findItem returns null when the menu has no such item, and then no listeners are
        // attached.
        if (searchItem != null) {
            searchItem.setVisible(true);
            ((SearchView) searchItem.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning false leaves typing to the SearchView's own handling; a search
                    // starts only on submit.
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String searchText) {
                    query = searchText;

                    isSearching = true;
                    // The submit starts over from page 1, so results replace the listing rather
                    // than being appended to it.
                    resetList();

                    searchMovies(query, page, pageSize, new Runnable() {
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

                    // Returning false lets the SearchView go on with its default submit handling.
                    return false;
                }
            });

            searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {
                    // Opening the search box forgets the previous query.
                    query = "";
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    // Closing the box when no search was submitted leaves the listing as it is.
                    if (!isSearching) {
                        return true;
                    }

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

                    // From here on, refresh and scroll use the listing request again.
                    isSearching = false;

                    return true;
                }
            });
        }
    }

    /**
     * Starts the list over from page 1 and empties the grid. pageSize is restored as well, since
     * the ad count depends on it. Requests still pending are dropped, so an old page can't land in
     * the new list.
     */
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
     * Starts one listing request; callers pass the page and pageSize fields. Once hasMore is false
     * nothing runs, not even completionBeforeWork, so no indicator appears for a finished list.
     */
    public void loadMovies(int page, int pageSize, Runnable completionBeforeWork, Runnable completionAfterWork) {
        if (!hasMore) {
            return;
        }

        completionBeforeWork.run();

        ApiService api = RetrofitClient.getRetrofit(getContext()).create(ApiService.class);

        MovieListCallback callback = new MovieListCallback(this, completionAfterWork);
        // The request runs on the io scheduler and its reply arrives on the main thread, where
        // completionAfterWork can touch views.
        api.getMovies(page, pageSize, Utils.getApiParam(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

        // Registered so resetList and onDestroy can cancel it while it is pending.
        disposables.add(callback);
    }

    /**
     * Same flow as loadMovies but sends query, with the reply handled inline by the same rules as
     * MovieListCallback.
     */
    public void searchMovies(String query, int page, int pageSize, Runnable completionBeforeWork, Runnable completionAfterWork) {
        if (!hasMore) {
            return;
        }

        completionBeforeWork.run();

        ApiService api = RetrofitClient.getRetrofit(getContext()).create(ApiService.class);

        DisposableSingleObserver<Paging<Movie>> callback = new DisposableSingleObserver<Paging<Movie>>() {
            @Override
            public void onSuccess(Paging<Movie> paging) {
                if (paging.data.size() > 0) {
                    // The outer field has to be named explicitly, since the page parameter shadows
                    // it.
                    MovieListFragment.this.page++;
                    hasMore = true;
                    movies = paging.data;
                } else {
                    hasMore = false;
                    movies = new ArrayList<>();
                }

                completionAfterWork.run();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // page and hasMore are kept, so the next scroll retries the same results page.
                movies = new ArrayList<>();

                completionAfterWork.run();
            }
        };
        api.searchMovies(query, page, pageSize, Utils.getApiParam(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        disposables.add(callback);
    }

    /**
     * Appends one clickable card per movie of the latest page and returns false only when that
     * page is empty. Favourites are read once per call.
     */
    public boolean addMovieViews() {
        if (movies.size() == 0) {
            return false;
        }

        HashMap<String, FavoriteDto> favorites = Utils.getFavorites(getContext());
        movieCards = new ArrayList<>();
        for (final Movie movie : movies) {
            // A movie is flagged when the favourites map has key "1_" plus its id; the flag is
            // only set here, never cleared.
            if (favorites.containsKey("1_" + movie.id)) {
                movie.isFavorite = true;
            }

            MovieIntroView movieView = new MovieIntroView(getContext(), movie);
            movieGrid.addView(movieView);

            movieView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    movieClicked = true;

                    Intent detailIntent = new Intent(getContext(), MovieDetailActivity.class);
                    // This list sends fromScreen 1; TrendingFragment sends 2.
                    detailIntent.putExtra("fromScreen", 1);
                    detailIntent.putExtra("movieId", movie.id);
                    startActivity(detailIntent);
                }
            });
        }

        return true;
    }

    /**
     * Builds a native ad loader and asks for one ad, then another after each ad placed on a card.
     * A splitWith of 0 or less returns before anything is built, which also keeps the listener's
     * division from dividing by zero.
     */
    public void loadNativeAds(int splitWith) {
        if (splitWith <= 0) {
            return;
        }

        // Ads are placed from the first card onward on each call.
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
                    // With pageSize 10 and splitWith 3, integer division gives 3, so at most 3 ads
                    // are placed.
                    if (adIndex < pageSize / splitWith) {
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                }
            }
        };
        // Each builder step catches RemoteException, hands it with a message to j.d and goes on to
        // the next step.
        try {
            loaderBuilder.a(new w3(adLoadedListener));
        } catch (RemoteException e) {
            j.d("Failed to add google native ad listener", e);
        }

        // A failed ad does nothing here; the chain only continues from onUnifiedNativeAdLoaded, so
        // a failure ends it.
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
        // Set before the first request so the load listener can chain later requests through
        // adLoader.
        adLoader = loader;
        loader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving a search without a pending detail visit drops that search. Clearing isSearching
        // first makes the collapse listener return early, so the grid stays empty until onResume()
        // reloads it.
        if (isSearching && !movieClicked) {
            resetList();
            isSearching = false;
        } else if (isSearching || movieClicked) {
            return;
        }

        ((Toolbar) ((MainActivity) getActivity()).findViewById(R.id.toolbar)).getMenu().findItem(R.id.searchOption).collapseActionView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so no reply runs its completion against this fragment's
        // views after it is destroyed.
        disposables.clear();
    }
}
