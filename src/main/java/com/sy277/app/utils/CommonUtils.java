package com.sy277.app.utils;

import android.text.TextUtils;

public class CommonUtils {

    /**
     * Whether the text holds a Chinese character.
     */
    public static boolean isChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                return true;
            }
            i += Character.charCount(c);
        }
        return false;
    }

    /**
     * The real name with all but its first character hidden: 张三丰 → 张**.
     */
    public static String getHideRealName(String realName) {
        if (TextUtils.isEmpty(realName)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(realName.substring(0, 1));
        for (int i = 1; i < realName.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * The ID card number with only its first and last four characters shown.
     */
    public static String getHideIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() <= 8) {
            return idCard == null ? "" : idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
