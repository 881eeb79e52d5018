/*
 * Three independent tests of calls that need no screen flow: Material theme overlay wrapping, the
 * video parse table reached through DbManager's greenDAO session, and FeedbackActivity's tip and
 * loading dialogs timed on Robolectric's main looper.
 */
package com.no.fan.nao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.no.fan.nao.activity.FeedbackActivity;
import com.no.fan.nao.util.db.DbManager;
import com.no.fan.nao.util.db.VideoParse;
import com.no.fan.nao.util.db.VideoParseDao;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The calls with no screen: the theme overlay wrapper, the greenDAO table opened at start, and the
 * base activity's tip and loading dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    @Test
    public void theOverlayWrapsTheContextOnlyWhenTheAttributeIsSet() {
        Context context = RuntimeEnvironment.getApplication();
        int overlay = com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dark;
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.google.android.material.R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
                .build();
        // When the attribute names an overlay, wrap returns a ContextThemeWrapper carrying that
        // style. Wrapping the result again with the same overlay returns it unchanged. An
        // attribute set without materialThemeOverlay returns the original context.
        Context themed = MaterialThemeOverlay.wrap(context, attrs, 0, 0);
        assertEquals(overlay, ((ContextThemeWrapper) themed).getThemeResId());
        assertSame(themed, MaterialThemeOverlay.wrap(themed, attrs, 0, 0));
        assertSame(context, MaterialThemeOverlay.wrap(context, Robolectric.buildAttributeSet().build(), 0, 0));
    }

    @Test
    public void videoParseRowsAreStoredAndReadBack() {
        // No init call appears here, so the session is expected to have been opened already when
        // the application started under Robolectric.
        VideoParseDao dao = DbManager.getInstance().getDaoSession().getVideoParseDao();
        // The raw insert uses the SQL column names and leaves the id column to the database.
        // loadAll then shows that the DAO maps each column to its getter.
        dao.getDatabase().execSQL("INSERT INTO VIDEO_PARSE (VIDEO_NAME, VIDEO_PATH, VIDEO_COVER, VIDEO_SOURCE) VALUES (?, ?, ?, ?)",
                new Object[]{"name", "/path", "/cover", "source"});
        VideoParse read = dao.loadAll().get(0);
        assertEquals("name", read.getVideoName());
        assertEquals("/path", read.getVideoPath());
        assertEquals("/cover", read.getVideoCover());
        assertEquals("source", read.getVideoSource());

        VideoParse added = new VideoParse();
        added.setVideoName("second");
        // insert writes the generated row id back into the entity. getId is therefore non-null
        // afterwards and equals the id of the row found by name.
        dao.insert(added);
        assertNotNull(added.getId());
        List<VideoParse> rows = dao.queryBuilder().where(VideoParseDao.Properties.VideoName.eq("second")).list();
        assertEquals(added.getId(), rows.get(0).getId());
    }

    @Test
    public void eachTipClosesOnItsOwnTimeoutAndANewLoadingDialogClosesTheOld() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.showTip(activity.getWindow().getDecorView(), "一");
        Dialog first = ShadowDialog.getLatestDialog();
        // Timeline: the first tip shows at 0 ms and the second at 600 ms. At 1100 ms the first is
        // closed, while the second, shown 500 ms earlier, is still open; at 1700 ms the second is
        // closed too. So each tip closes more than 500 ms and at most 1100 ms after it appears.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.showTip(activity.getWindow().getDecorView(), "二");
        Dialog second = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertFalse(second.isShowing());

        // A second showLoading dismisses the first dialog. dismissLoading then closes the newest
        // one, which getLatestDialog returns.
        activity.showLoading("一");
        Dialog loading = ShadowDialog.getLatestDialog();
        activity.showLoading("二");
        assertFalse(loading.isShowing());
        activity.dismissLoading();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
