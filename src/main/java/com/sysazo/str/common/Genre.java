package com.sysazo.str.common;

import c.b.d.b0.b_2;

public class Genre {
    @b_2("id")
    public int id;
    @b_2("name")
    public String name;

    public String getName() {
        return name;
    }
}
