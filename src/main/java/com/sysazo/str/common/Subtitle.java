/*
 * Gson-mapped subtitle entry, decoded from Movie.subtitle_list. m_t_id, sub_lang and sub_t stay
 * raw strings, while the timestamps become Date.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Subtitle {
   @SerializedName("id")
   public int id;
   @SerializedName("m_t_id")
   public String m_t_id;
   @SerializedName("sub_lang")
   public String sub_lang;
   @SerializedName("sub_t")
   public String sub_t;
   @SerializedName("created_at")
   public Date created_at;
   @SerializedName("updated_at")
   public Date updated_at;
}
