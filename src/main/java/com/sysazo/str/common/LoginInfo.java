/*
 * Gson-mapped token response: the token kind, its lifetime as an int and the access token string.
 */
package com.sysazo.str.common;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {
    @SerializedName("token_type")
    public String token_type;
    @SerializedName("expires_in")
    public int expires_in;
    @SerializedName("access_token")
    public String access_token;
}
