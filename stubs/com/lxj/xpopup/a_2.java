package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

/** Stand-in for a popup library's entry point (no registry serves it): a builder of popup options. */
public class a_2 {
    public static class a_3 {
        private boolean autoOpenSoftInput;
        private boolean dismissOnTouchOutside = true;

        public a_3(Context context) {
        }

        public a_3 b(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public a_3 a(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** Gives the popup these options; show() on it shows it. */
        public BottomPopupView a(BottomPopupView popup) {
            popup.autoOpenSoftInput = autoOpenSoftInput;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            return popup;
        }
    }
}
