package com.sy277.app.core.tool.utilcode;

import java.util.regex.Pattern;

/**
 * Patterns of what users type.
 */
public class RegularUtils {

    /** A user name: 6 to 16 letters or digits (as the register page's hint says). */
    private static final Pattern USER_NAME = Pattern.compile("[A-Za-z0-9]{6,16}");

    public static boolean isUserName(String username) {
        return username != null && USER_NAME.matcher(username).matches();
    }
}
