/*
 * Shows a paged grid of TV series with pull-to-refresh and load-more on scroll. Every load goes
 * through loadPage, which sends one API request; TvSeriesObserver writes the page into
 * tvSeriesList, currentPage and hasMore, then runs the caller's after-callback on the main thread,
 * which calls renderSeries to append views. resetPaging cancels pending requests and empties the
 * grid before page 1 is requested again, from a refresh or from onResume when the grid is empty.
 * disposables holds each started request so resetPaging and onDestroy can drop it.
 */
package app.listing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.AppSession;
import app.network.ApiService;
import app.network.RetrofitClient;
import app.ui.widget.NativeAdLayout;
import app.ui.widget.TvSeriesIntroView;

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
import com.sysazo.str.MainActivity;
import com.sysazo.str.R;
import com.sysazo.str.TvSeriesDetailActivity;
import com.sysazo.str.common.FavoriteDto;
import com.sysazo.str.common.Paging;
import com.sysazo.str.common.TvSeries;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TvSeriesFragment extends Fragment {

    public GridLayout tvSeriesGrid;
    public LinearLayout loadingLayout;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    /**
     * Number of the next page to request; starts at 1 and is advanced only by TvSeriesObserver
     * after a non-empty page.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    /**
     * Set false by the observer when a page comes back empty; loadPage then returns without
     * requesting until resetPaging sets it true again.
     */
    public boolean hasMore = true;
    /**
     * Holds only the most recent page, not every row shown; the observer replaces it with each
     * response, so renderSeries draws just the new rows.
     */
    public List<TvSeries> tvSeriesList;
    /**
     * Slots that loaded native ads are placed into, in order; renderSeries replaces it with an
     * empty list each time it runs.
     */
    public List<NativeAdLayout> adItems = new ArrayList<>();
    public AdLoader adLoader;
    /**
     * Position in adItems of the next slot to fill; loadNativeAds sets it to 0 and the ad listener
     * advances it.
     */
    public int adIndex = 0;
    public CompositeDisposable disposables = new CompositeDisposable();

    public TvSeriesFragment() {
        this.tvSeriesList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_tvseries, container, false);
        this.tvSeriesGrid = v.findViewById(R.id.tvSeriesListLayout);
        // The column count comes from Utils and is set once for each created view.
        this.tvSeriesGrid.setColumnCount(Utils.getColumnCount(getContext()));
        loadingLayout = v.findViewById(R.id.loadingBottomLayout);
        // Hidden until a load-more starts; the scroll check reads its visibility, so it also
        // blocks a second load-more while one is running.
        loadingLayout.setVisibility(View.GONE);

        //pull to refresh
        refreshLayout = v.findViewById(R.id.pullToRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPaging();
                loadPage(currentPage, pageSize, new Runnable() {
                    @Override
                    public void run() {
                        // Runs only if loadPage passes its hasMore check, which resetPaging has
                        // just made true.
                        refreshLayout.setRefreshing(true);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // renderSeries returns false for an empty page, so ads are requested only
                        // when this load added rows, and only when it added three or more; a final
                        // page of 2 series gets none.
                        if (renderSeries()) {
                            if (tvSeriesList.size() >= 3) {
                                loadNativeAds(0);
                            }
                        }
                        // The observer runs this callback on error as well as on success, so the
                        // spinner is cleared after a failed request too.
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        });

        //lazy loading when go down
        scrollView = v.findViewById(R.id.tvSeriesSv);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when viewport height plus scroll offset equals the grid
                // height, e.g. 800 + 1600 == 2400. The test is exact, so an offset that never
                // lands on that sum triggers nothing, and so does one while a page is loading.
                if (v.getMeasuredHeight() + scrollY == tvSeriesGrid.getHeight() && loadingLayout.getVisibility() != View.VISIBLE) {
                    //reach bottom
                    loadPage(currentPage, pageSize, new Runnable() {
                        @Override
                        public void run() {
                            // The bottom check above tests this visibility, so further scroll
                            // events start no request until the after-callback hides it.
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            if (renderSeries()) {
                                if (tvSeriesList.size() >= 3) {
                                    loadNativeAds(0);
                                }
                            }
                            loadingLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        return v;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending page requests so their callbacks do not touch the views of a destroyed
        // fragment.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires the host activity to be MainActivity with its toolbar menu already inflated;
        // the search option is hidden here and not shown again by onPause.
        Toolbar toolbar = (Toolbar) ((MainActivity) getActivity()).findViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        MenuItem searchMenu = menu.findItem(R.id.searchOption);
        if (searchMenu != null) {
            searchMenu.setVisible(false);
        }

        //load data
        if (this.tvSeriesGrid.getChildCount() == 0) {
            resetPaging();
            loadPage(currentPage, pageSize, new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (renderSeries()) {
                        if (tvSeriesList.size() >= 3) {
                            loadNativeAds(0);
                        }
                    }
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Must run before requesting page 1 again. Otherwise rows from the old list stay in the grid
     * and hasMore may still be false. Requests still pending are dropped.
     */
    public void resetPaging() {
        disposables.clear();
        loadingLayout.setVisibility(View.GONE);
        this.currentPage = 1;
        this.pageSize = 10;
        this.hasMore = true;
        this.tvSeriesList = new ArrayList<>();
        this.tvSeriesGrid.removeAllViews();
    }

    public void loadPage(int page, int size, Runnable before, Runnable after) {
        // Both callbacks are skipped together, so no spinner is shown for a request that is never
        // made.
        if (!hasMore) return;
        before.run();

        // A service proxy is created on each call; the Retrofit instance behind it is built once
        // and cached by RetrofitClient.
        ApiService api = RetrofitClient.getRetrofit(getContext()).create(ApiService.class);
        // Network work runs on the io scheduler and the result arrives on the main thread, which
        // the after-callbacks need because they change views.
        Single<Paging<TvSeries>> request = api.getTvSeries(page, size, Utils.getApiParam(getActivity())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        TvSeriesObserver observer = new TvSeriesObserver(
                this,
                after
        );
        request.subscribe(observer);
        // Kept so resetPaging and onDestroy can cancel it; it is added after subscribe, so the
        // request has already started.
        disposables.add(observer);
    }

    public boolean renderSeries() {
        // An empty page draws nothing and returns false, which callers use to skip ad loading.
        if (tvSeriesList.size() == 0) {
            return false;
        }
        //check favorite
        HashMap<String, FavoriteDto> favorites = Utils.getFavorites(getContext());
        adItems = new ArrayList<>();
        for (int i = 0; i < tvSeriesList.size(); i++) {
            //add in to page
            TvSeries tvSeries = tvSeriesList.get(i);

            //check favorite
            String favId = "2_" + tvSeries.id;
            // Series favorites use the prefix 2_, e.g. series id 15 is looked up as 2_15; a match
            // sets the flag, and an absent key leaves it as it was.
            if (favorites.containsKey(favId)) {
                tvSeries.isFavorite = true;
            }
            //add to grid
            TvSeriesIntroView view = new TvSeriesIntroView(getContext(), tvSeries);
            // Views are appended after existing ones, so each page extends the grid; only
            // resetPaging removes them.
            this.tvSeriesGrid.addView(view);

            //add onclick
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != tvSeries) {
                        // The whole series object is handed over through AppSession, while only
                        // its id goes into the intent extra.
                        AppSession.tvSeries = tvSeries;
                    }
                    Intent seriesDetailIntent = new Intent(getContext(), TvSeriesDetailActivity.class);
                    seriesDetailIntent.putExtra("tvSeriesId", tvSeries.id);
                    startActivity(seriesDetailIntent);
                }
            });
        }

        return true;
    }

    public void loadNativeAds(final int step) {
        // step must be positive: it is the divisor in pageSize / step below, and zero or less
        // returns at once without loading anything.
        if (step <= 0) return;
        // Restarting at slot 0 means each call fills adItems from the start.
        adIndex = 0;

        final Context context = getContext();
        String adsId = getResources().getString(R.string.native_ads_key);

        j.a(context, "context cannot be null");
        ac2 adManager = mc2.j.b;
        t9 adapterFactory = new t9();
        if (adManager == null) {
            throw null;
        }
        tc2 loaderDelegate = (tc2) new ic2(adManager, context, adsId, adapterFactory).a(context, false);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Ads that arrive after every slot is filled are dropped.
                if (adIndex < adItems.size()) {
                    NativeAdLayout loadingAdsLayout = adItems.get(adIndex);
                    loadingAdsLayout.setmUnifiedNativeAd(nativeAd);

                    adIndex++;
                    // Each loaded ad requests the next until pageSize / step have arrived, e.g.
                    // pageSize 10 and step 3 give 10 / 3 = 3 ads by integer division.
                    if (adIndex < pageSize / step) {
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                }
            }
        };
        // Each setup step below catches RemoteException and logs it, so one failed step does not
        // stop the later ones.
        try {
            loaderDelegate.a(new w3(listener));
        } catch (RemoteException e) {
            j.d("Failed to add google native ad listener", e);
        }

        // load failures are ignored
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };
        try {
            loaderDelegate.b(new mb2(adListener));
        } catch (RemoteException e) {
            j.d("Failed to set AdListener.", e);
        }

        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().build();
        try {
            loaderDelegate.a(new d1(nativeAdOptions));
        } catch (RemoteException e) {
            j.d("Failed to specify native ad options", e);
        }

        AdLoader loader = null;
        try {
            loader = new AdLoader(context, loaderDelegate.J1());
        } catch (RemoteException e) {
            j.c("Failed to build AdLoader.", e);
        }

        // Stored in the field because the listener above reads adLoader to request further ads; it
        // has to be set before the first ad loads.
        adLoader = loader;
        loader.loadAd(new AdRequest.Builder().build());
    }
}
