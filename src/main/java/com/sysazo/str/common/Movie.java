/*
 * Gson-mapped full movie record, with nested genre, actor, director and subtitle lists. MovieDto
 * and FavoriteDto read from it, joining genre names and formatting released as text. MovieDto also
 * copies isFavorite.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Movie {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("slug")
    public String slug;
    @SerializedName("poster")
    public String poster;
    @SerializedName("featured")
    public int featured;
    @SerializedName("rating")
    public double rating;
    @SerializedName("type")
    public String type;
    @SerializedName("status")
    public int status;
    @SerializedName("created_by")
    public int created_by;
    @SerializedName("thumbnail")
    public String thumbnail;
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
    @SerializedName("subtitle")
    public int subtitle;
    @SerializedName("audio_files")
    public String audio_files;
    @SerializedName("a_language")
    public String a_language;
    @SerializedName("description")
    public String description;
    /**
     * Gson parses released into a Date. The MovieDto and FavoriteDto constructors format it as "d
     * - M, yyyy" text.
     */
    @SerializedName("released")
    public Date released;
    @SerializedName("tmdb")
    public String tmdb;
    @SerializedName("fetch_by")
    public String fetch_by;
    @SerializedName("subtitle_files")
    public String subtitle_files;
    /**
     * subtitle_list decodes into Subtitle objects here, while subtitle_files stays a raw string.
     * TrendingMovie keeps subtitle_list as a string.
     */
    @SerializedName("subtitle_list")
    public List<Subtitle> subtitle_list;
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
    @SerializedName("tmdb_id")
    public int tmdb_id;
    /**
     * Both genres and genres_movies map genre lists. The Movie-based constructors of MovieDto and
     * FavoriteDto read only genres and need it non-null.
     */
    @SerializedName("genres")
    public List<Genre> genres;
    /**
     * directors, actors and actors_movies all hold Actor records.
     */
    @SerializedName("directors")
    public List<Actor> directors;
    @SerializedName("actors")
    public List<Actor> actors;
    @SerializedName("genres_movies")
    public List<Genre> genres_movies;
    @SerializedName("actors_movies")
    public List<Actor> actors_movies;
    /**
     * Defaults to false in code; an isFavorite key in the JSON, when present, overrides it.
     */
    @SerializedName("isFavorite")
    public boolean isFavorite = false;
    @SerializedName("user_rating")
    public int user_rating;
}
