/*
 * Each showBottomDialog builds a fresh dialog from dialog_bottom, labels tv_action with the given
 * text and wires it to the given listener. It also pins the window full width at the bottom. The
 * action listener does not close the dialog, so callers that want it closed call dismissDialog;
 * tv_cancel only closes it.
 */
package com.welverex.majiabao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welverex.majiabao.R;

/** A dialog at the bottom of the screen with one action and a cancel. */
public class BaseDialog {
    private final Context context;
    private Dialog dialog;

    public BaseDialog(Context context) {
        this.context = context;
    }

    public void showBottomDialog(String text, View.OnClickListener listener) {
        // The field keeps only the latest dialog, so dismissDialog after two shows closes only the
        // second one.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_bottom);
        TextView action = dialog.findViewById(R.id.tv_action);
        action.setText(text);
        action.setOnClickListener(listener);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissDialog());
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
