package com.sysazo.str.common;

import c.b.d.b0.b_2;

import java.util.Date;

public class Episode {
   @b_2("id")
   public int id;
   @b_2("seasons_id")
   public int seasons_id;
   @b_2("episode_no")
   public int episode_no;
   @b_2("title")
   public String title;
   @b_2("slug")
   public String slug;
   @b_2("released")
   public Date released;
   @b_2("thumbnail")
   public String thumbnail;
   /**
    * duration is a String, not a number, so any arithmetic needs parsing first.
    */
   @b_2("duration")
   public String duration;
   @b_2("type")
   public String type;
   @b_2("subtitle")
   public String subtitle;
   /**
    * subtitle_list is a String here, whereas Movie holds a List of Subtitle under the same name.
    */
   @b_2("subtitle_list")
   public String subtitle_list;
   @b_2("subtitle_files")
   public String subtitle_files;
   @b_2("a_language")
   public String a_language;
   @b_2("detail")
   public String detail;
   @b_2("tmdb")
   public String tmdb;
   @b_2("created_at")
   public Date created_at;
   @b_2("updated_at")
   public Date updated_at;
}
