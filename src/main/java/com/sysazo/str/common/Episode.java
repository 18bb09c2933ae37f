/*
 * Gson-mapped record for one episode, decoded from the nested episodes array of a Season. Each
 * field binds to the JSON key in its annotation.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Episode {
   @SerializedName("id")
   public int id;
   @SerializedName("seasons_id")
   public int seasons_id;
   @SerializedName("episode_no")
   public int episode_no;
   @SerializedName("title")
   public String title;
   @SerializedName("slug")
   public String slug;
   /**
    * Gson parses released into a Date, while duration stays a plain string.
    */
   @SerializedName("released")
   public Date released;
   @SerializedName("thumbnail")
   public String thumbnail;
   @SerializedName("duration")
   public String duration;
   @SerializedName("type")
   public String type;
   @SerializedName("subtitle")
   public String subtitle;
   /**
    * subtitle, subtitle_list and subtitle_files are all raw strings here. Movie, by contrast,
    * decodes its subtitle_list into Subtitle objects.
    */
   @SerializedName("subtitle_list")
   public String subtitle_list;
   @SerializedName("subtitle_files")
   public String subtitle_files;
   @SerializedName("a_language")
   public String a_language;
   @SerializedName("detail")
   public String detail;
   @SerializedName("tmdb")
   public String tmdb;
   @SerializedName("created_at")
   public Date created_at;
   @SerializedName("updated_at")
   public Date updated_at;
}
