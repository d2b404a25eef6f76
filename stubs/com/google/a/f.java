package com.google.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Stand-in for Gson under its short name: hands on to com.google.gson.Gson. */
public class f {
    private final Gson gson = new Gson();

    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
