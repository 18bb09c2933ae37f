/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds the implementation. Each method
 * returns an RxJava Single that emits one parsed response or an error. List endpoints take page
 * and size and wrap results in Paging, and every endpoint except login passes a lang query value;
 * login posts form fields instead of query parameters.
 */
package app.network;

import com.sysazo.str.common.Genre;
import com.sysazo.str.common.LoginInfo;
import com.sysazo.str.common.Movie;
import com.sysazo.str.common.Paging;
import com.sysazo.str.common.StreamDetail;
import com.sysazo.str.common.StreamInfo;
import com.sysazo.str.common.TrendingMovie;
import com.sysazo.str.common.TvSeries;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface ApiService {
    /**
     * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and
     * drops any path the base URL has.
     */
    @GET("/api/trending")
    Single<Paging<TrendingMovie>> getTrending(
            @Query("page") int page,
            @Query("size") int size,
            @Query("lang") String lang
    );

    /*MOVIE*/
    @GET("/api/movies")
    Single<Paging<Movie>> getMovies(
            @Query("page") int page,
            @Query("size") int size,
            @Query("lang") String lang
    );

    /**
     * Movie ids travel as strings in the path, while genre ids are ints.
     */
    @GET("/api/movie/{id}")
    Single<Movie> getMovie(
            @Path("id") String movieId,
            @Query("lang") String lang
    );

    @GET("/api/movie/search")
    Single<Paging<Movie>> searchMovies(
            @Query("q") String keyword,
            @Query("page") int page,
            @Query("size") int size,
            @Query("lang") String lang
    );

    @GET("/api/genres")
    Single<Paging<Genre>> getGenres(
            @Query("page") int page,
            @Query("size") int size,
            @Query("lang") String lang
    );

    /**
     * Genre listings come back as TrendingMovie pages, the same type as getTrending, not as Movie.
     */
    @GET("/api/genre/{id}")
    Single<Paging<TrendingMovie>> getMoviesByGenre(
            @Path("id") int genreId,
            @Query("page") int page,
            @Query("size") int size,
            @Query("lang") String lang
    );

    /**
     * Streams come back as a plain list with no paging parameters.
     */
    @GET("/api/movie/watch/{id}")
    Single<List<StreamDetail>> getMovieStreams(
            @Path("id") String movieId,
            @Query("lang") String lang
    );

    /*SERIES*/
    @GET("/api/tv_series")
    Single<Paging<TvSeries>> getTvSeries(
            @Query("page") int page,
            @Query("size") int size,
            @Query("lang") String lang
    );

    @GET("/api/tv_series/detail/{id}")
    Single<TvSeries> getTvSeriesDetail(
            @Path("id") String seriesId,
            @Query("lang") String lang
    );

    /**
     * Takes an int id, while getTvSeriesDetail takes a String id for its path value.
     */
    @GET("/api/tv_series/watch/{id}")
    Single<List<StreamInfo>> getTvSeriesStreams(
            @Path("id") int seriesId,
            @Query("lang") String lang
    );


    /*USER*/
    @POST("/api/login")
    @FormUrlEncoded
    Single<LoginInfo> login(
            @Field("email") String email,
            @Field("password") String hash
    );
}
