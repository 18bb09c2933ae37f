package com.sysazo.str.common;

import c.b.d.b0.b_2;

/**
 * Plain holder; no field is derived or checked here.
 */
public class LoginInfo {
    @b_2("token_type")
    public String token_type;
    @b_2("expires_in")
    public int expires_in;
    @b_2("access_token")
    public String access_token;
}
