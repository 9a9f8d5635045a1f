/*
 * Client platforms, which Gson writes as the short codes "g" and "a".
 */
package com.dorbenex.football.common.service.model;

import com.google.gson.annotations.SerializedName;

public enum ClientPlatform {

    @SerializedName("g")
    GOOGLE,

    @SerializedName("a")
    AMAZON
}
