/*
 * Passes an alias request from a TagAliasBean to JPush. Only a bean marked as an alias action with
 * action equal to ACTION_SET reaches setAlias; anything else is only logged. The helper is a
 * lazily created singleton with no state of its own, and it uses the sequence passed in, not the
 * static field.
 */
package com.example.a11860_000.myschool;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名操作
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    //--每次操作的序号，由调用方递增
    public static int sequence = 1;
    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else {
            Log.e("yh", "不支持的别名操作 action--" + tagAliasBean.action);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
