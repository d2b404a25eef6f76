/*
 * Opens the album screen for user "2" and waits for its grid to show three photos. It then checks
 * that tapping the third photo starts the photo viewer at that index, and that the back button
 * closes the screen.
 */
package com.welverex.majiabao.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.welverex.majiabao.AppTestBase;
import com.welverex.majiabao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonPhotoActivityTest extends AppTestBase {
    @Test
    public void showsTheAlbumAndOpensTheTappedPhoto() throws Exception {
        PersonPhotoActivity activity = Robolectric.buildActivity(PersonPhotoActivity.class,
                new Intent().putExtra("user_uid", "2")).setup().get();
        RecyclerView rcy_photo = activity.findViewById(R.id.rcy_photo);
        // The count is polled with waitFor rather than asserted at once, so the check still passes
        // when the rows arrive after setup returns.
        waitFor(() -> rcy_photo.getAdapter().getItemCount() == 3);

        row(rcy_photo, 2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welverex.sns.activity.PhotoViewActivity", started.getComponent().getClassName());
        // Row 2 is the third photo, so the viewer must get the same zero-based index; -1 comes
        // back only if the extra is missing.
        assertEquals(2, started.getIntExtra("position", -1));

        activity.findViewById(R.id.img_set_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
