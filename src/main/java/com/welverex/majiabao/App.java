/*
 * Sets the base URL before any screen exists, since ApiClient builds every request URL from it.
 */
package com.welverex.majiabao;

import android.app.Application;

import com.common.sns.b.ApiClient;

/** Hands the API base URL setting to the API client when the app starts. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient.getInstance().setBaseUrl(getString(R.string.api_base_url));
    }
}
