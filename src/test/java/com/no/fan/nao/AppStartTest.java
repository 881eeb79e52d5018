/*
 * Runs the start-up path under Robolectric. The launcher must start MainActivity, whose tab bar
 * must hold exactly four tabs. The test then prints the tab labels and every visible text in the
 * view tree, and renders the decor view into a PNG under target/.
 */
package com.no.fan.nao;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.no.fan.nao.activity.LauncherActivity;
import com.no.fan.nao.activity.MainActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start as a user makes it: the launcher fetches its config from the stand-in server, shows
 * the splash and goes on to the main screen. Prints the main screen's texts and saves
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void launcherReachesMainScreenWithFourTabs() throws Exception {
        // StandIn is started before the launcher is built, because the launcher fetches its config
        // from it during setup.
        StandIn.start();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = StandIn.nextStarted(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the intent the launcher started, so it gets the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StandIn.until(() -> true);
        QMUITabSegment tabs = main.findViewById(R.id.tab_segment);
        assertEquals(4, tabs.getTabCount());
        StringBuilder texts = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) texts.append(' ').append(tabs.getTab(i).getText());
        collectTexts(main.getWindow().getDecorView(), texts.append("\nTexts:"));
        System.out.println(texts);

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // FileOutputStream does not create directories, so target/ must already exist.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first, parents before children. It adds each TextView that has text and
     * a visible rectangle on screen; views for which getGlobalVisibleRect returns false are
     * skipped.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            texts.append(' ').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
