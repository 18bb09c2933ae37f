/*
 * Gson-mapped movie record close to Movie, but with genre_id, actor_id and director_id as strings
 * and with only the genres_movies and actors_movies lists. MovieDto and FavoriteDto each have a
 * constructor that reads it. They join genres_movies names and format released the same way as for
 * Movie.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class TrendingMovie {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("poster")
    public String poster;
    @SerializedName("featured")
    public int featured;
    @SerializedName("genre_id")
    public String genre_id;
    @SerializedName("actor_id")
    public String actor_id;
    @SerializedName("director_id")
    public String director_id;
    @SerializedName("rating")
    public double rating;
    @SerializedName("type")
    public String type;
    @SerializedName("status")
    public int status;
    @SerializedName("created_by")
    public int created_by;
    @SerializedName("tmdb_id")
    public int tmdb_id;
    @SerializedName("publish_year")
    public int publish_year;
    @SerializedName("duration")
    public String duration;
    @SerializedName("series")
    public int series;
    @SerializedName("trailer_url")
    public String trailer_url;
    @SerializedName("keyword")
    public String keyword;
    @SerializedName("maturity_rating")
    public String maturity_rating;
    @SerializedName("tmdb")
    public String tmdb;
    @SerializedName("subtitle")
    public int subtitle;
    @SerializedName("audio_files")
    public String audio_files;
    @SerializedName("a_language")
    public String a_language;
    @SerializedName("description")
    public String description;
    /**
     * Parsed into a Date by Gson. The MovieDto and FavoriteDto constructors format it as "d - M,
     * yyyy" text, and a null value leaves their released null.
     */
    @SerializedName("released")
    public Date released;
    @SerializedName("fetch_by")
    public String fetch_by;
    @SerializedName("subtitle_files")
    public String subtitle_files;
    /**
     * subtitle_list is a raw string here, whereas Movie decodes it into Subtitle objects.
     */
    @SerializedName("subtitle_list")
    public String subtitle_list;
    @SerializedName("created_at")
    public Date created_at;
    @SerializedName("updated_at")
    public Date updated_at;
    @SerializedName("upload_video")
    public String upload_video;
    @SerializedName("detail")
    public String detail;
    @SerializedName("live")
    public int live;

    @SerializedName("user_rating")
    public int user_rating;

    @SerializedName("actors_movies")
    public List<Actor> actors_movies;

    /**
     * The only genre list in this record. Both constructors that read it check it for null before
     * joining names with ", ".
     */
    @SerializedName("genres_movies")
    public List<Genre> genres_movies;

    /**
     * Has no initializer, so it is false unless the JSON sets it. MovieDto copies it, and
     * FavoriteDto does not.
     */
    @SerializedName("isFavorite")
    public boolean isFavorite;

}
