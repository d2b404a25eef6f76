/*
 * Drives the profile screen against ApiServer's seed data, opening it for a uid through the
 * "user_uid" extra. The expectations lean on that data: user 2 has a full profile, three photos
 * and two moments, user 3 has neither photos nor moments, and user 99 does not exist. Helpers wrap
 * the waiting. moments() opens user 2's third tab and waits for both rows, and row waits for a
 * laid-out row. startNext checks the target of the next started Intent and builds that screen from
 * it, so a test can follow a tap into the next screen.
 */
package com.welverex.majiabao.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welverex.majiabao.AppTestBase;
import com.welverex.majiabao.R;
import com.welverex.majiabao.home.activity.MomentsInfoActivity;
import com.welverex.majiabao.moments.bean.MomentsListBean;
import com.welverex.sns.activity.PhotoViewActivity;
import com.welverex.sns.activity.VestFriendChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PersonDataActivityTest extends AppTestBase {
    private PersonDataActivity activity;

    /**
     * Keeps the activity in a field, so text, imageRes and the tests read from the screen opened
     * last.
     */
    private PersonDataActivity open(String uid) {
        activity = Robolectric.buildActivity(PersonDataActivity.class, new Intent().putExtra("user_uid", uid)).setup().get();
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int imageRes(int id) {
        // Reads the resource id that Robolectric records for the drawable, so tests compare icons
        // by their mipmap id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens user 2's moments tab and gives its list once loaded. */
    private RecyclerView moments() {
        open("2").findViewById(R.id.ll_title_three).performClick();
        RecyclerView rcy_moment = activity.findViewById(R.id.rcy_moment);
        waitFor(() -> rcy_moment.getAdapter().getItemCount() == 2);
        return rcy_moment;
    }

    private static String rowText(RecyclerView recyclerView, int position, int id) {
        return ((TextView) row(recyclerView, position).findViewById(id)).getText().toString();
    }

    /**
     * Fails at once if the last tap started a different screen; otherwise it sets up the started
     * screen with the same Intent and its extras.
     */
    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void fillsHeaderAndInfoFromTheServer() {
        open("2");
        // The rest of the profile is asserted without further waiting, so it must be filled in the
        // same main-thread pass as the nickname.
        waitFor(() -> text(R.id.tv_nickname).equals("阿杰"));
        assertEquals("23岁", text(R.id.tv_age));
        assertEquals("狮子座", text(R.id.tv_constellation));
        assertEquals("1", text(R.id.tv_fans_count));
        assertEquals("2", text(R.id.tv_follow_count));
        assertEquals("爱跑步的程序员", text(R.id.tv_person_sign));
        assertEquals("程序员", text(R.id.tv_person_profession));
        assertEquals("跑步", text(R.id.tv_person_hobby));
        // Both icons are checked by resource id: the sex icon and the not-yet-followed icon.
        assertEquals(R.mipmap.icon_pond_man_vest, imageRes(R.id.img_sex));
        assertEquals(R.mipmap.icon_person_un_follow, imageRes(R.id.img_person_follow));
        // The avatar image is awaited on its own rather than asserted at once.
        waitFor(() -> ((ImageView) activity.findViewById(R.id.img_head)).getDrawable() != null);
    }

    @Test
    public void unknownUserShowsTheServerMessage() {
        open("99");
        // An unknown uid must toast the server's msg and leave the nickname empty.
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.tv_nickname));
    }

    @Test
    public void tabsShowOnePanelEach() {
        open("2");
        // Each row lists the tab to click, its title, and the panel it should reveal.
        int[][] tabs = {{R.id.ll_title_one, R.id.tv_title_one, R.id.ll_person_info},
                {R.id.ll_title_two, R.id.tv_title_two, R.id.rl_photo}, {R.id.ll_title_three, R.id.tv_title_three, R.id.rl_moment}};
        // Visits the tabs in the order two, three, one, so each tab is reached from a different
        // one and the first is checked after being left.
        for (int[] tab : new int[][]{tabs[1], tabs[2], tabs[0]}) {
            activity.findViewById(tab[0]).performClick();
            for (int[] other : tabs) {
                // Compared by reference, since tab is one of the rows of tabs itself.
                boolean chosen = other == tab;
                // After each click, exactly one panel must be visible and only its title bold.
                assertEquals(chosen ? View.VISIBLE : View.GONE, activity.findViewById(other[2]).getVisibility());
                TextView title = activity.findViewById(other[1]);
                assertEquals(chosen ? Typeface.BOLD : Typeface.NORMAL, title.getTypeface().getStyle());
            }
        }
    }

    @Test
    public void albumTapOpensThePhotoViewerAtThatPhoto() {
        open("2").findViewById(R.id.ll_title_two).performClick();
        RecyclerView rcy_photo = activity.findViewById(R.id.rcy_photo);
        // Three photos come from the seed data, and the no-data image must then be hidden.
        waitFor(() -> rcy_photo.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.img_photo_no_data).getVisibility());

        // Tapping the middle photo must start the viewer with the whole album and lay out page 1.
        row(rcy_photo, 1).performClick();
        PhotoViewActivity viewer = startNext(activity, PhotoViewActivity.class);
        RecyclerView pages = viewer.findViewById(R.id.rcy_photo);
        assertEquals(3, pages.getAdapter().getItemCount());
        waitFor(() -> pages.findViewHolderForAdapterPosition(1) != null);
    }

    @Test
    public void emptyAlbumAndMomentsShowTheNoDataImages() {
        open("3");
        // Both no-data images must show for a user without photos and moments, without any tab
        // being clicked.
        waitFor(() -> activity.findViewById(R.id.img_photo_no_data).getVisibility() == View.VISIBLE);
        waitFor(() -> activity.findViewById(R.id.img_moment_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void momentTapOpensItsDetail() {
        RecyclerView rcy_moment = moments();
        // A row tap must carry the moment to the detail, which shows the same content and joined
        // comment line as the row.
        row(rcy_moment, 0).performClick();
        MomentsInfoActivity info = startNext(activity, MomentsInfoActivity.class);
        RecyclerView detail = info.findViewById(R.id.rcy_photo);
        assertEquals("周末去爬山", rowText(detail, 0, R.id.tv_content));
        assertEquals("晴天: 风景真好", rowText(detail, 0, R.id.tv_comment_list));
    }

    @Test
    public void likeAndUnlikeUpdateTheRow() {
        RecyclerView rcy_moment = moments();
        // Row 1 starts unliked with 0 likes, and each tap must wait for the server's reply before
        // the text flips.
        assertEquals("♡ 0", rowText(rcy_moment, 1, R.id.tv_love));
        row(rcy_moment, 1).findViewById(R.id.tv_love).performClick();
        waitFor(() -> rowText(rcy_moment, 1, R.id.tv_love).equals("♥ 1"));
        row(rcy_moment, 1).findViewById(R.id.tv_love).performClick();
        waitFor(() -> rowText(rcy_moment, 1, R.id.tv_love).equals("♡ 0"));
    }

    @Test
    public void commentFromThePopupAppearsInTheRow() {
        RecyclerView rcy_moment = moments();
        row(rcy_moment, 0).findViewById(R.id.tv_comments).performClick();
        // The popup is the latest dialog, and its send button is reused for both clicks.
        View send = ShadowDialog.getLatestDialog().findViewById(R.id.tv_send);
        send.performClick();
        // A blank box must toast at once, with no request.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("加油");
        send.performClick();
        // After one reply, the count and the joined comments must both include the new comment,
        // and the popup must have closed.
        waitFor(() -> rowText(rcy_moment, 0, R.id.tv_comments).equals("评论 2"));
        assertEquals("晴天: 风景真好\n小鹿: 加油", rowText(rcy_moment, 0, R.id.tv_comment_list));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listCommentsEventReloadsTheMoments() {
        RecyclerView rcy_moment = moments();
        // Keeps the old list object, because the reload is detected by the adapter holding a
        // different list, not by its contents.
        List<MomentsListBean.ListBean> before = ((BaseQuickAdapter) rcy_moment.getAdapter()).getData();
        // Posts the plain string event_list_comments on the default bus, which the screen must
        // answer by reloading.
        EventBus.getDefault().post("event_list_comments");
        waitFor(() -> ((BaseQuickAdapter) rcy_moment.getAdapter()).getData() != before);
    }

    @Test
    public void reportOpensComplainWhichSendsTheReport() {
        RecyclerView rcy_moment = moments();
        // The row's report icon must open the bottom dialog, and its action must start a screen
        // with the moment author's uid, 2, as toUid.
        row(rcy_moment, 0).findViewById(R.id.img_report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("toUid"));

        // The header's report icon must offer the same action and lead to ComplainActivity. There
        // a blank reason is refused, a filled one is sent, and success closes the form.
        activity.findViewById(R.id.img_report).performClick();
        TextView action = ShadowDialog.getLatestDialog().findViewById(R.id.tv_action);
        assertEquals("举报", action.getText().toString());
        action.performClick();
        ComplainActivity complain = startNext(activity, ComplainActivity.class);
        complain.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        ((TextView) complain.findViewById(R.id.et_input)).setText("骚扰");
        complain.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(complain.isFinishing());
    }

    @Test
    public void followAndUnfollowFlipTheIcon() {
        open("2");
        waitFor(() -> text(R.id.tv_nickname).equals("阿杰"));
        // Each tap must wait for the server's toast before the icon is checked, once for follow
        // and once for unfollow.
        activity.findViewById(R.id.img_person_follow).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_person_follow, imageRes(R.id.img_person_follow));
        activity.findViewById(R.id.img_person_follow).performClick();
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_person_un_follow, imageRes(R.id.img_person_follow));
    }

    @Test
    public void chatOpensTheConversationAndSends() {
        open("2");
        waitFor(() -> text(R.id.tv_nickname).equals("阿杰"));
        activity.findViewById(R.id.img_person_chat).performClick();
        // The chat screen must be titled with the profile's nickname and load the one seeded
        // message.
        VestFriendChatActivity chat = startNext(activity, VestFriendChatActivity.class);
        assertEquals("阿杰", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rcy_chat = chat.findViewById(R.id.rcy_chat);
        waitFor(() -> rcy_chat.getAdapter().getItemCount() == 1);
        assertEquals("阿杰: 你好呀", rowText(rcy_chat, 0, android.R.id.text1));

        ((TextView) chat.findViewById(R.id.et_input)).setText("在吗");
        // The send reply replaces the list, so the sent message shows as row 1 under the sender's
        // nickname from the seed data.
        chat.findViewById(R.id.tv_send).performClick();
        waitFor(() -> rcy_chat.getAdapter().getItemCount() == 2);
        assertEquals("小鹿: 在吗", rowText(rcy_chat, 1, android.R.id.text1));
    }

    @Test
    public void backClosesTheScreen() {
        // The back arrow must finish the screen.
        open("2").findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
