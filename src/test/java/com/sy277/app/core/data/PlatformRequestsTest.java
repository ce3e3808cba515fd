/*
 * Runs the user, top-up, trading, main and classification repositories against the local
 * PlatformServer while user 1001 with token t-1001 is signed in. signIn also registers the
 * instance on EventBus, so onPageState records each EventCenter<String> as key=data. That record
 * lets tests check the page state a request posts, and signOut undoes both the sign-in and the
 * registration. Each call reports through a Recorder awaited with ServerRule.await. The test then
 * reads the callback data, the server's recorded requests and addresses, or its tables through
 * find.
 */
package com.sy277.app.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sy277.app.ServerRule;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.classification.ClassificationRepository;
import com.sy277.app.core.data.repository.main.MainRepository;
import com.sy277.app.core.data.repository.transaction.TransactionRepository;
import com.sy277.app.core.data.repository.user.TopUpRepository;
import com.sy277.app.core.data.repository.user.UserRepository;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.model.UserInfoModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class PlatformRequestsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The currency key already ends with the page number. A successful page 1 therefore records
     * the key plus 1=4, and a refused page 2 records the key plus 2=2.
     */
    public final List<String> pageStates = new ArrayList<>();

    @Subscribe
    public void onPageState(EventCenter<String> event) {
        pageStates.add(event.getKey() + "=" + event.getData());
    }

    @Before
    public void signIn() {
        UserInfoVo.DataBean bean = new UserInfoVo.DataBean();
        bean.setUid(1001);
        bean.setToken("t-1001");
        // The user is set directly on UserInfoModel rather than through a login request, so the
        // server's requests() holds only each test's own calls.
        UserInfoModel.Companion.getInstance().login(bean, false);
        EventBus.getDefault().register(this);
    }

    @After
    public void signOut() {
        UserInfoModel.Companion.getInstance().destroyUser();
        EventBus.getDefault().unregister(this);
    }

    private static int size(BaseResponseVo<?> vo) {
        // The payload must be a List; any other data type throws ClassCastException here.
        return ((List<?>) vo.getData()).size();
    }

    @Test
    public void userRecordsAndGiftCodes() {
        UserRepository repository = new UserRepository();
        Recorder<BaseResponseVo<?>> records = new Recorder<>();
        repository.getCurrencyListData(1, records);
        ServerRule.await(records::done);
        assertEquals(1, size(records.data));
        assertEquals(List.of(Constants.EVENT_KEY_USER_CURRENCY_STATE + "1=4"), pageStates);

        Recorder<BaseResponseVo<?>> first = new Recorder<>();
        repository.exchangeActivate("WELCOME277", first);
        ServerRule.await(first::done);
        // The same code is sent twice. The first reply is OK, and the second carries the server's
        // already-used message.
        Recorder<BaseResponseVo<?>> again = new Recorder<>();
        repository.exchangeActivate("WELCOME277", again);
        ServerRule.await(again::done);
        assertTrue(first.data.isStateOK());
        assertEquals("兑换码已使用", again.data.getMsg());

        Recorder<BaseResponseVo<?>> list = new Recorder<>();
        repository.exchangeList(list);
        ServerRule.await(list::done);
        assertEquals(1, size(list.data));

        Recorder<BaseVo> nick = new Recorder<>();
        repository.modifyNickName("新昵称", nick);
        ServerRule.await(nick::done);
        // The nickname change is checked in the server's users table, not in the callback data.
        assertEquals("新昵称", rule.server.find("users", "uid", "1001").get("user_nickname").getAsString());
    }

    @Test
    public void topUpAnswersUnpaid() {
        Recorder<BaseVo> pay = new Recorder<>();
        new TopUpRepository().doRecharge("alipay", "10", pay);
        ServerRule.await(pay::done);
        assertFalse(pay.data.isStateOK());
        // The reply is not OK, and its state text is unpaid rather than a plain failure.
        assertEquals("unpaid", pay.data.getState());
    }

    @Test
    public void tradingListTakeDownOrderAndAssets() {
        TransactionRepository repository = new TransactionRepository();
        Recorder<BaseVo> off = new Recorder<>();
        // Listing 501 is taken down, a delete of 502 is refused, and buying 502 yields an unpaid
        // order.
        repository.offLineTradeGood("501", off);
        ServerRule.await(off::done);
        assertTrue(off.data.isStateOK());

        Recorder<BaseResponseVo<?>> list = new Recorder<>();
        repository.getTradeGoodList(null, list);
        ServerRule.await(list::done);
        assertEquals(1, size(list.data));

        Recorder<BaseVo> other = new Recorder<>();
        repository.deleteTradeRecord("502", other);
        ServerRule.await(other::done);
        assertFalse(other.data.isStateOK());

        Recorder<BaseVo> order = new Recorder<>();
        // The arguments 502, 1 and CNY produce a reply whose state is unpaid.
        repository.buyTradeGood("502", 1, "CNY", order);
        ServerRule.await(order::done);
        assertEquals("unpaid", order.data.getState());

        Recorder<BaseResponseVo<?>> deals = new Recorder<>();
        repository.getTransactionList(deals, 2);
        assertEquals(1, size(deals.data));
    }

    @Test
    public void mainPageData() {
        Recorder<BaseResponseVo<?>> version = new Recorder<>();
        new MainRepository().getAppVersion(version);
        ServerRule.await(version::done);
        assertTrue(version.data.isStateOK());
        // The version request is the first one sent, and its appid field carries 277.
        assertEquals("277", rule.server.requests().get(0).get("appid").getAsString());
    }

    @Test
    public void classificationAndSearchLists() {
        ClassificationRepository repository = new ClassificationRepository();
        TreeMap<String, String> byGenre = new TreeMap<>();
        byGenre.put("genre_id", "1");
        Recorder<GameListVo> games = new Recorder<>();
        // getGameList writes api=gamelist into the caller's own TreeMap, which the assertion below
        // reads back.
        repository.getGameList(byGenre, games);
        ServerRule.await(games::done);
        assertEquals(2, games.data.getData().size());
        assertEquals("gamelist", byGenre.get("api"));
        // addresses keeps each request URL in order, and the api name ends up in the query string.
        assertTrue(rule.server.addresses.get(0).endsWith("?api=gamelist"));

        TreeMap<String, String> search = new TreeMap<>();
        search.put("search_type", "game");
        search.put("kw", "三国");
        search.put("page", "2");
        search.put("pagecount", "2");
        Recorder<GameListVo> found = new Recorder<>();
        // With page 2 and pagecount 2 the reply holds a single game, which the assertions pin by
        // name.
        repository.getSearchGameList(search, found);
        ServerRule.await(found::done);
        assertEquals("街机三国", found.data.getData().get(0).getGamename());
        assertEquals(1, found.data.getData().size());
        assertTrue(rule.server.addresses.get(1).endsWith("?api=search_all"));
    }

    @Test
    public void refusedRequestFailsAndPostsState() {
        // With the server stopped, every request in this test fails to connect, so failure takes
        // the place of success between before and after.
        rule.server.stop();
        Recorder<BaseResponseVo<?>> records = new Recorder<>();
        new UserRepository().getCurrencyListData(2, records);
        ServerRule.await(records::done);
        assertEquals(List.of("before", "failure", "after"), records.events);
        // The failed page 2 posts its page-keyed state with the value 2.
        assertEquals(List.of(Constants.EVENT_KEY_USER_CURRENCY_STATE + "2=2"), pageStates);

        Recorder<BaseResponseVo<?>> genres = new Recorder<>();
        new ClassificationRepository().getGameClassificationList(genres);
        ServerRule.await(genres::done);
        // The classification key has no page suffix, so its entry is the key plus =2, recorded
        // second after the currency entry.
        assertEquals(Constants.EVENT_KEY_GAME_CLASSIFICATION_STATE + "=2", pageStates.get(1));
    }
}
