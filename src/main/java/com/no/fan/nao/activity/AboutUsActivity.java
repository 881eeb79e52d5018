package com.no.fan.nao.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.q.d.y;
import com.bumptech.glide.q.f_2;
import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import i.w.d.j_2;

import java.util.HashMap;

/**
 * 关于我们
 */
public final class AboutUsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * The version text is built by string concatenation, so the i18n lint warning is suppressed.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        ((QMUITopBarLayout) getCachedView(ViewIds.topbar)).r("关于我们");
                ((QMUITopBarLayout) getCachedView(ViewIds.topbar)).n().setOnClickListener(
                        new View.OnClickListener() {
                            public final void onClick(View it) {
                                AboutUsActivity.this.onBackPressed();
                            }
                        });
        ImageView imageView = (ImageView) getCachedView(ViewIds.iv_app_logo);
        // Loads the launcher icon with the transform y(15) applied before it is shown in the logo
        // view.
        com.bumptech.glide.b.t(this)
                .r(R.mipmap.ic_launcher)
                .a(f_2.e0(new y( 15)))
                .p0(imageView);
        TextView tv_app_version = (TextView) getCachedView(ViewIds.tv_app_version);
        j_2.d(tv_app_version, "tv_app_version");
        // The version is fixed text here and is not read from the package info.
        tv_app_version.setText("V" + "1.3");
    }

    private HashMap viewCache;

    /**
     * Caches views by id so repeated lookups avoid findViewById. A missing id caches null and is
     * looked up again on the next call.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
