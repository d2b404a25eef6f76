/*
 * onCreate fixes the order: the layout is set first so that views can be found, then initView
 * runs, then initData. The screens here override only initData. hideLoadingDialog does nothing
 * while loadingDialog is null or not showing, and this class never assigns it.
 */
package com.welverex.majiabao.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

/** Sets the screen's layout, then lets it find its views and load its data. */
public abstract class BaseActivity extends Activity {
    protected Dialog loadingDialog;

    public abstract int initContentView();

    public void initView() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        initView();
        initData();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
