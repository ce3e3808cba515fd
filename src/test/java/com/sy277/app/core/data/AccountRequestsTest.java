/*
 * Checks the account calls of BaseRepository against the local PlatformServer: SMS code then phone
 * login, user-info sign-in with its notifications, a rejected token, and account deletion. Each
 * call reports through a Recorder that ServerRule.await polls until onAfter. The test then
 * compares the callback data with the requests and tables the server keeps. signOut clears the
 * signed-in user and any EventBus subscription, so no test inherits a user or listener from
 * another.
 */
package com.sy277.app.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mvvm.event.LiveBus;
import com.sy277.app.ServerRule;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.model.user.VerificationCodeVo;
import com.sy277.app.model.UserInfoModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Filled by onEvent only while this instance is registered on EventBus, which only
     * userInfoSignsInAndNotifies does.
     */
    public final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(UserInfoVo.DataBean bean) {
        posted.add(bean);
    }

    @After
    public void signOut() {
        UserInfoModel.Companion.getInstance().destroyUser();
        // Guarded because only one test registers this instance.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Test
    public void codeThenPhoneLoginThenUserInfo() {
        BaseRepository repository = new BaseRepository();
        Recorder<VerificationCodeVo> code = new Recorder<>();
        repository.getCode("13900000009", 1, code);
        ServerRule.await(code::done);
        assertEquals(List.of("before", "success", "after"), code.events);
        assertTrue(code.data.isStateOK());

        // requests() is read in arrival order, so index 0 is the code request sent above.
        assertEquals("get_code", rule.server.requests().get(0).get("api").getAsString());

        Recorder<UserInfoVo> wrong = new Recorder<>();
        repository.mobileLogin("13900000009", "x", wrong);
        ServerRule.await(wrong::done);
        // wrong.data is non-null only if onSuccess ran, so a wrong code still reaches onSuccess,
        // with a non-OK state.
        assertFalse(wrong.data.isStateOK());

        // The code is read from the server's sms_codes row, so the test needs no fixed code.
        String sent = rule.server.find("sms_codes", "mobile", "13900000009").get("code").getAsString();
        Recorder<UserInfoVo> login = new Recorder<>();
        repository.mobileLogin("13900000009", sent, login);
        ServerRule.await(login::done);
        assertTrue(login.data.isStateOK());
        // Index 2 is the correct login: get_code is at 0 and the wrong attempt at 1.
        assertEquals("13900000009", rule.server.requests().get(2).get("mobile").getAsString());
        assertEquals("2", rule.server.requests().get(2).get("reg_type").getAsString());
        // A uid above the existing user 1001 shows that the phone login created a new account.
        assertTrue(login.data.getData().getUid() > 1001);
    }

    @Test
    public void userInfoSignsInAndNotifies() {
        EventBus.getDefault().register(this);
        new BaseRepository().getUserInfo(1001, "t-1001", "player01");
        // getUserInfo takes no callback, so the test waits for the signed-in state instead.
        ServerRule.await(() -> UserInfoModel.Companion.getInstance().isLogined());

        UserInfoVo.DataBean user = UserInfoModel.Companion.getInstance().getUserInfo();
        assertEquals(1001, user.getUid());
        assertEquals("玩家一号", user.getUser_nickname());
        // The same bean must reach three places: UserInfoModel, the LiveBus refresh key, and
        // exactly one EventBus post.
        assertEquals(user, LiveBus.getDefault().subscribe(Constants.EVENT_KEY_REFRESH_USERINFO_DATA, null).getValue());
        assertEquals(List.of(user), posted);
    }

    @Test
    public void staleTokenDoesNotSignIn() {
        Recorder<UserInfoVo> cb = new Recorder<>();
        // The token old does not match user 1001's t-1001, so the reply is not OK and
        // UserInfoModel stays empty.
        new BaseRepository().getUserInfoWithoutNotification(1001, "old", "player01", cb);
        ServerRule.await(cb::done);
        assertFalse(cb.data.isStateOK());
        assertNull(UserInfoModel.Companion.getInstance().getUserInfo());
    }

    @Test
    public void destroyUserRemovesTheAccount() {
        Recorder<BaseVo> cb = new Recorder<>();
        new BaseRepository().destroyUser("1001", "t-1001", cb);
        ServerRule.await(cb::done);
        assertTrue(cb.data.isStateOK());
        // find returns null once the users row with uid 1001 is gone.
        assertNull(rule.server.find("users", "uid", "1001"));
    }
}
