package com.welverex.majiabao;

import android.app.Application;

/** Hands the API base URL setting to the API client when the app starts. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        com.common.sns.b.a_2.a().setBaseUrl(getString(R.string.api_base_url));
    }
}
