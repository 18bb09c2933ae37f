/*
 * Shows a paged grid of movies for one genre, and a toolbar search that switches the same grid to
 * paged search results. Each page comes from an RxJava request run on an io thread. Its observer
 * (MovieListObserver for genres, an inline one for search) replaces movies with just that page and
 * advances page, and the onFinish callback then calls showMovies, which appends that page's views
 * to the grid. The grid therefore builds up across pages while movies holds only the latest one.
 * The searching flag picks which request refresh and scroll use, an empty page sets hasMore false
 * to stop both loaders, and resetList must run before any fresh listing.
 */
package com.sysazo.str;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiService;
import app.network.RetrofitClient;
import app.ui.widget.MovieIntroView;
import app.ui.widget.NativeAdLayout;

import androidx.appcompat.app.AppCompatActivity;

import c.b.b.a.b.j.j;
import c.b.b.a.e.a.ac2;
import c.b.b.a.e.a.d1;
import c.b.b.a.e.a.ic2;
import c.b.b.a.e.a.mb2;
import c.b.b.a.e.a.mc2;
import c.b.b.a.e.a.t9;
import c.b.b.a.e.a.tc2;
import c.b.b.a.e.a.w3;
import app.util.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sysazo.str.common.FavoriteDto;
import com.sysazo.str.common.Movie;
import com.sysazo.str.common.MovieDto;
import com.sysazo.str.common.Paging;
import com.sysazo.str.common.TrendingMovie;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoviesByGenresActivity extends AppCompatActivity
{
    /**
     * Set to this in onCreate; tile click handlers use it to build the detail intent.
     */
    public Context context;
    /**
     * Kept in a field so the ad-loaded callback can request the next ad from the same loader.
     */
    public AdLoader adLoader;
    /**
     * Slots filled in order by loaded native ads; showMovies replaces it with a new empty list on
     * every call.
     */
    public List<NativeAdLayout> adItems = new ArrayList<>();
    /**
     * Next adItems slot to fill; loadNativeAds sets it back to 0.
     */
    public int adIndex = 0;

    /**
     * Holds only the most recently received page, not everything already shown in the grid.
     */
    public List<MovieDto> movies = new ArrayList<>();
    public int genreId = 0;
    public String genreName = "";
    public Toolbar toolbar;
    public GridLayout movieGrid;
    public LinearLayout loadingLayout;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set when a movie tile is tapped, just before MovieDetailActivity starts.
     */
    public boolean movieOpened;
    /**
     * Next page to request, starting at 1; observers add one after each non-empty page.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * False after an empty page; both loaders then return without requesting until resetList sets
     * it true again.
     */
    public boolean hasMore = true;

    /**
     * Chooses search or genre loading for refresh and scroll paging; set on query submit, cleared
     * when the search view collapses.
     */
    public boolean searching = false;
    /**
     * Last submitted query, reused when refresh or scroll fetches further search pages.
     */
    public String searchQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_by_genres);

        // The launching intent must carry "genresId" and "genresName"; getExtras returns null when
        // there are no extras, and the next line would then throw.
        Bundle extras = getIntent().getExtras();
        genreId = extras.getInt("genresId");
        genreName = extras.getString("genresName");
        context = this;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(genreName);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_white_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                MoviesByGenresActivity.this.onBackPressed();
            }
        });
        setSupportActionBar(toolbar);

        movieGrid = findViewById(R.id.movieListLayout);
        movieGrid.setColumnCount(Utils.getColumnCount(this));
        loadingLayout = findViewById(R.id.loadingBottomLayout);
        // The bottom loading bar stays hidden until a scroll-triggered load; its visibility also
        // tells the scroll listener whether a load is running.
        loadingLayout.setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.pullToRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A pull to refresh starts again from page 1 in whichever mode is active, so
                // paging restarts after an earlier empty page.
                resetList();
                if (!searching)
                    loadMoviesByGenre(genreId, page, pageSize, new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            if (showMovies())
                            {
                                // loadNativeAds is only called when the page just shown holds
                                // three or more movies.
                                if(movies.size() >= 3)
                                    loadNativeAds(0);
                            }
                            // Observers call onFinish on errors too, so the spinner stops whether
                            // the page arrived, was empty or failed.
                            refreshLayout.setRefreshing(false);
                        }
                    });
                else
                    searchMovies(searchQuery, page, pageSize, new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            if (showMovies())
                            {
                                if(movies.size() >= 3)
                                    loadNativeAds(0);
                            }
                            refreshLayout.setRefreshing(false);
                        }
                    });
            }
        });
        scrollView = findViewById(R.id.moviesSv);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                // Load the next page once the list is scrolled to its bottom, unless one is loading
                if ((v.getMeasuredHeight() + scrollY) == movieGrid.getHeight() && loadingLayout.getVisibility() != View.VISIBLE)
                {
                    if(!searching)
                        loadMoviesByGenre(genreId, page, pageSize, new Runnable() {
                            @Override
                            public void run() {
                                // While the bar is visible, further scroll events skip loading, so
                                // one bottom reach starts one request.
                                loadingLayout.setVisibility(View.VISIBLE);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                if (showMovies())
                                {
                                    if(movies.size() >= 3)
                                        loadNativeAds(0);
                                }
                                loadingLayout.setVisibility(View.GONE);
                            }
                        });
                    else
                        searchMovies(searchQuery, page, pageSize, new Runnable() {
                            @Override
                            public void run() {
                                loadingLayout.setVisibility(View.VISIBLE);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                if (showMovies())
                                {
                                    if(movies.size() >= 3)
                                        loadNativeAds(0);
                                }
                                loadingLayout.setVisibility(View.GONE);
                            }
                        });
                }
            }
        });

        // resetList touches loadingLayout and movieGrid, so it must stay after those views are
        // found.
        resetList();

        // searching starts false, so the first page always comes from the genre listing.
        loadMoviesByGenre(genreId, page, pageSize, new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (showMovies())
                {
                    if(movies.size() >= 3)
                        loadNativeAds(0);
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The page and pageSize parameters shadow the fields; callers pass the fields' current values,
     * and MovieListObserver advances the field page.
     */
    public void loadMoviesByGenre(int genreId, int page, int pageSize, Runnable onStart, final Runnable onFinish)
    {
        // With no more pages, neither onStart nor onFinish runs, so no spinner or loading bar is
        // turned on.
        if(!hasMore) return;

        onStart.run();
        ApiService apiService = RetrofitClient.getRetrofit(this).create(ApiService.class);
        Single<Paging<TrendingMovie>> request = apiService.getMoviesByGenre(genreId, page, pageSize, Utils.getApiParam(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Added to disposables so resetList and onDestroy can dispose it before its callback
        // touches the activity.
        MovieListObserver observer = new MovieListObserver(this, onFinish);
        request.subscribe(observer);
        disposables.add(observer);
    }
    /**
     * Builds an ad loader with a listener that places each loaded ad in the next adItems slot and
     * chains further requests.
     */
    public void loadNativeAds(int numAdsToLoad)
    {
        // A count of zero or less returns before anything is built; the count is also used as a
        // divisor below.
        if(numAdsToLoad <= 0) return;

        adIndex = 0;
        String key = this.getResources().getString(R.string.native_ads_key);
        // Builds the native ad loader and requests the first ad
        j.a(this, "context cannot be null");
        ac2 adClient = mc2.j.b;
        t9 adapterCreator = new t9();
        AdLoader loader = null;
        tc2 loaderBuilder = (tc2) new ic2(adClient, this, key, adapterCreator).a(this, false);

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
        {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
            {
                // Ads arriving after every slot is used are not placed, and no further ad is
                // requested.
                if(adIndex < adItems.size())
                {
                    NativeAdLayout layout = adItems.get(adIndex);
                    layout.setmUnifiedNativeAd(nativeAd);
                    adIndex++;
                    // Another ad is requested while adIndex stays below pageSize / numAdsToLoad;
                    // with pageSize 10 and a count of 2, at most 5 ads are chained.
                    if(adIndex < pageSize / numAdsToLoad)
                    {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adLoader.loadAd(adRequest);
                    }
                }
            }
        };
        // Each builder step catches RemoteException and logs it, so a failed step does not stop
        // the later ones.
        try
        {
            loaderBuilder.a(new w3(adLoadedListener));
        }
        catch (RemoteException e)
        {
            j.d("Failed to add google native ad listener", e);
        }

        AdListener adListener = new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
            }
        };
        try
        {
            loaderBuilder.b(new mb2(adListener));
        }
        catch (RemoteException e)
        {
            j.d("Failed to set AdListener.", e);
        }

        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        try
        {
            loaderBuilder.a(new d1(adOptions));
        }
        catch (RemoteException e)
        {
            j.d("Failed to specify native ad options", e);
        }

        try
        {
            loader = new AdLoader(this, loaderBuilder.J1());
        }
        catch (RemoteException e)
        {
            j.c("Failed to build AdLoader.", e);
        }
        // Stored in the field the loaded-ad listener uses to request the next ad.
        adLoader = loader;

        loader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Works like loadMoviesByGenre, but requests search results for term and handles them with an
     * inline observer.
     */
    public void searchMovies(String term, int page, int pageSize, Runnable onStart, Runnable onFinish)
    {
        if(!hasMore) return;

        onStart.run();
        ApiService apiService = RetrofitClient.getRetrofit(this).create(ApiService.class);
        Single<Paging<Movie>> request = apiService.searchMovies(term, page, pageSize, Utils.getApiParam(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver<Paging<Movie>> observer = new DisposableSingleObserver<Paging<Movie>>()
        {
            @Override
            public void onSuccess(Paging<Movie> data)
            {
                // A non-empty page replaces the list and advances the page counter. An empty page stops
                // paging and empties the list, so showMovies() adds nothing.
                if (data.data.size() > 0)
                {
                    // Qualified because the page parameter shadows the field; a plain page++ would
                    // change only the parameter.
                    MoviesByGenresActivity.this.page++;
                    hasMore = true;
                    movies = new ArrayList<>();
                    for (Movie movie : data.data)
                    {
                        movies.add(new MovieDto(movie));
                    }
                } else
                {
                    hasMore = false;
                    movies = new ArrayList<>();
                }
                onFinish.run();
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                movies = new ArrayList<>();
                onFinish.run();
            }
        };
        request.subscribe(observer);
        // Tracked so resetList and onDestroy can dispose it if it is still pending.
        disposables.add(observer);
    }

    /**
     * Returns to page 1 with paging enabled and clears the grid. Every new listing, whether a
     * refresh, a new search or leaving search, calls this first. Requests still pending are dropped.
     */
    public void resetList()
    {
        disposables.clear();
        loadingLayout.setVisibility(View.GONE);
        page = 1;
        // Restores the page size as well as the page number.
        pageSize = 10;
        hasMore = true;

        movies = new ArrayList<>();

        // showMovies only ever adds views, so this is where the grid is emptied.
        movieGrid.removeAllViews();
    }

    /**
     * Appends one MovieIntroView per entry in movies to the grid and returns true; returns false
     * with nothing added when movies is empty.
     */
    public boolean showMovies()
    {
        if(movies.size() == 0) return false;

        adItems = new ArrayList<>();
        // Favorites are read once per call and checked for each movie.
        HashMap<String, FavoriteDto> favorites = Utils.getFavorites(this);
        for(int i = 0; i < movies.size(); i++)
        {
            MovieDto movie = movies.get(i);

            // A movie counts as a favorite when the map has "1_" followed by its id, e.g. id 42
            // needs key "1_42"; the flag is only ever set here, never cleared.
            if(favorites.containsKey("1_" + movie.id)) movie.isFavorite = true;

            LinearLayout layout = new MovieIntroView(this, movie);
            movieGrid.addView(layout);

            layout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    movieOpened = true;
                    Intent intent = new Intent(context, MovieDetailActivity.class);
                    intent.putExtra("fromScreen", 1);
                    // The detail screen gets the tapped movie's id; each handler captures the
                    // movie of its own loop pass.
                    intent.putExtra("movieId", movie.id);
                    startActivity(intent);
                }
            });
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_toolbar_menu, menu);

        // The search item is looked up through the toolbar's menu, which is the support action bar
        // set in onCreate.
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.searchOption);
        SearchView searchView = (SearchView)searchItem.getActionView();
        Utils.styleSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // searching is set before loading so later refreshes and scroll pages keep using
                // the query.
                searching = true;
                searchQuery = query;
                // Clears the grid and paging so results start at page 1, even after an earlier
                // empty page.
                resetList();

                searchMovies(query, page, pageSize, new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (showMovies())
                        {
                            if(movies.size() >= 3)
                                loadNativeAds(0);
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
                // Returning false lets the SearchView run its own default submit handling as well.
                return false;
            }
        });

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                searchQuery = "";
                // Returning true allows the search view to expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // If no query was submitted since expanding, the genre list is still showing and
                // nothing is reloaded.
                if(!searching) return true;

                searching = false;
                // Leaving search starts the genre listing over from page 1.
                resetList();

                loadMoviesByGenre(genreId, page, pageSize, new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (showMovies())
                        {
                            if(movies.size() >= 3)
                                loadNativeAds(0);
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.shareOption:
                Utils.share(this, null, null); break;
            case R.id.settingOption:
                startActivity(new Intent(this, SettingsActivity.class)); break;
            case android.R.id.home:
                onBackPressed();
                // The up button is handled here and returns without passing the event to the
                // superclass.
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onResume() { super.onResume(); }
    @Override public void onPause() { super.onPause(); }
    /**
     * Disposes requests still pending, so their callbacks do not run after the activity is
     * destroyed.
     */
    @Override public void onDestroy() { super.onDestroy(); disposables.clear(); }
}
