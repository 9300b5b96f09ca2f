package com.torvatro.cobank.utils.code;

import com.google.gson.Gson;

/**
 * A country of the area-code picker, as the picker hands it back in JSON.
 */
public class Country {

    public int flag;
    public int code;
    public String name;

    public static Country fromJson(String json) {
        return new Gson().fromJson(json, Country.class);
    }
}
