package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

/** Stand-in for a popup library's entry point (no registry serves it): a builder of popup options. */
public class XPopup {
    public static class Builder {
        private boolean autoOpenSoftInput;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** Gives the popup these options; show() on it shows it. */
        public BottomPopupView asCustom(BottomPopupView popup) {
            popup.autoOpenSoftInput = autoOpenSoftInput;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            return popup;
        }
    }
}
