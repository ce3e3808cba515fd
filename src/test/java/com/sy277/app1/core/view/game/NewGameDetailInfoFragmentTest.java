/*
 * Opens the game detail fragment for a game id inside FragmentHolderActivity and checks what it
 * shows and does. The checks cover the header texts and the chosen tab, a download run to
 * completion, and the cloud-play button. open returns only after the fragment holds its loaded
 * game info, so each test starts after the gameinfo reply. MMKV carries state both ways: a tab key
 * is written before opening and read back afterwards, and cloud-game keys are awaited and checked.
 */
package com.sy277.app1.core.view.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.sy277.app.R;
import com.sy277.app.ServerRule;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.v28.ui.CloudGamePortraitActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NewGameDetailInfoFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private NewGameDetailInfoFragment open(int gameid) {
        Application app = ApplicationProvider.getApplicationContext();
        FragmentHolderActivity.startFragmentInActivity(app, NewGameDetailInfoFragment.Companion.newInstance(gameid, 1));
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentHolderActivity activity = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        // Takes the first fragment in the host's manager as the requested detail page.
        NewGameDetailInfoFragment page = (NewGameDetailInfoFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waiting for getGameInfoVo to be set means the gameinfo reply has been applied before any
        // test reads the views.
        ServerRule.await(() -> page.getGameInfoVo() != null);
        return page;
    }

    @Test
    public void showsTheGameOnTheTabAskedFor() {
        // The card tab is requested through the stored key. The page must open on item 1 and then
        // set the key to an empty string.
        MMKV.defaultMMKV().encode("GAME_DETAIL_TAB_INDEX", "card");
        NewGameDetailInfoFragment page = open(1);
        assertEquals("gameinfo", rule.server.requests().get(0).get("api").getAsString());
        assertEquals("三国志战略版", page.getVb().tvGameName.getText().toString());
        assertEquals("经典三国策略", page.getVb().tvGameDes.getText().toString());
        assertEquals("2", page.getVb().tvTabCount2.getText().toString());
        assertEquals(1, page.getVb().viewpager.getCurrentItem());
        assertEquals("", MMKV.defaultMMKV().decodeString("GAME_DETAIL_TAB_INDEX", null));
    }

    @Test
    public void downloadFinishesAndOffersTheInstall() {
        NewGameDetailInfoFragment page = open(1);
        // Clicking starts the download. The wait ends when the button's label turns to the install
        // text.
        page.getVb().cdgb.performClick();
        String install = page.getString(R.string.lijianzhuang);
        ServerRule.await(() -> install.equals(page.getVb().cdgb.getText().toString()));
        assertEquals(100, page.getVb().cdgb.getProgress());
        Application app = ApplicationProvider.getApplicationContext();
        // The file is named after the game id in the app's download folder and must hold all
        // 300,000 bytes.
        assertEquals(300_000, new File(app.getExternalFilesDir("download"), "1.apk").length());
        // The install is offered through an ACTION_VIEW intent started once the download ends.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void cloudButtonPlaysTheGameInTheCloud() {
        // Logs in before opening, so game 2's page loads for a signed-in user. The false argument
        // is passed unchanged.
        UserInfoModel.Companion.getInstance().login(new Gson().fromJson(
                "{\"uid\":1001,\"token\":\"t-1001\",\"username\":\"player01\",\"idcard\":\"110101199001011234\"}",
                UserInfoVo.DataBean.class), false);
        NewGameDetailInfoFragment page = open(2);
        // The click waits until the key for cloud game cg2 has been stored by the page.
        ServerRule.await(() -> MMKV.defaultMMKV().containsKey("CG_GAMEDETAIL_cg2"));
        page.getVb().ccgb.performClick();
        Application app = ApplicationProvider.getApplicationContext();
        // The launch is awaited with peek, which does not consume the intent, before the next line
        // takes it.
        ServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(CloudGamePortraitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // CG_GAME_ID records which cloud game was launched.
        assertEquals("cg2", MMKV.defaultMMKV().decodeString("CG_GAME_ID", null));
    }
}
