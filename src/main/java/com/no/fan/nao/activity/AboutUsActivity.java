/*
 * About screen: getLayoutId supplies the layout, and initView titles the top bar, wires its back
 * button to onBackPressed, loads the launcher icon with rounded corners and writes a fixed version
 * label. Views come through getCachedView, which remembers each findViewById result by id.
 */
package com.no.fan.nao.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * 关于我们
 */
public final class AboutUsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        ((QMUITopBarLayout) getCachedView(ViewIds.topbar)).setTitle("关于我们");
                ((QMUITopBarLayout) getCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(
                        new View.OnClickListener() {
                            public final void onClick(View it) {
                                AboutUsActivity.this.onBackPressed();
                            }
                        });
        ImageView imageView = (ImageView) getCachedView(ViewIds.iv_app_logo);
        // Loads the launcher icon with the transform RoundedCorners(15) applied before it is shown in the logo
        // view.
        com.bumptech.glide.Glide.with(this)
                .load(R.mipmap.ic_launcher)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners( 15)))
                .into(imageView);
        TextView tv_app_version = (TextView) getCachedView(ViewIds.tv_app_version);
        Intrinsics.checkNotNullExpressionValue(tv_app_version, "tv_app_version");
        // The text is fixed as V1.3 and does not follow the installed package version.
        tv_app_version.setText("V" + "1.3");
    }

    /**
     * Maps a boxed view id to its View; created on the first getCachedView call.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view for id and calls findViewById only on a miss. A null result is
     * stored as well, but because null counts as a miss it is searched for again next time. Called
     * before the content view is set, it returns null.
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
