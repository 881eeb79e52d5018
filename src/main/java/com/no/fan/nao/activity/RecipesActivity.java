/*
 * Lists the recipes for one meal type and opens the detail screen for the one the user taps. The
 * meal type comes from the "type" int extra, and the screen finishes at once when that extra is
 * absent, which is read as -1. loadRecipes reads the asset file for that type and parses it with
 * Gson through RecipesTypeToken. Tapping a row starts RecipesDetailsActivity with the row's
 * RecipesModel under the key "RecipesModel" and then requests an ad.
 */
package com.no.fan.nao.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.adapter.RecipeAdapter;
import com.no.fan.nao.ads.AdActivity;
import com.no.fan.nao.entity.RecipesModel;
import com.no.fan.nao.helper.AssetReader;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RecipesActivity extends AdActivity {
  private HashMap viewCache;

  private final List<RecipesModel> loadRecipes(int i2) {
    // The asset path is built from the type; for example, type 1 reads "recipes/1.json".
    String s = AssetReader.readAsset(this, "recipes/" + i2 + ".json");
    // A null or empty asset text yields an empty list, so the adapter gets a list rather than a
    // failed parse.
    return s == null || s.length() == 0 ? new ArrayList() : (List) new Gson().fromJson(s, new RecipesTypeToken().getType());
  }

  private final String getMealTypeName(int i2) {
    String str;
    // Types 0, 1 and 2 get their own title, and any other value falls back to a generic label.
    switch (i2) {
      case 0: str = "早餐"; break;
      case 1: str = "午餐"; break;
      case 2: str = "晚餐"; break;
      default: str = "其他"; break;
    }
    return str;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recipes;
  }

  @Override
  protected void initView() {
    ((QMUITopBarLayout) getView(ViewIds.topBar)).addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            finish();
          }
        });
    // Uses -1 as the default so that an absent extra can be told apart from the valid type 0.
    int intExtra = getIntent().getIntExtra("type", -1);
    if (intExtra == -1) {
      finish();
    } else {
      ((QMUITopBarLayout) getView(ViewIds.topBar)).setTitle(getMealTypeName(intExtra));
      RecipeAdapter recipeAdapter = new RecipeAdapter(loadRecipes(intExtra));
      recipeAdapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i2) {
          // Passes the tapped item as an intent extra named "RecipesModel" for the detail screen
          // to read.
          org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(RecipesActivity.this, RecipesDetailsActivity.class, new Pair[] {TuplesKt.to("RecipesModel", recipeAdapter.getItem(i2))});
          requestAd();
        }
      });
      RecyclerView recyclerView = (RecyclerView) getView(
          ViewIds.recycler_recipes);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      RecyclerView recyclerView2 = (RecyclerView) getView(
          ViewIds.recycler_recipes);
      recyclerView2.setAdapter(recipeAdapter);
      showAdWithBanner((FrameLayout) getView(ViewIds.bannerContainer));
    }
  }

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
}
