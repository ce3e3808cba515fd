package com.sy277.app;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

/**
 * The application: keeps the instance for the code that needs a context outside a screen.
 */
public class BaseApp extends Application {

    public static BaseApp mInstance;

    private final String aesToken = UUID.randomUUID().toString();

    public static BaseApp instance() {
        return mInstance;
    }

    public static String getS(int resId) {
        return mInstance.getString(resId);
    }

    /**
     * The token this install sends with every request.
     */
    public String getAesToken() {
        return aesToken;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        MMKV.initialize(this);
        OkGo.getInstance().init(this);
    }
}
