package com.sy277.app.core.vm.login;

import android.app.Application;

import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.model.user.VerificationCodeVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.vm.BaseViewModel;
import com.sy277.app.model.UserInfoModel;

/**
 * Registration and phone-code login; a successful one is kept by saveUserInfo.
 */
public class LoginViewModel extends BaseViewModel<LoginRepository> {

    public LoginViewModel(Application application) {
        super(application);
    }

    public void userNameRegister(String username, String password, OnCallback<UserInfoVo> onCallback) {
        if (mRepository != null) {
            mRepository.userNameRegister(username, password, onCallback);
        }
    }

    /** Sends a login code to the phone number (no check that it is registered: the login registers it). */
    public void getCode(String mobile, OnCallback<VerificationCodeVo> onCallback) {
        if (mRepository != null) {
            mRepository.getCode(mobile, 0, onCallback);
        }
    }

    public void mobileLogin(String mobile, String code, OnCallback<UserInfoVo> onCallback) {
        if (mRepository != null) {
            mRepository.mobileLogin(mobile, code, onCallback);
        }
    }

    /** Signs the user in; the model keeps the login for the next start. */
    public void saveUserInfo(String loginAccount, UserInfoVo.DataBean dataBean) {
        UserInfoModel.Companion.getInstance().login(dataBean);
    }
}
