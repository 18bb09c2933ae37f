/*
 * Gson-mapped record for a person. Movie, Season and StreamInfo use it for both actors and
 * directors.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Actor {
   @SerializedName("id")
   public int id;
   @SerializedName("name")
   public String name;
   @SerializedName("place_of_birth")
   public String place_of_birth;
   @SerializedName("image")
   public String image;
   /**
    * DOB stays a raw string, while the two timestamps below are parsed into Date by Gson.
    */
   @SerializedName("DOB")
   public String DOB;
   @SerializedName("biography")
   public String biography;
   @SerializedName("slug")
   public String slug;
   @SerializedName("created_at")
   public Date created_at;
   @SerializedName("updated_at")
   public Date updated_at;
}
