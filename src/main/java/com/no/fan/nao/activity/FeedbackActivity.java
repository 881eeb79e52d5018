/*
 * Feedback screen whose submit button only shows a thank-you toast and closes the activity;
 * nothing entered on the screen is read or sent by this code. The back button also calls finish,
 * and views come from a lazily built id-to-view cache.
 */
package com.no.fan.nao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

/**
 * 反馈意见
 */
public final class FeedbackActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) getCachedView(ViewIds.topbar)).setTitle("给点意见");
         ((QMUITopBarLayout) getCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View it) {
                        FeedbackActivity.this.finish();
                    }
                });
         Button btn_feedback = (Button) getCachedView(ViewIds.btn_feedback);
         btn_feedback.setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View it) {
                        Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵意见~", Toast.LENGTH_LONG).show();
                        FeedbackActivity.this.finish();
                    }
                });
    }

    /**
     * Created on first lookup; maps a boxed view id to the View found for it.
     */
    private HashMap viewCache;

    /**
     * Looks the id up in the cache first and falls back to findViewById on a miss, including ids
     * whose earlier lookup gave null.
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
