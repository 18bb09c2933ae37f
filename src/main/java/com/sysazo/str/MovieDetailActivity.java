/*
 * Shows the details of one movie whose id comes from the starting intent, and reloads it on
 * pull-to-refresh. onCreate binds the views into public fields, sets up the toolbar and calls
 * loadMovie once, and each refresh calls it again. loadMovie sends the request on an IO thread and
 * hands the result, on the main thread, to a MovieObserver. That observer reads those public
 * fields and writes the loaded movie back into movie. Every observer is kept in disposables so
 * onDestroy can cancel pending requests.
 */
package com.sysazo.str;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Utils;
import app.network.ApiService;
import app.network.RetrofitClient;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sysazo.str.common.Movie;
import com.sysazo.str.common.MovieDto;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class MovieDetailActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public Activity activity;
    public TextView titleView, genresView, detailView, directorView, actorsView, durationView;
    public ImageView posterView, favoriteIcon;

    public Movie movie;
    /**
     * Holds the id passed to every loadMovie call; onCreate replaces the "0" default before the
     * first request.
     */
    public String movieId = "0";
    public Context context;
    public LinearLayout loadLinkButton, watchTrailerButton;
    public FrameLayout favoriteButton;
    /**
     * Collects one observer per loadMovie call, so refreshes keep adding to it until onDestroy
     * clears it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Turns the refresh indicator on before the request. stopRefresh goes to the observer and runs
     * once the result or an error arrives.
     */
    public final void loadMovie(String movieId, Runnable setRefreshing, Runnable stopRefresh) {

        setRefreshing.run();
        ApiService service = RetrofitClient.getRetrofit(getApplicationContext()).create(ApiService.class);
        // subscribeOn moves the network call off the main thread, and observeOn brings the result
        // back to it, which the observer needs because it changes views.
        Single<Movie> request = service.
                getMovie(movieId, Utils.getApiParam(MovieDetailActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        MovieObserver observer = new MovieObserver(this, stopRefresh);
        request.subscribe(observer);
        // The observer is itself a Disposable; adding it lets onDestroy dispose it so a late
        // response is dropped.
        disposables.add(observer);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);

        activity = this;
        context = activity;
        // The starting intent must carry extras; a missing "movieId" key leaves movieId null, and
        // that null is then passed to the request.
        movieId = getIntent().getExtras().getString("movieId");

        // The completion listener is empty, so the activity goes on without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationResponse) {

            }
        });


        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_white_black_24dp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // These fields must be set before the first loadMovie, because MovieObserver reads
        // directorView, actorsView, durationView, favoriteIcon, favoriteButton and
        // watchTrailerButton through the activity.
        posterView = findViewById(R.id.moviePosterIv);
        titleView = findViewById(R.id.movieTtileTv);
        genresView = findViewById(R.id.movieGenresTv);
        detailView = findViewById(R.id.movieDetailTv);
        directorView = findViewById(R.id.directorTv);
        actorsView = findViewById(R.id.actorsTv);
        durationView = findViewById(R.id.movieDurationTv);
        loadLinkButton = findViewById(R.id.loadLinkSteamBtn);
        watchTrailerButton = findViewById(R.id.watchTrailerBtn);
        favoriteButton = findViewById(R.id.favoriteBtn);
        favoriteIcon = findViewById(R.id.favoriteIcon);


        swipeRefreshLayout = findViewById(R.id.pullToRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull starts a new request without cancelling earlier ones, so with
                // overlapping pulls the last response to arrive decides what is shown.
                loadMovie(movieId,
                        () -> swipeRefreshLayout.setRefreshing(true),
                        () -> swipeRefreshLayout.setRefreshing(false));
            }
        });

        loadMovie(movieId,
                () -> swipeRefreshLayout.setRefreshing(true),
                () -> swipeRefreshLayout.setRefreshing(false));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.movie_detail_toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // movie stays null until the first successful load, so sharing before then shares
            // the app itself.
            case R.id.shareOption:
                Utils.share(this,null,movie == null ? null : new MovieDto(movie));
            break;


            case R.id.settingOption:
                startActivity(new Intent(MovieDetailActivity.this, SettingsActivity.class));
                break;
        }
        // Handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every stored observer but leaves the container usable, so no response
        // updates the views after destruction.
        disposables.clear();
    }
}
