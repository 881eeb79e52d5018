package com.no.fan.nao.activity;

import android.webkit.ValueCallback;

// Ignores the result of the setCompany script.
final class SetCompanyCallback implements ValueCallback<String> {
    public static final SetCompanyCallback INSTANCE;

    @Override
    public final void onReceiveValue(String s) {}

    static {
        INSTANCE = new SetCompanyCallback();
    }
}
