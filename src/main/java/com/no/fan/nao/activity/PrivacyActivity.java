/*
 * Shows one of three bundled HTML pages in a WebView, chosen by the "type" int extra. A type of 0
 * gives the privacy policy, 2 gives the purchase notice, and any other value gives the user
 * agreement. Callers start it through launch or Companion.start, which put the type into the
 * intent. After each page load, two JavaScript calls insert the company name and app name strings
 * into the page, and their results go to callbacks that discard them.
 */
package com.no.fan.nao.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class PrivacyActivity extends BaseActivity {
  private HashMap viewCache;
  /**
   * Created once in the static initializer and used by launch to start this screen.
   */
  public static final PrivacyActivity.Companion companion;

  // Looks up a view by id and caches it for later calls.
  public View getView(int i2) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(i2);
    if (view == null) {
      view = findViewById(i2);
      this.viewCache.put(i2, view);
    }
    return view;
  }

  public static final void launch(Context context, int i) {
    companion.start(context, i);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_privacy;
  }

  @Override
  protected void initView() {
    ((QMUITopBarLayout) getView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            finish();
          }
        });
    int i2 = getIntent().getIntExtra("type", 0);
    WebView webView = (WebView) getView(ViewIds.webView);
    WebSettings webSettings = webView.getSettings();
    // JavaScript must be enabled, or the setCompany and textModify calls after loading would not
    // run the page's functions.
    webSettings.setJavaScriptEnabled(true);
    WebView webView2 = (WebView) getView(ViewIds.webView);
    webView2.setWebViewClient(new WebViewClient() {
          @Override
          public void onPageFinished(WebView webView, String s2) {
            super.onPageFinished(webView, s2);
            // Fill the company and app names into the loaded page
            ((WebView) getView(ViewIds.webView)).evaluateJavascript("setCompany('" + getString(R.string.companyname) + "\')", SetCompanyCallback.INSTANCE);
            ((WebView) getView(ViewIds.webView)).evaluateJavascript("textModify('" + getString(R.string.app_name) + "\')", TextModifyCallback.INSTANCE);
          }
        });
    // An absent extra reads as 0, so the privacy policy page is the default.
    switch (i2) {

      case 0:
        QMUITopBarLayout qMUITopBarLayout = (QMUITopBarLayout) getView(
                ViewIds.topBar);
        qMUITopBarLayout.setTitle("隐私政策");
        WebView webView3 = (WebView) getView(ViewIds.webView);
        webView3.loadUrl("file:///android_asset/privacy_policy.html");
        break;
      case 2:
        ((QMUITopBarLayout) getView(ViewIds.topBar)).setTitle("购买须知");
        ((WebView) getView(ViewIds.webView)).loadUrl("file:///android_asset/vip.html");
        break;

      default:
        QMUITopBarLayout qMUITopBarLayout2 = (QMUITopBarLayout) getView(
            ViewIds.topBar);
        qMUITopBarLayout2.setTitle("用户协议");
        WebView webView4 = (WebView) getView(ViewIds.webView);
        webView4.loadUrl("file:///android_asset/user_agreement.html");
        break;
    }
  }

  static {
    companion = new PrivacyActivity.Companion();
  }

  public static final class Companion {
    private Companion() {}

    public final void start(Context context, int i2) {
      // A null context makes this return without starting anything.
      if (context == null) return;
      Intent localIntent = new Intent(context, PrivacyActivity.class);
      localIntent.putExtra("type", i2);
      context.startActivity(localIntent);
    }
  }
}
