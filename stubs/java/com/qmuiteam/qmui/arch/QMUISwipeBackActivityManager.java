// Small stand-in for QMUI's QMUISwipeBackActivityManager, written for this app: it only keeps the
// application it is given.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private static Application application;

    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application app) {
        application = app;
    }
}
