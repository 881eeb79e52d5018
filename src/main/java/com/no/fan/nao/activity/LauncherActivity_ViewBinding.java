/*
 * ButterKnife binding for LauncherActivity. The constructor finds splash_container in source and
 * assigns it to mSplashContainer, failing if the view is absent or is not a FrameLayout. unbind
 * clears both the field and the target reference.
 */
package com.no.fan.nao.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.no.fan.nao.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        this.target = target;
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        target.mSplashContainer = null;
        target = null;
    }
}
