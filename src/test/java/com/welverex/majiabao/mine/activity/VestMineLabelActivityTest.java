/*
 * Drives the label screen. The confirm button stays disabled until a label is picked, and only one
 * label across the two grids stays selected. Confirming either finishes the screen after a success
 * toast or, when the server cannot be reached, shows a failure toast and keeps the screen open.
 */
package com.welverex.majiabao.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.common.sns.b.ApiClient;
import com.welverex.majiabao.AppTestBase;
import com.welverex.majiabao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VestMineLabelActivityTest extends AppTestBase {
    @Test
    public void picksOneLabelAcrossBothGridsAndSendsIt() throws Exception {
        VestMineLabelActivity activity = Robolectric.setupActivity(VestMineLabelActivity.class);
        RecyclerView one = activity.findViewById(R.id.rcy_label_one);
        RecyclerView two = activity.findViewById(R.id.rcy_label_two);
        TextView tv_config = activity.findViewById(R.id.tv_config);
        assertFalse(tv_config.isEnabled());

        row(one, 1).performClick();
        assertTrue(tv_config.isEnabled());
        // Picking a label also swaps the button's background to the enabled drawable, checked by
        // the resource it was created from.
        assertEquals(R.mipmap.bg_label_config_vest, shadowOf(tv_config.getBackground()).getCreatedFromResId());
        row(two, 0).performClick();
        waitFor(() -> row(two, 0).isSelected());
        // A pick in the second grid clears the first grid's choice, so only one label is sent.
        assertFalse(row(one, 1).isSelected());

        tv_config.performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableServerTellsTheUserAndKeepsTheScreen() {
        VestMineLabelActivity activity = Robolectric.setupActivity(VestMineLabelActivity.class);
        // The base URL is switched after setup but before confirming, so only the send request
        // goes to port 1 on loopback, where the connection is expected to fail.
        ApiClient.getInstance().setBaseUrl("http://127.0.0.1:1/");
        row(activity.findViewById(R.id.rcy_label_one), 0).performClick();
        activity.findViewById(R.id.tv_config).performClick();
        waitFor(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
