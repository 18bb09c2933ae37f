/*
 * Generic Gson wrapper for one page of a paged list response, where data holds the items of type
 * T. The remaining fields carry page numbers, neighbouring page URLs and counts as the JSON gives
 * them. Gson needs the full parameterized type, for example through a TypeToken, to decode T;
 * otherwise items come back as maps.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Paging<T> {

    @SerializedName("current_page")
    public int current_page;
    @SerializedName("data")
    public List<T> data;
    @SerializedName("first_page_url")
    public String first_page_url;
    @SerializedName("from")
    public int from;
    @SerializedName("last_page")
    public int last_page;
    @SerializedName("last_page_url")
    public String last_page_url;
    @SerializedName("next_page_url")
    public String next_page_url;
    @SerializedName("path")
    public String path;
    @SerializedName("per_page")
    public int per_page;
    @SerializedName("prev_page_url")
    public String prev_page_url;
    @SerializedName("to")
    public int to;
    @SerializedName("total")
    public int total;
}
