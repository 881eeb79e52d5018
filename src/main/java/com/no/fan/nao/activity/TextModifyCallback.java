package com.no.fan.nao.activity;

import android.webkit.ValueCallback;

// Ignores the result of the textModify script.
final class TextModifyCallback implements ValueCallback<String> {
    public static final TextModifyCallback INSTANCE;

    @Override
    public final void onReceiveValue(String s) {}

    static {
        INSTANCE = new TextModifyCallback();
    }
}
