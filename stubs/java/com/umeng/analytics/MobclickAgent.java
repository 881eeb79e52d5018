// Small stand-in for Umeng's MobclickAgent, written for this app: it only keeps the page mode.
package com.umeng.analytics;

public final class MobclickAgent {
    public enum PageMode { AUTO }

    private static PageMode pageMode;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
