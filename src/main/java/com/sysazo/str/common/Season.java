/*
 * Gson-mapped season of a TV series, decoded from TvSeries.seasons, that carries its own episodes
 * and actors lists.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Season {
   @SerializedName("id")
   public int id;
   @SerializedName("tv_series_id")
   public int tv_series_id;
   @SerializedName("season_no")
   public int season_no;
   @SerializedName("thumbnail")
   public String thumbnail;
   @SerializedName("poster")
   public String poster;
   @SerializedName("featured")
   public int featured;
   @SerializedName("type")
   public String type;
   @SerializedName("subtitle")
   public String subtitle;
   @SerializedName("a_language")
   public String a_language;
   @SerializedName("detail")
   public String detail;
   /**
    * publish_year and tmdb_id are strings here, unlike the int fields of the same names in Movie.
    */
   @SerializedName("publish_year")
   public String publish_year;
   @SerializedName("tmdb")
   public String tmdb;
   @SerializedName("tmdb_id")
   public String tmdb_id;
   @SerializedName("created_at")
   public Date created_at;
   @SerializedName("updated_at")
   public Date updated_at;
   /**
    * Filled from nested JSON arrays of Episode and Actor records; a missing key leaves the list
    * null.
    */
   @SerializedName("episodes")
   public ArrayList<Episode> episodes;
   @SerializedName("actors")
   public ArrayList<Actor> actors;
}
