package app.network;

import com.sysazo.str.common.Genre;
import com.sysazo.str.common.LoginInfo;
import com.sysazo.str.common.Movie;
import com.sysazo.str.common.Paging;
import com.sysazo.str.common.StreamDetail;
import com.sysazo.str.common.StreamInfo;
import com.sysazo.str.common.TrendingMovie;
import com.sysazo.str.common.TvSeries;

import d.a.i;

import g.r.d_2;
import g.r.e_2;
import g.r.l;
import g.r.p;
import g.r.q;

import java.util.List;

/**
 * Paths start with "/", so Retrofit resolves them from the host root whatever path the base URL
 * carries. List endpoints take page, size and lang as query parameters, and TvSeriesFragment
 * counts pages from 1.
 */
public interface ApiService {
    @e_2("/api/trending")
    i<Paging<TrendingMovie>> getTrending(
            @q("page") int page,
            @q("size") int size,
            @q("lang") String lang
    );

    /*MOVIE*/
    @e_2("/api/movies")
    i<Paging<Movie>> getMovies(
            @q("page") int page,
            @q("size") int size,
            @q("lang") String lang
    );

    @e_2("/api/movie/{id}")
    i<Movie> getMovie(
            @p("id") String movieId,
            @q("lang") String lang
    );

    @e_2("/api/movie/search")
    i<Paging<Movie>> searchMovies(
            @q("q") String keyword,
            @q("page") int page,
            @q("size") int size,
            @q("lang") String lang
    );

    @e_2("/api/genres")
    i<Paging<Genre>> getGenres(
            @q("page") int page,
            @q("size") int size,
            @q("lang") String lang
    );

    @e_2("/api/genre/{id}")
    i<Paging<TrendingMovie>> getMoviesByGenre(
            @p("id") int genreId,
            @q("page") int page,
            @q("size") int size,
            @q("lang") String lang
    );

    @e_2("/api/movie/watch/{id}")
    i<List<StreamDetail>> getMovieStreams(
            @p("id") String movieId,
            @q("lang") String lang
    );

    /*SERIES*/
    @e_2("/api/tv_series")
    i<Paging<TvSeries>> getTvSeries(
            @q("page") int page,
            @q("size") int size,
            @q("lang") String lang
    );

    @e_2("/api/tv_series/detail/{id}")
    i<TvSeries> getTvSeriesDetail(
            @p("id") String seriesId,
            @q("lang") String lang
    );

    /**
     * Unlike getTvSeriesDetail, this takes the series id as an int.
     */
    @e_2("/api/tv_series/watch/{id}")
    i<List<StreamInfo>> getTvSeriesStreams(
            @p("id") int seriesId,
            @q("lang") String lang
    );


    /*USER*/
    @l("/api/login")
    @d_2
    i<LoginInfo> login(
            @g.r.b_2("email") String email,
            @g.r.b_2("password") String hash
    );
}
