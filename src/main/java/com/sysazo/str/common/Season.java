package com.sysazo.str.common;

import c.b.d.b0.b_2;

import java.util.ArrayList;
import java.util.Date;

public class Season {
   @b_2("id")
   public int id;
   @b_2("tv_series_id")
   public int tv_series_id;
   @b_2("season_no")
   public int season_no;
   @b_2("thumbnail")
   public String thumbnail;
   @b_2("poster")
   public String poster;
   @b_2("featured")
   public int featured;
   @b_2("type")
   public String type;
   @b_2("subtitle")
   public String subtitle;
   @b_2("a_language")
   public String a_language;
   @b_2("detail")
   public String detail;
   /**
    * publish_year and tmdb_id are Strings here, whereas Movie holds them as ints, so convert
    * before comparing.
    */
   @b_2("publish_year")
   public String publish_year;
   @b_2("tmdb")
   public String tmdb;
   @b_2("tmdb_id")
   public String tmdb_id;
   @b_2("created_at")
   public Date created_at;
   @b_2("updated_at")
   public Date updated_at;
   @b_2("episodes")
   public ArrayList<Episode> episodes;
   @b_2("actors")
   public ArrayList<Actor> actors;
}
