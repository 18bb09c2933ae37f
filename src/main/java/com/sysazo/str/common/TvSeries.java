/*
 * Gson-mapped TV series with its genres and nested seasons, each season holding episodes.
 * FavoriteDto(TvSeries) copies the id, title, images, detail and rating into an entry with
 * typeFavorite 2. The constructor here rebuilds a partial series from such an entry.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TvSeries {
   @SerializedName("id")
   public String id;
   @SerializedName("title")
   public String title;
   @SerializedName("slug")
   public String slug;
   @SerializedName("thumbnail")
   public String thumbnail;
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
   /**
    * tmdb_id is a string here, as in Season, while Movie and TrendingMovie use an int.
    */
   @SerializedName("tmdb_id")
   public String tmdb_id;
   @SerializedName("episode_runtime")
   public String episode_runtime;
   @SerializedName("maturity_rating")
   public String maturity_rating;
   @SerializedName("keyword")
   public String keyword;
   @SerializedName("user_rating")
   public int user_rating;
   @SerializedName("tmdb")
   public String tmdb;
   @SerializedName("fetch_by")
   public String fetch_by;
   @SerializedName("description")
   public String description;
   @SerializedName("created_at")
   public Date created_at;
   @SerializedName("updated_at")
   public Date updated_at;
   @SerializedName("genres")
   public List<Genre> genres;
   @SerializedName("seasons")
   public ArrayList<Season> seasons;
   @SerializedName("detail")
   public String detail;
   @SerializedName("isFavorite")
   public boolean isFavorite;

    /**
     * This is the only declared constructor, so the class has no no-arg constructor. Fields that
     * FavoriteDto lacks, such as genres, seasons and slug, stay null or zero. isFavorite is forced
     * to true.
     */
    public TvSeries(FavoriteDto tvSeries) {
        this.id = tvSeries.id;
        this.title = tvSeries.title;
        this.thumbnail = tvSeries.thumbnail;
        this.poster = tvSeries.poster;
        this.detail = tvSeries.detail;
        this.rating = tvSeries.rating;
        this.isFavorite = true;
    }
}
