package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for Glide's entry point under its short name: i_2.a(context).a(url).a(view) hands on to Glide 3.7.0. */
public class i_2 {
    private final RequestManager manager;
    private String url;

    private i_2(RequestManager manager) {
        this.manager = manager;
    }

    public static i_2 a(Context context) {
        return new i_2(Glide.with(context));
    }

    public i_2 a(String url) {
        this.url = url;
        return this;
    }

    public void a(ImageView view) {
        manager.load(url).into(view);
    }
}
