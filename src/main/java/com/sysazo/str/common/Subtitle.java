package com.sysazo.str.common;

import c.b.d.b0.b_2;

import java.util.Date;

public class Subtitle {
   @b_2("id")
   public int id;
   /**
    * m_t_id is a String, even though id is an int.
    */
   @b_2("m_t_id")
   public String m_t_id;
   @b_2("sub_lang")
   public String sub_lang;
   @b_2("sub_t")
   public String sub_t;
   @b_2("created_at")
   public Date created_at;
   @b_2("updated_at")
   public Date updated_at;
}
