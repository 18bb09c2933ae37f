package com.sysazo.str.common;

import c.b.d.b0.b_2;

import java.util.Date;
import java.util.List;

/**
 * Lighter movie record. Its genres come in genres_movies, which MovieDto and FavoriteDto check for
 * null before joining.
 */
public class TrendingMovie {
    @b_2("id")
    public String id;
    @b_2("title")
    public String title;
    @b_2("thumbnail")
    public String thumbnail;
    @b_2("poster")
    public String poster;
    @b_2("featured")
    public int featured;
    @b_2("genre_id")
    public String genre_id;
    @b_2("actor_id")
    public String actor_id;
    @b_2("director_id")
    public String director_id;
    @b_2("rating")
    public double rating;
    @b_2("type")
    public String type;
    @b_2("status")
    public int status;
    @b_2("created_by")
    public int created_by;
    @b_2("tmdb_id")
    public int tmdb_id;
    @b_2("publish_year")
    public int publish_year;
    @b_2("duration")
    public String duration;
    @b_2("series")
    public int series;
    @b_2("trailer_url")
    public String trailer_url;
    @b_2("keyword")
    public String keyword;
    @b_2("maturity_rating")
    public String maturity_rating;
    @b_2("tmdb")
    public String tmdb;
    @b_2("subtitle")
    public int subtitle;
    @b_2("audio_files")
    public String audio_files;
    @b_2("a_language")
    public String a_language;
    @b_2("description")
    public String description;
    @b_2("released")
    public Date released;
    @b_2("fetch_by")
    public String fetch_by;
    @b_2("subtitle_files")
    public String subtitle_files;
    /**
     * A String here, unlike Movie, which holds a List of Subtitle under the same name.
     */
    @b_2("subtitle_list")
    public String subtitle_list;
    @b_2("created_at")
    public Date created_at;
    @b_2("updated_at")
    public Date updated_at;
    @b_2("upload_video")
    public String upload_video;
    @b_2("detail")
    public String detail;
    @b_2("live")
    public int live;

    @b_2("user_rating")
    public int user_rating;

    @b_2("actors_movies")
    public List<Actor> actors_movies;

    @b_2("genres_movies")
    public List<Genre> genres_movies;

    /**
     * Has no initializer, so it is false unless set; MovieDto copies it.
     */
    @b_2("isFavorite")
    public boolean isFavorite;

}
