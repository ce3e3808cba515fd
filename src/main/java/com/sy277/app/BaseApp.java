package com.sy277.app;

import android.app.Application;

/**
 * The application: keeps the instance for the code that needs a context outside a screen.
 */
public class BaseApp extends Application {

    public static BaseApp mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }
}
