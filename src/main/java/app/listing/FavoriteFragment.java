/*
 * Shows the user's saved favorites as a grid of movie and TV-series cards, read through
 * Utils.getFavorites and shown ten at a time, and can request native ads for ad slots. There are
 * three load paths: the first resume with an empty grid, pull-to-refresh, and scrolling to the
 * bottom. Each calls loadPage with a start callback and an end callback. loadPage fills
 * pageFavorites and advances page, and the end callback appends cards through addFavoriteViews and
 * may start loadAds. The fields page, hasMore and pageFavorites are shared by all three paths, and
 * resetPaging must run before any load that should start again from the first page.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.sysazo.str.MovieDetailActivity;
import com.sysazo.str.R;
import com.sysazo.str.TvSeriesDetailActivity;
import com.sysazo.str.common.FavoriteDto;

import app.ui.widget.MovieIntroView;
import app.ui.widget.NativeAdLayout;
import app.ui.widget.TvSeriesIntroView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment {
    public GridLayout gridLayout;
    /**
     * Next page to load, counted from 1; loadPage increments it after each non-empty page and
     * resetPaging sets it back to 1.
     */
    public int page = 1;
    public int pageSize = 10;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Set to false once a load yields an empty page; while false, loadPage returns without running
     * either callback.
     */
    public boolean hasMore = true;
    public AdLoader adLoader;
    public LinearLayout loadingLayout;
    public NestedScrollView scrollView;
    /**
     * allFavorites holds every favorite, reread on each load; pageFavorites holds only the current
     * page's slice and is what addFavoriteViews renders.
     */
    public List<FavoriteDto> allFavorites = new ArrayList<>();
    public List<FavoriteDto> pageFavorites = new ArrayList<>();
    /**
     * Ad slots filled in order by the ad-loaded listener; addFavoriteViews replaces it with a new
     * empty list for each page.
     */
    public List<NativeAdLayout> adItems = new ArrayList<>();
    /**
     * Next slot in adItems to receive a loaded ad; each loadAds call resets it to 0.
     */
    public int adIndex;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the hosting activity is MainActivity; the toolbar's search item, if the
        // menu has one, is hidden while this screen is shown.
        MainActivity mainActivity = (MainActivity) getActivity();
        Toolbar toolbar = mainActivity.findViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        MenuItem searchOption = menu.findItem(R.id.searchOption);
        if (searchOption != null) {
            searchOption.setVisible(false);
        }

        // Loads only when the grid is empty, so returning to this fragment keeps the cards already
        // shown instead of reloading them.
        if (gridLayout.getChildCount() == 0) {
            resetPaging();
            loadPage(page, pageSize, new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    boolean result = addFavoriteViews();
                    // Ads are requested only for a non-empty page of at least three favorites;
                    // with a distance of 0, loadAds returns at once.
                    if(result && pageFavorites.size() >= 3) {
                        loadAds(0);
                    }
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    public void loadPage(int page, int pageSize, Runnable startLoading, Runnable completeLoading) {
        // After a page comes back empty, every later call does nothing, including scroll-triggered
        // ones, until resetPaging sets hasMore again.
        if(!hasMore) {
            return;
        }

        startLoading.run();

        Context context = getContext();
        // The full list is reread on every call, so favorites added or removed since the last page
        // are reflected in the slice.
        allFavorites = new ArrayList<>(Utils.getFavorites(context).values());
        pageFavorites = new ArrayList<>();
        int length = allFavorites.size();
        // Uses the parameter, not the field: with page 2 and pageSize 10, startIndex is 10; with
        // 14 favorites the loop copies indices 10 to 13 and breaks at 14, giving 4 items.
        int startIndex = (page - 1) * pageSize;
        // When startIndex is at or past the end, as with page 2 and exactly 10 favorites, nothing
        // is copied and the page counts as empty.
        if(length > startIndex) {
            for (int i = startIndex; i < startIndex + pageSize; i++) {
                if(i == allFavorites.size()) {
                    break;
                }
                pageFavorites.add(allFavorites.get(i));
            }
        }

        if(pageFavorites.size() == 0) {
            hasMore = false;
        }
        else {
            // The field advances, not the parameter, so the next call asks for the following page.
            this.page = this.page + 1;
            hasMore = true;
        }
        // completeLoading runs synchronously on the calling thread once the slice is ready.
        completeLoading.run();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        gridLayout = view.findViewById(R.id.favoriteLayout);
        gridLayout.setColumnCount(Utils.getColumnCount(getContext()));
        loadingLayout = view.findViewById(R.id.loadingBottomLayout);
        // The bottom loading indicator stays hidden except during a scroll-triggered load.
        loadingLayout.setVisibility(View.GONE);

        refreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener () {
            @Override
            public void onRefresh() {
                // A refresh clears the grid and the paging state first, so the reload starts again
                // from page 1 without duplicating cards.
                resetPaging();
                loadPage(page, pageSize, new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        boolean result = addFavoriteViews();
                        if(result && pageFavorites.size() >= 3) {
                            // Unlike the other load paths, refresh passes a distance of 3; with
                            // pageSize 10 this allows up to 10 / 3 = 3 ads.
                            loadAds(3);
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        });
        scrollView = view.findViewById(R.id.favoriteSv);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads the next page when the viewport's bottom edge meets the grid's height,
                // that is, when scrolled to the end; the check is an exact equality, so only that
                // offset triggers it.
                if (v.getMeasuredHeight() + scrollY == gridLayout.getHeight()) {
                    // No resetPaging here, so the new cards are appended below the existing ones.
                    FavoriteFragment.this.loadPage(page, pageSize, new Runnable() {
                        @Override
                        public void run() {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            boolean result = addFavoriteViews();
                            if(result && pageFavorites.size() >= 3) {
                                loadAds(0);
                            }
                            loadingLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        return view;
    }

    public void resetPaging() {
        // Restores the values loadPage starts from; hasMore must be true or the next loadPage call
        // returns immediately.
        page = 1;
        pageSize = 10;
        hasMore = true;
        pageFavorites = new ArrayList<>();
        gridLayout.removeAllViews();
    }

    public boolean addFavoriteViews() {
        // Returns false for an empty page so that callers skip requesting ads.
        if(pageFavorites.size() == 0) {
            return false;
        }
        adItems = new ArrayList<>();
        for(int i = 0; i < pageFavorites.size(); i++) {
            final FavoriteDto favorite = pageFavorites.get(i);
            LinearLayout layout;
            View.OnClickListener listener;
            // A typeFavorite of 1 becomes a movie card that opens MovieDetailActivity; any other
            // value is treated as a TV series.
            if(favorite.typeFavorite == 1) {
                MovieIntroView movieIntroView = new MovieIntroView(getContext(), favorite);
                gridLayout.addView(movieIntroView);
                layout = movieIntroView;
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), MovieDetailActivity.class);
                        // The detail screen receives fromScreen 2 and the favorite's id as
                        // movieId.
                        intent.putExtra("fromScreen", 2);
                        intent.putExtra("movieId", favorite.id);
                        startActivity(intent);
                    }
                };
            }
            else {
                TvSeriesIntroView tvSeriesIntroView = new TvSeriesIntroView(getContext(), favorite);
                gridLayout.addView(tvSeriesIntroView);
                layout = tvSeriesIntroView;
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), TvSeriesDetailActivity.class);
                        intent.putExtra("tvSeriesId", favorite.id);
                        startActivity(intent);
                    }
                };
            }
            // The listener is attached to the card that was just added to the grid, capturing that
            // card's favorite.
            layout.setOnClickListener(listener);
        }
        return true;
    }

    public void loadAds (int distance) {
        // A distance of 0 or less returns at once, which also keeps the pageSize / distance
        // division below from dividing by zero.
        if(distance <= 0) {
            return;
        }
        // Filling restarts at the first slot of adItems.
        adIndex = 0;
        Context context = getContext();
        String adUnitId = getResources().getString(R.string.native_ads_key);
        j.a(context, "context cannot be null");
        ac2 clientFactory = mc2.j.b;
        t9 adapterCreator = new t9();
        AdLoader loader = null;
        // The builder is configured in three steps below and then built; a RemoteException from
        // any one step is caught so that the remaining steps still run.
        tc2 builder = (tc2) new ic2(clientFactory, context, adUnitId, adapterCreator).a(context, false);
        // Each loaded ad requests the next one until pageSize / distance ads are placed
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // An ad that arrives after every slot is filled is ignored and ends the chain,
                // because no further request is made.
                if(adIndex < adItems.size()) {
                    adItems.get(adIndex).setmUnifiedNativeAd(nativeAd);
                    adIndex++;
                    // With pageSize 10 and distance 3, integer division gives 3, so at most three
                    // ads are requested in total.
                    if(adIndex < pageSize / distance) {
                        // Reads the field so that the follow-up request goes through the same
                        // loader built below.
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                }
            }
        };
        try {
            builder.a(new w3(adLoadedListener));
        } catch (RemoteException e) {
            j.d("Failed to add google native ad listener", e);
        }
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };
        try {
            builder.b(new mb2(adListener));
        } catch (RemoteException e) {
            j.d("Failed to set AdListener.", e);
        }
        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        try {
            builder.a(new d1(adOptions));
        } catch (RemoteException e) {
            j.d("Failed to specify native ad options", e);
        }
        try {
            loader = new AdLoader(context, builder.J1());
        } catch (RemoteException e) {
            j.c("Failed to build AdLoader.", e);
        }
        // Stored before the first request so that the loaded listener can reach it when chaining.
        adLoader = loader;
        loader.loadAd(new AdRequest.Builder().build());
    }

}
