/*
 * Robolectric tests of two dialogs. FeedbackDialog sends a report for a game to the server's
 * webhook_messages collection as markdown, and MiuiInstallDialog runs the install callback once
 * its tip is closed. report() shows the feedback dialog for game 7 and ticks the given boxes, and
 * the tests then send it. Sending is asynchronous, so the tests either await the collection or
 * sleep before checking that it stayed unchanged.
 */
package com.sy277.v27.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sy277.app.R;
import com.sy277.app.ServerRule;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ExternalDialogsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and its own
     * game 7.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final GameInfoVo game = new Gson().fromJson("{\"gameid\":7,\"gamename\":\"三国志战略版\"}", GameInfoVo.class);

    private Dialog report(int... boxes) {
        new FeedbackDialog().showDlg(activity, game);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int box : boxes) dialog.findViewById(box).performClick();
        return dialog;
    }

    @Test
    public void reportIsSentOncePerGameADay() throws InterruptedException {
        // rb1 gives the line 游戏无法下载, and rb8 gives 其它问题 followed by the etOther text, as the
        // content check below shows.
        Dialog first = report(R.id.rb1, R.id.rb8);
        ((EditText) first.findViewById(R.id.etOther)).setText("闪退");
        first.findViewById(R.id.btnSend).performClick();
        assertFalse(first.isShowing());
        JsonArray sent = rule.server.collection("webhook_messages");
        ServerRule.await(() -> sent.size() == 1);
        String content = sent.get(0).getAsJsonObject().getAsJsonObject("markdown").get("content").getAsString();
        assertTrue(content.startsWith("## 三国志战略版\n**7**\n"));
        assertTrue(content.contains("游戏无法下载\n其它问题 : 闪退\n"));

        // A second report for the same game still thanks the user, yet after the 500 ms sleep the
        // collection still holds only one message.
        Dialog second = report(R.id.rb2);
        second.findViewById(R.id.btnSend).performClick();
        assertEquals("感谢您的反馈.我们会尽快解决.", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        assertEquals(1, sent.size());
    }

    @Test
    public void emptyOtherProblemIsRefused() throws InterruptedException {
        Dialog dialog = report(R.id.rb8);
        dialog.findViewById(R.id.btnSend).performClick();
        assertEquals("请填写其它问题", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A refused report leaves no game_feedback_7 entry behind, and nothing is sent.
        assertFalse(MMKV.defaultMMKV().containsKey("game_feedback_7"));
        Thread.sleep(500);
        assertEquals(0, rule.server.collection("webhook_messages").size());
    }

    @Test
    public void xiaomiInstallTipShowsOnceAndInstallsWhenClosed() {
        // With a Xiaomi maker and the tips flag on, the first call shows the tip and holds the
        // install back until the tip is closed.
        ShadowBuild.setManufacturer("Xiaomi");
        MiuiInstallDialog.Companion.setNeedShowTips(true);
        int[] installs = {0};
        new MiuiInstallDialog().showDlg(activity, () -> {
            installs[0]++;
            return Unit.INSTANCE;
        });
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.tvContent)).getText().toString().contains("安全守护"));
        assertEquals(0, installs[0]);
        tip.findViewById(R.id.btn).performClick();
        ServerRule.await(() -> installs[0] == 1);

        // The second call installs at once, with no await, and opens no new dialog: the latest
        // dialog is still the closed tip.
        new MiuiInstallDialog().showDlg(activity, () -> {
            installs[0]++;
            return Unit.INSTANCE;
        });
        assertEquals(2, installs[0]);
        assertSame(tip, ShadowDialog.getLatestDialog());
        assertFalse(tip.isShowing());
    }
}
