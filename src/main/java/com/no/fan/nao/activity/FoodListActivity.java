/*
 * Shows one food category as a list. The category number arrives as the "type" intent extra; it
 * selects the top-bar title through getCategoryName and the asset food/<type>.txt, which
 * loadFoodList parses with Gson into FoodModel rows for a FoodAdapter. A missing extra closes the
 * screen before anything loads. Once the list is set, a banner ad is requested into the banner
 * container through AdActivity's showAdWithBanner.
 */
package com.no.fan.nao.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.ads.AdActivity;
import com.no.fan.nao.adapter.FoodAdapter;
import com.no.fan.nao.entity.FoodModel;
import com.no.fan.nao.helper.AssetReader;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FoodListActivity extends AdActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_list;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) getCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View it) {
                        FoodListActivity.this.finish();
                    }
                });
        // -1 marks an absent extra. finish does not stop initView, so the return is needed to skip
        // the list and ad setup.
        int type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            finish();
            return;
        }
        ((QMUITopBarLayout) getCachedView(ViewIds.topbar)).setTitle(getCategoryName(type));
        RecyclerView recycler_food_list = (RecyclerView) getCachedView(ViewIds.recycler_food_list);
        Intrinsics.checkNotNullExpressionValue(recycler_food_list, "recycler_food_list");
        recycler_food_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_food_list.setAdapter(new FoodAdapter(loadFoodList(type)));
        showAdWithBanner((FrameLayout) getCachedView(ViewIds.banner_container));
    }

    /**
     * Maps 1 to 11 to category titles; any other value, including 0, falls to the default
     * staple-food title. Example: type 4 gives the fruit title and loadFoodList reads food/4.txt.
     */
    private String getCategoryName(int type) {
        String name;
        switch (type) {
            case 1:
                name = "肉蛋类";
                break;
            case 2:
                name = "大豆类";
                break;
            case 3:
                name = "蔬菜类";
                break;
            case 4:
                name = "水果类";
                break;
            case 5:
                name = "奶类";
                break;
            case 6:
                name = "油脂类";
                break;
            case 7:
                name = "坚果类";
                break;
            case 8:
                name = "调味品";
                break;
            case 9:
                name = "饮料类";
                break;
            case 10:
                name = "零食类";
                break;
            case 11:
                name = "其它";
                break;
            default:
                name = "主食类";
                break;
        }

        return name;
    }

    private List<FoodModel> loadFoodList(int type) {
        // A missing or empty asset gives an empty list, so the adapter gets an empty list and not
        // null.
        String foodStr = AssetReader.readAsset(this, "food/" + type + ".txt");
        if (foodStr == null || foodStr.length() == 0) {
            return new ArrayList<>();
        }

        // The anonymous TypeToken subclass keeps the generic List element type at runtime so Gson
        // builds FoodModel objects. Text that parses to null, such as whitespace only, makes the
        // null check on the next line throw NullPointerException.
        Object robj = (new Gson()).fromJson(foodStr, (new TypeToken<List<? extends FoodModel>>() {
        }).getType());
        Intrinsics.checkNotNullExpressionValue(robj, "Gson().fromJson<List<Foo…del>>() {}.type\n        )");
        return (List<FoodModel>) robj;
    }

    private HashMap viewCache;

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
