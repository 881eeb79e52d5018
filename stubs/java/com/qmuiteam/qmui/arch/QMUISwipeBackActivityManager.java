// Plain stand-in for QMUI's QMUISwipeBackActivityManager, written for this app: no swipe-back, its
// method does nothing.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private QMUISwipeBackActivityManager() {
    }

    /**
     * Does nothing, unlike QMUI.
     */
    public static void init(Application app) {
    }
}
