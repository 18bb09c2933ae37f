package com.sysazo.str.common;

import c.b.d.b0.b_2;

import java.util.Date;

public class Actor {
   @b_2("id")
   public int id;
   @b_2("name")
   public String name;
   @b_2("place_of_birth")
   public String place_of_birth;
   @b_2("image")
   public String image;
   /**
    * Kept as a String, unlike created_at and updated_at, which are Date fields.
    */
   @b_2("DOB")
   public String DOB;
   @b_2("biography")
   public String biography;
   @b_2("slug")
   public String slug;
   @b_2("created_at")
   public Date created_at;
   @b_2("updated_at")
   public Date updated_at;
}
