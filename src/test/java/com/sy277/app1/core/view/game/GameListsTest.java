/*
 * Drives several game-list screens under Robolectric against the server held by ServerRule. Each
 * test opens a fragment in FragmentHolderActivity and waits with ServerRule.await until the
 * expected rows render. It then compares the visible texts as ordered lists and reads the
 * parameters the server recorded for each request. Tests that change a server collection do so
 * before opening or before a refresh, so the next load sees the change. signOut clears any login
 * after each test.
 */
package com.sy277.app1.core.view.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sy277.app.R;
import com.sy277.app.ServerRule;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.core.view.rebate.AutoRebateFragment;
import com.sy277.v28.ui.BtGameListFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/** The game lists through their fragments against the server stand-in; a tall screen shows every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GameListsTest {
    /**
     * A new rule comes with each test instance. The tests treat request 0 as the first load, so
     * the recorded request list starts empty for every test.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Logging out after every test keeps the login made in
     * rebateShowsThreeOfMyGamesThenExpandsToAll from carrying into the next test.
     */
    @After
    public void signOut() {
        UserInfoModel.Companion.getInstance().destroyUser();
    }

    /**
     * Returns the screen's RecyclerView once the activity has been fully built, so the fragment's
     * view exists and its first load has been issued.
     */
    private RecyclerView open(SupportFragment fragment) {
        Application app = ApplicationProvider.getApplicationContext();
        // startFragmentInActivity only records a start on the shadow application. The next line
        // takes that intent back and builds the activity from it.
        FragmentHolderActivity.startFragmentInActivity(app, fragment);
        // setup() takes the activity through create, start and resume, so findViewById can see the
        // fragment's views right away.
        Activity activity = Robolectric.buildActivity(FragmentHolderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Collects text depth-first, a parent before its children, so the list follows layout order.
     * TextView subclasses such as Button count too, and a view that is neither kind adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Scrolls to the last row and lets the list ask for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // On an empty adapter the target position would be -1, so only call this after rows exist.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The first idle lets the scroll and layout finish, so the last row is attached.
        shadowOf(Looper.getMainLooper()).idle();
        // No real drag happens, so the list's own onScrollStateChanged is called with IDLE. The
        // second idle then runs any page request it posted.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The request index follows arrival order. If the key was not sent, get returns null and
     * getAsString throws.
     */
    private String sent(int request, String key) {
        return rule.server.requests().get(request).get(key).getAsString();
    }

    @Test
    public void firstOnlineShowsDatedGroupsAndStopsUnderTwelve() {
        RecyclerView list = open(new GameNewGameFirstOnlineFragment());
        // Waits for a game near the end of the page, so the whole first response has been
        // rendered.
        ServerRule.await(() -> texts(list).contains("梦幻农场"));

        // The first four texts are a date header, a game name with its genre, and the next game's
        // name, all taken from the first_online data.
        assertEquals(Arrays.asList("12月18日", "山海经异兽录", "角色扮演", "王城英雄"), texts(list).subList(0, 4));
        // Pages hold 12 games. The first page returns fewer than 12, so scrolling to the end must
        // not send a second request, and the count stays at 1.
        assertEquals("12", sent(0, "pagecount"));
        scrollToEnd(list);
        assertEquals(1, rule.server.requests().size());
    }

    @Test
    public void firstOnlineRefreshWithNothingLeftShowsOnlyTheEmptyRow() {
        RecyclerView list = open(new GameNewGameFirstOnlineFragment());
        ServerRule.await(() -> texts(list).contains("梦幻农场"));
        // The collection is emptied in place after the first page has rendered, so only the
        // refresh sees no games.
        JsonArray groups = rule.server.collection("first_online");
        while (groups.size() > 0) groups.remove(0);
        ((XRecyclerView) list).refresh();
        // A single child means the old rows are gone and only the empty row remains.
        ServerRule.await(() -> list.getChildCount() == 1);

        assertEquals(R.id.iv_empty, list.getChildAt(0).getId());
    }

    @Test
    public void limitDiscountShowsGamesAndCountdown() {
        // The end time is in epoch seconds: 86400 + 3 × 3600 + 1200, which is 1 day 3 hours 20
        // minutes ahead. The expected label 1天4小时 counts the leftover 3 h 20 min as 4 hours.
        long end = System.currentTimeMillis() / 1000 + 86400 + 3 * 3600 + 1200;
        rule.server.objects.getAsJsonObject("limit_discount").addProperty("extend_endtime", String.valueOf(end));
        // The id 7 passed here must come back as the id parameter of the first request.
        RecyclerView list = open(LimitDiscountFragment.Companion.newInstance("7"));
        ServerRule.await(() -> texts(list).contains("斗罗大陆"));

        assertTrue(texts(list).contains("3.5折"));
        // tvTime sits outside the list, so it is looked up from the root view rather than from the
        // list.
        assertEquals("1天4小时", ((TextView) list.getRootView().findViewById(R.id.tvTime)).getText().toString());
        assertEquals("7", sent(0, "id"));
    }

    @Test
    public void rebateShowsThreeOfMyGamesThenExpandsToAll() {
        // A user with only uid and token is enough for the server to answer with this user's
        // games.
        UserInfoVo.DataBean user = new UserInfoVo.DataBean();
        user.setUid(1001);
        user.setToken("t-1001");
        UserInfoModel.Companion.getInstance().login(user);
        RecyclerView list = open(new AutoRebateFragment());
        ServerRule.await(() -> texts(list).contains("梦幻农场"));

        List<String> shown = texts(list);
        // The expected order is the header, then three games each followed by its genre, then the
        // expand row, then the hot-games header. My games are cut to three before expanding, which
        // is why 街机三国 is absent.
        assertEquals(Arrays.asList("我可申请回馈的游戏", "三国志战略版", "策略", "仙剑奇侠传", "角色扮演", "三国群英传", "策略", "展开", "热门申请回馈游戏"),
                shown.subList(0, 9));
        assertFalse(shown.contains("街机三国"));
        // The expand row is found as the child whose only text is 展开, and it is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).equals(Arrays.asList("展开"))) list.getChildAt(i).performClick();
        }
        // 剑侠风云 appears only once the full list of my games is shown.
        ServerRule.await(() -> texts(list).contains("剑侠风云"));
        assertTrue(texts(list).containsAll(Arrays.asList("街机三国", "收起", "梦幻农场")));
    }

    @Test
    public void btGridShowsPagesOf24() {
        JsonArray games = rule.server.collection("games");
        // Adds 24 games with ids 201 to 224, all with use_bfc_ptb 1. Together with the stored
        // games this makes more than one 24-game page.
        for (int i = 1; i <= 24; i++) {
            games.add(JsonParser.parseString("{\"gameid\":" + (200 + i) + ",\"gamename\":\"福利游戏" + i + "\",\"use_bfc_ptb\":\"1\"}"));
        }
        RecyclerView list = open(new BtGameListFragment());
        // 24 items means exactly one full page has been loaded.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 24);
        assertTrue(texts(list).containsAll(Arrays.asList("三国志战略版", "福利游戏23")));

        scrollToEnd(list);
        // The second page adds one item, which raises the count from 24 to 25.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 25);
        // Request 1 is the page-2 load, and it keeps the use_bfc_ptb filter of the first load.
        JsonObject next = rule.server.requests().get(1);
        assertEquals("2", next.get("page").getAsString());
        assertEquals("1", next.get("use_bfc_ptb").getAsString());
    }

    @Test
    public void btGridShowsTheEmptyRowWhenNothingComes() {
        // The collection is emptied before opening, so even the first load returns nothing.
        JsonArray games = rule.server.collection("games");
        while (games.size() > 0) games.remove(0);
        RecyclerView list = open(new BtGameListFragment());
        ServerRule.await(() -> list.getChildCount() == 1);

        assertEquals(R.id.iv_empty, list.getChildAt(0).getId());
    }

    @Test
    public void btGridRefreshesAgainAfterAShortFirstPage() {
        XRecyclerView list = (XRecyclerView) open(new BtGameListFragment());
        // The default collection gives a first page shorter than 24 games.
        ServerRule.await(() -> list.getAdapter().getItemCount() > 0);
        // refresh is issued on every poll until three requests have been recorded, so the test
        // does not depend on when a single refresh is taken up.
        ServerRule.await(() -> {
            list.refresh();
            return rule.server.requests().size() == 3;
        });
        // Request 2 asks for page 1 again, so a refresh restarts paging after a short page has
        // ended it.
        assertEquals("1", sent(2, "page"));
    }
}
