/*
 * Sets up the app's main screen: a banner ad, the toolbar, a local broadcast receiver that can
 * open detail screens, and a five-page pager tied to a bottom navigation bar. The pager and bar
 * are built in onCreateOptionsMenu, not onCreate, and both listeners read the viewPager and
 * bottomNavigation fields, so they depend on the menu having been created. Tapping a tab moves the
 * pager and swiping the pager moves the tab highlight, with page indices 0 to 4 shared by both
 * directions. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.sysazo.str;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.Utils;
import app.listing.FavoriteFragment;
import app.listing.GenresFragment;
import app.listing.MovieListFragment;
import app.listing.TrendingFragment;
import app.listing.TvSeriesFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * These two fields stay null until onCreateOptionsMenu assigns them.
     */
    public BottomNavigationView bottomNavigation;
    public ViewPager viewPager;
    public AdView adView;
    /**
     * Holds this activity so the anonymous receiver can pass it to Utils.
     */
    public Activity activity;
    public BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        activity = this;

        // The completion callback is empty, and the banner request below is sent without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        adView = findViewById(R.id.adView);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int error) {
                // GONE removes the banner from the layout, so a failed ad leaves no empty space.
                adView.setVisibility(View.GONE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setLogo(R.mipmap.ic_launcher);
        toolbar.setTitle("Hot Live");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);

        // Local broadcast receiver for data updates
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Utils.getColumnCount(activity);
                Bundle data = intent.getExtras();
                // A "from" value of "player" only triggers Utils.getColumnCount again. Any other
                // value, including an absent one, falls through to reading the "referrer" extra.
                String title = data.getString("from");

                if (!TextUtils.isEmpty(title) && title.equals("player")) {
                    Utils.getColumnCount(activity);
                } else {
                    title = intent.getExtras().getString("referrer");
                    // The referrer has the form "<type>_<id>" and opens the matching detail screen.
                    if (!TextUtils.isEmpty(title)) {
                        // For "Movie_42" the parts are "Movie" and "42", which opens
                        // MovieDetailActivity with movieId "42". Any other type, such as "Tv_7",
                        // opens TvSeriesDetailActivity with tvSeriesId "7". Parts after the second
                        // are ignored.
                        String[] parts = title.split("_");
                        // A referrer without an underscore gives a single part, and nothing is
                        // opened.
                        if (parts.length > 1) {
                            String type = parts[0];
                            int id = Integer.parseInt(parts[1]);
                            Intent detailIntent;
                            String extraKey;
                            if (type.equals("Movie")) {
                                detailIntent = new Intent(MainActivity.this, MovieDetailActivity.class);
                                extraKey = "movieId";
                            } else {
                                detailIntent = new Intent(MainActivity.this, TvSeriesDetailActivity.class);
                                extraKey = "tvSeriesId";
                            }
                            // The id goes through int and back to a string, so "Movie_007" is
                            // passed on as "7".
                            detailIntent.putExtra(extraKey, String.valueOf(id));
                            MainActivity.this.startActivity(detailIntent);
                        }
                    }
                }
            }
        }, new IntentFilter("ACTION_UPDATE_DATA"));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture)
    {
    }

    /**
     * super is not called, so the back key does not close this activity.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_toolbar_menu, menu);
        Utils.styleSearchView((SearchView) menu.findItem(R.id.searchOption).getActionView());

        // The bar and pager are wired here, so no pages exist until the options menu has been
        // created.
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);

        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // The order of these adds fixes page indices 0 to 4, and both navigationListener and
        // pageChangeListener depend on that order. Each fragment has to be added together with its
        // title so the two lists stay aligned.
        mainPagerAdapter.fragments.add(new TrendingFragment());
        mainPagerAdapter.titles.add("Trending");
        mainPagerAdapter.fragments.add(new GenresFragment());
        mainPagerAdapter.titles.add("Genres");
        mainPagerAdapter.fragments.add(new MovieListFragment());
        mainPagerAdapter.titles.add("Movies");
        mainPagerAdapter.fragments.add(new TvSeriesFragment());
        mainPagerAdapter.titles.add("TvSeries");
        mainPagerAdapter.fragments.add(new FavoriteFragment());
        mainPagerAdapter.titles.add("Favorite");

        viewPager = findViewById(R.id.view_pager_bottom_navigation);
        // A limit of 5 on each side covers the other four pages, so all five stay loaded while the
        // user switches between them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(mainPagerAdapter);
        // Register the page change listener in the pager's listener list
        viewPager.addOnPageChangeListener(pageChangeListener);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only settings and share are handled here. Every item, handled or not, is still passed to
        // super, and its result is returned.
        switch(item.getItemId())
        {
            case R.id.settingOption:
                startActivity(new Intent(this, SettingsActivity.class));
                break;

            case R.id.shareOption:
                Utils.share(this, null, null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps each bottom tab to its pager index. Returning true marks the tab as selected, and an
     * unknown id returns false and leaves the selection unchanged.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            switch (item.getItemId()) {
                case R.id.bottom_navigation_trending:
                    viewPager.setCurrentItem(0);
                    return true;

                case R.id.bottom_navigation_genres:
                    viewPager.setCurrentItem(1);
                    return true;

                case R.id.bottom_navigation_movies:
                    viewPager.setCurrentItem(2);
                    return true;

                case R.id.bottom_navigation_tvseries:
                    viewPager.setCurrentItem(3);
                    return true;

                case R.id.bottom_navigation_favorites:
                    viewPager.setCurrentItem(4);
                    return true;
            }
            return false;
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab highlight in step when the user swipes. The index used for each case
            // matches the add order in onCreateOptionsMenu.
            switch (position) {
                case 0:
                    bottomNavigation.setSelectedItemId(R.id.bottom_navigation_trending);
                    viewPager.setCurrentItem(0);
                    break;

                case 1:
                    bottomNavigation.setSelectedItemId(R.id.bottom_navigation_genres);
                    viewPager.setCurrentItem(1);
                    break;

                case 2:
                    bottomNavigation.setSelectedItemId(R.id.bottom_navigation_movies);
                    viewPager.setCurrentItem(2);
                    break;

                case 3:
                    bottomNavigation.setSelectedItemId(R.id.bottom_navigation_tvseries);
                    viewPager.setCurrentItem(3);
                    break;

                case 4:
                    bottomNavigation.setSelectedItemId(R.id.bottom_navigation_favorites);
                    viewPager.setCurrentItem(4);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Serves prebuilt fragments from two parallel lists. getItem returns the same instance that
     * was added, and getCount follows the fragment list, so a title list shorter than that list
     * would fail in getPageTitle.
     */
    public class MainPagerAdapter extends FragmentStatePagerAdapter
    {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public MainPagerAdapter(FragmentManager fm) {
            // With this behavior only the page on screen reaches the resumed state. The other
            // pages are held at most at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles.get(position);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Balances the registration in onCreate so the receiver does not stay registered after
        // this activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v)
    {

    }
}
