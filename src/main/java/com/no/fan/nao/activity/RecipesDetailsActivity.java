/*
 * Shows one recipe taken from the launching intent. The top bar's back button closes the screen,
 * and the recipe's title, calorie text and image fill the layout.
 */
package com.no.fan.nao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.base.BaseActivity;
import com.no.fan.nao.entity.RecipesModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.Serializable;

/**
 * Shows the recipe passed as the "RecipesModel" extra; without it the screen closes.
 */
public final class RecipesDetailsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recipes_details;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(ViewIds.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // A missing extra gives null, and null fails instanceof. So any intent without a
        // RecipesModel finishes the screen before a view is filled; the test that builds this
        // activity with no intent expects isFinishing.
        Serializable extra = getIntent().getSerializableExtra("RecipesModel");
        if (!(extra instanceof RecipesModel)) {
            finish();
            return;
        }
        RecipesModel recipe = (RecipesModel) extra;
        topBar.setTitle(recipe.getTitle());
        ((TextView) findViewById(R.id.tv_item1)).setText(recipe.getTitle());
        ((TextView) findViewById(R.id.tv_item2)).setText(recipe.getKcal());
        // Glide loads the image URL asynchronously, bound to this activity, so the picture can
        // appear after initView has returned.
        Glide.with(this).load(recipe.getImgurl()).into((ImageView) findViewById(R.id.iv_item));
    }
}
