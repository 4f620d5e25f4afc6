/*
 * Checks a string against a single fixed pattern and rejects empty input before it matches.
 */
package com.example.a11860_000.myschool.JiGuangPush;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 极光推送的别名/标签格式检查：只允许汉字、字母、数字和 _!@#$&*+=.|
 */
public class ExampleUtil {
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        // null and "" return false through TextUtils.isEmpty, and matches() requires the whole
        // string to fit the pattern.
        return !TextUtils.isEmpty(s) && TAG_ALIAS.matcher(s).matches();
    }
}
