/*
 * Gson model for a genre's id and name, read from same-named JSON keys.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

public class Genre {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }
}
