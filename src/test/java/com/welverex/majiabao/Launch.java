/*
 * Builds an Intent from the extras property and starts the named screen through Robolectric. It
 * then lets the main looper run for two seconds of real time so server replies can arrive. Finally
 * it walks the view tree and prints one line for each visible text view that has text and for each
 * list. Nothing is asserted beyond waitFor's own check.
 */
package com.welverex.majiabao;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not part of the test run: opens one screen against the stand-in API server and prints what it shows.
 * mvn -q test -Dtest=Launch -Dscreen=PersonDataActivity -Dextras=user_uid=2
 */
public class Launch extends AppTestBase {
    @Test
    public void open() throws Exception {
        Intent intent = new Intent();
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                // Every extra is put as a String, and a value is cut at a second "=": "a=b=c"
                // gives a → "b". Entries without "=" are skipped, so an empty property adds none.
                intent.putExtra(extra.split("=")[0], extra.split("=")[1]);
            }
        }
        // Only screens in the mine.activity package can be named; an unknown or missing name
        // throws ClassNotFoundException.
        Class<? extends Activity> screen = Class.forName("com.welverex.majiabao.mine.activity."
                + System.getProperty("screen")).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        long end = System.currentTimeMillis() + 2000;
        // The condition is time itself, so waitFor keeps pumping the looper until two seconds
        // pass; its 300-round cap leaves room for that.
        waitFor(() -> System.currentTimeMillis() > end);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Skips a hidden view together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(id + ": " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            System.out.println(id + ": " + ((RecyclerView) view).getAdapter().getItemCount() + " rows");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
