package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Stand-in for a popup library's bottom popup (no registry serves it): shows the subclass's layout
 * at the bottom of the screen and can dismiss itself.
 */
public abstract class BottomPopupView extends FrameLayout {
    public boolean autoOpenSoftInput;
    public boolean dismissOnTouchOutside = true;
    private Dialog dialog;

    public BottomPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Called once the layout is inflated, before the popup shows. */
    protected void onCreate() {
    }

    /**
     * Shows the layout at once in a plain Dialog, without the slide-up animation of the library's
     * bottom popup.
     */
    public BottomPopupView show() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this);
        onCreate();
        dialog = new Dialog(getContext());
        dialog.setContentView(this);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (autoOpenSoftInput) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
