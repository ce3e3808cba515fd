package com.sy277.app.config;

/**
 * Keys of the data and page states that the repositories post.
 */
public class Constants {

    public static final String EVENT_KEY_REFRESH_USERINFO_DATA = "EVENT_KEY_REFRESH_USERINFO_DATA";

    public static final String EVENT_KEY_USER_CURRENCY_STATE = "EVENT_KEY_USER_CURRENCY_STATE";

    public static final String EVENT_KEY_GAME_CLASSIFICATION_STATE = "EVENT_KEY_GAME_CLASSIFICATION_STATE";

    public static final String EVENT_KEY_REGISTER_STATE = "EVENT_KEY_REGISTER_STATE";
}
