package com.sysazo.str.common;

import c.b.d.b0.b_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TvSeries {
   @b_2("id")
   public String id;
   @b_2("title")
   public String title;
   @b_2("slug")
   public String slug;
   @b_2("thumbnail")
   public String thumbnail;
   @b_2("poster")
   public String poster;
   @b_2("featured")
   public int featured;
   @b_2("rating")
   public double rating;
   @b_2("type")
   public String type;
   @b_2("status")
   public int status;
   @b_2("created_by")
   public int created_by;
   @b_2("tmdb_id")
   public String tmdb_id;
   @b_2("episode_runtime")
   public String episode_runtime;
   @b_2("maturity_rating")
   public String maturity_rating;
   @b_2("keyword")
   public String keyword;
   @b_2("user_rating")
   public int user_rating;
   @b_2("tmdb")
   public String tmdb;
   @b_2("fetch_by")
   public String fetch_by;
   @b_2("description")
   public String description;
   @b_2("created_at")
   public Date created_at;
   @b_2("updated_at")
   public Date updated_at;
   @b_2("genres")
   public List<Genre> genres;
   @b_2("seasons")
   public ArrayList<Season> seasons;
   @b_2("detail")
   public String detail;
   @b_2("isFavorite")
   public boolean isFavorite;

    /**
     * Rebuilds a series from a favourite. Only id, title, images, detail and rating are carried
     * over, so genres and seasons stay null. Declaring this constructor also removes the implicit
     * no-argument one.
     */
    public TvSeries(FavoriteDto tvSeries) {
        this.id = tvSeries.id;
        this.title = tvSeries.title;
        this.thumbnail = tvSeries.thumbnail;
        this.poster = tvSeries.poster;
        this.detail = tvSeries.detail;
        this.rating = tvSeries.rating;
        // Set to true because the source is a saved favourite.
        this.isFavorite = true;
    }
}
