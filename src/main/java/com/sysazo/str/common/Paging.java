package com.sysazo.str.common;

import c.b.d.b0.b_2;

import java.util.List;

/**
 * One page of results: data holds the items of type T, and current_page, last_page and total give
 * the position within all pages.
 */
public class Paging<T> {

    @b_2("current_page")
    public int current_page;
    @b_2("data")
    public List<T> data;
    @b_2("first_page_url")
    public String first_page_url;
    @b_2("from")
    public int from;
    @b_2("last_page")
    public int last_page;
    @b_2("last_page_url")
    public String last_page_url;
    @b_2("next_page_url")
    public String next_page_url;
    @b_2("path")
    public String path;
    @b_2("per_page")
    public int per_page;
    @b_2("prev_page_url")
    public String prev_page_url;
    @b_2("to")
    public int to;
    @b_2("total")
    public int total;
}
