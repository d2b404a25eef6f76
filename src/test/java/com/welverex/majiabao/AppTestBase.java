/*
 * Every test starts ApiServer, on the port of api_base_url, before it runs, so the app's requests
 * reach it. waitFor is how tests let replies arrive: ApiClient reads on a real background thread
 * and posts to the main looper, which this loop advances.
 */
package com.welverex.majiabao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Starts the stand-in API server, fresh from its seed data, where the api_base_url setting points. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void startServer() throws Exception {
        ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
    }

    /** Runs the main looper until the condition holds, as the server's replies arrive. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 300 rounds run. Each round advances the main looper by 20 ms and sleeps 10 ms of
        // real time so the request thread can progress, giving about 3 s of sleep and 6 s of
        // looper time before giving up.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(10_000_000);
        }
        // Checks once more, so a condition still false after the last round fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    /** The laid-out row at position. */
    public static View row(RecyclerView recyclerView, int position) {
        // Waits because a row exists only once its data has arrived and the list has laid out.
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
