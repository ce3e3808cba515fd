/*
 * Opens the task centre, daily task and rookie task fragments in FragmentHolderActivity with user
 * 1001 signed in, then checks what they show and what claiming a reward does on the local
 * PlatformServer. open signs the user in before building the activity, so the fragment's first
 * requests already carry the token. sent counts requests by api name, and integral reads the
 * user's points from the server's users table. rowButton lays out the RecyclerView until the
 * wanted row exists. Points start at 120: the reservation reward brings them to 170, and the daily
 * or knowledge reward to 125.
 */
package com.sy277.app.core.view.community.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.sy277.app.R;
import com.sy277.app.ServerRule;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.model.UserInfoModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @After
    public void signOut() {
        UserInfoModel.Companion.getInstance().destroyUser();
    }

    /** Signs in user 1001 (points not cached) and opens the page. */
    private Activity open(Class<?> page) {
        UserInfoVo.DataBean user = new UserInfoVo.DataBean();
        user.setUid(1001);
        user.setToken("t-1001");
        UserInfoModel.Companion.getInstance().login(user);
        // The fragment is named by its class name in EXTRA_FRAGMENT.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.EXTRA_FRAGMENT, page.getName());
        return Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
    }

    private long sent(String api) {
        // Counts every recorded request whose api field equals the name, repeats included.
        return rule.server.requests().stream().filter(p -> api.equals(p.get("api").getAsString())).count();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The status button of a task row, once the list shows its rows. */
    private static TextView rowButton(Activity activity, int row) {
        RecyclerView rlv = activity.findViewById(R.id.rlv);
        // Each poll measures the list at exactly 480 by 2000 pixels and lays it out before
        // counting children. Rows bound after a reply therefore become child views. row is
        // zero-based, so row 3 waits for four children.
        ServerRule.await(() -> {
            rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rlv.layout(0, 0, 480, 2000);
            return rlv.getChildCount() > row;
        });
        return rlv.getChildAt(row).findViewById(R.id.tv_status);
    }

    private int integral() {
        return rule.server.find("users", "uid", "1001").get("integral").getAsInt();
    }

    @Test
    public void centreShowsPointsAndTaskDots() {
        Activity activity = open(NewTaskCenterFragment.class);
        // Waiting for this description means the centre's reply has been bound before the dots and
        // labels are checked.
        ServerRule.await(() -> text(activity, R.id.tv_book_des).equals("预约任意一款新游可领取50积分"));

        assertEquals(View.GONE, activity.findViewById(R.id.iv_dot1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_dot2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_dot3).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_dot4).getVisibility());
        assertEquals("领取", text(activity, R.id.tv_book_status));
        // The screen shows 0 because the signed-in bean carries no points, while the server holds
        // 120.
        assertEquals("我的积分：0", text(activity, R.id.tv_my_integral));

        // Tapping the points text makes the page fetch them, after which it shows the server's
        // 120.
        activity.findViewById(R.id.tv_my_integral).performClick();
        ServerRule.await(() -> text(activity, R.id.tv_my_integral).equals("我的积分：120"));
    }

    @Test
    public void reservationRewardIsClaimedOnce() {
        Activity activity = open(NewTaskCenterFragment.class);
        ServerRule.await(() -> text(activity, R.id.tv_book_status).equals("领取"));

        activity.findViewById(R.id.tv_book_status).performClick();
        ServerRule.await(() -> text(activity, R.id.tv_book_status).equals("已完成"));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_dot4).getVisibility());
        // 120 plus the 50 points named in the reservation text gives 170.
        assertEquals(170, integral());

        activity.findViewById(R.id.tv_book_status).performClick();
        // The condition is already true, so await only idles the main looper once. The second tap
        // therefore has its chance to send before the count is read, and the count must still be
        // 1.
        ServerRule.await(() -> true);
        assertEquals(1, sent("get_task_reward"));
    }

    @Test
    public void refusedClaimShowsTheServersMessage() {
        Activity activity = open(NewTaskCenterFragment.class);
        ServerRule.await(() -> text(activity, R.id.tv_book_status).equals("领取"));
        // Task 20's server row is set to 10 before the tap, so the server refuses the claim and
        // the button keeps its claim label.
        rule.server.find("user_tasks", "tid", "20").addProperty("task_status", 10);

        activity.findViewById(R.id.tv_book_status).performClick();
        ServerRule.await(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取", text(activity, R.id.tv_book_status));
        // Points stay at 120 because the claim was refused.
        assertEquals(120, integral());
    }

    @Test
    public void dailyRewardIsClaimedAndTheListReloads() {
        Activity activity = open(NewTaskDailyFragment.class);
        TextView first = rowButton(activity, 0);
        assertEquals("领取", first.getText().toString());

        first.performClick();
        // Two conditions must hold: daily_task_list has been sent at least twice (the first load
        // plus the reload after claiming), and row 0 now reads done.
        ServerRule.await(() -> sent("daily_task_list") >= 2 && rowButton(activity, 0).getText().toString().equals("已完成"));
        // The first request carrying a tid is the claim, and it names task 6.
        assertEquals("6", rule.server.requests().stream().filter(p -> p.has("tid")).findFirst().get().get("tid").getAsString());
        // 125 is 5 above the starting 120.
        assertEquals(125, integral());
    }

    @Test
    public void knowTaskClaimsItsRewardAndShowsItsDialog() {
        Activity activity = open(NewTaskRookieFragment.class);
        TextView fourth = rowButton(activity, 3);
        assertEquals("去完成", fourth.getText().toString());

        fourth.performClick();
        // The tap shows the dialog at once, before any reply, so it is fetched without waiting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("什么是BT游戏", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ServerRule.await(() -> rowButton(activity, 3).getText().toString().equals("已完成"));
        // Exactly one know_task_reward request is sent, and points end 5 above the starting 120.
        assertEquals(1, sent("know_task_reward"));
        assertEquals(125, integral());
    }
}
