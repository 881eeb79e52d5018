/*
 * Drives MainActivity's mine list with Robolectric and checks the page each row opens. Rows 0 to 3
 * lead to the feedback, about-us, privacy policy and user agreement pages, and
 * PrivacyActivity.launch with type 2 leads to the purchase notes. After each tap, StandIn waits
 * for the started intent, and open builds that intent into a live activity. assertPage holds the
 * checks every PrivacyActivity variant must pass.
 */
package com.no.fan.nao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.no.fan.nao.activity.AboutUsActivity;
import com.no.fan.nao.activity.FeedbackActivity;
import com.no.fan.nao.activity.MainActivity;
import com.no.fan.nao.activity.PrivacyActivity;
import com.no.fan.nao.helper.AssetReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The mine tab's rows and the pages they open.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    /**
     * Checks that the captured intent names the expected class before building from it, so any
     * extras the row put on the intent reach the page under test.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * PrivacyActivity's bar is looked up as topBar, while the other pages use topbar.
     */
    private static void assertPage(PrivacyActivity page, String title, String asset) {
        assertEquals(title, StandIn.title(page, R.id.topBar));
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("file:///android_asset/" + asset, shadow.getLastLoadedUrl());
        // Robolectric's WebView loads nothing and fires no client callbacks, so the page-finished
        // callback is called by hand. The app's client must answer by running textModify with the
        // app name.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals("textModify('" + page.getString(R.string.app_name) + "')", shadow.getLastEvaluatedJavascript());
        // The asset itself must define textModify, which the app evaluates, and setCompany.
        String html = AssetReader.readAsset(page, asset);
        assertTrue(html.contains("function setCompany(") && html.contains("function textModify("));
    }

    @Test
    public void eachMineRowOpensItsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.tap(main, R.id.recycler_mine, 0);
        FeedbackActivity feedback = open(FeedbackActivity.class, StandIn.nextStarted(main));
        assertEquals("给点意见", StandIn.title(feedback, R.id.topbar));
        // Sending feedback thanks the user with a toast and closes the page.
        feedback.findViewById(R.id.btn_feedback).performClick();
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        StandIn.tap(main, R.id.recycler_mine, 1);
        AboutUsActivity about = open(AboutUsActivity.class, StandIn.nextStarted(main));
        assertEquals("关于我们", StandIn.title(about, R.id.topbar));
        assertEquals("V1.3", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());

        StandIn.tap(main, R.id.recycler_mine, 2);
        assertPage(open(PrivacyActivity.class, StandIn.nextStarted(main)), "隐私政策", "privacy_policy.html");
        StandIn.tap(main, R.id.recycler_mine, 3);
        assertPage(open(PrivacyActivity.class, StandIn.nextStarted(main)), "用户协议", "user_agreement.html");
        PrivacyActivity.launch(main, 2);
        assertPage(open(PrivacyActivity.class, StandIn.nextStarted(main)), "购买须知", "vip.html");
    }
}
