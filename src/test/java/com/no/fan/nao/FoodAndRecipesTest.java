/*
 * Taps the main screen's lists under Robolectric and follows each tap to the screen it starts.
 * Before each test the ads are switched on, the counter is set to zero with a limit of eight, and
 * slot ids are stored, so every tap goes through AdManager's checks and counting. The tests cover
 * the food category list with its kcal-level icons, the path from meal to recipes to details, and
 * taps made with ads off or at the limit.
 */
package com.no.fan.nao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.no.fan.nao.activity.FoodListActivity;
import com.no.fan.nao.activity.MainActivity;
import com.no.fan.nao.activity.RecipesActivity;
import com.no.fan.nao.activity.RecipesDetailsActivity;
import com.no.fan.nao.adapter.FoodAdapter;
import com.no.fan.nao.ads.AdConfig;
import com.no.fan.nao.entity.FoodModel;
import com.no.fan.nao.entity.RecipesModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Food categories and recipes, opened from the main screen's tabs through the ad between taps.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodAndRecipesTest {
    private MainActivity main;

    @Before
    public void openMain() {
        // These AdConfig fields are static, so they are set here rather than taken from whatever
        // an earlier test left.
        AdConfig.adsDisabled = false;
        AdConfig.interstitialCounter = 0;
        AdConfig.maxInterstitialCount = 8;
        // AdManager skips the ad and runs the caller's action at once when this slot id is empty,
        // so a real value is stored.
        AdConfig.setFullScreenSlotId("946001");
        AdConfig.setBannerSlotId("946003");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the drawable resource the row's icon was created from. The row must already be laid
     * out, because findViewHolderForAdapterPosition returns null for rows that are not.
     */
    private static int icon(RecyclerView list, int position) {
        ImageView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_item2);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aHomeTileShowsItsCategoryAfterTheAdWithKcalLevels() throws Exception {
        StandIn.tap(main, R.id.recycler_main1, 0);
        Intent intent = StandIn.nextStarted(main);
        assertEquals(FoodListActivity.class.getName(), intent.getComponent().getClassName());
        // AdManager raises the counter before it loads, so one tap counts as one ad shown.
        assertEquals(1, AdConfig.interstitialCounter);

        FoodListActivity foods = Robolectric.buildActivity(FoodListActivity.class, intent).setup().get();
        assertEquals("主食类", StandIn.title(foods, R.id.topbar));
        RecyclerView list = foods.findViewById(R.id.recycler_food_list);
        StandIn.until(() -> list.findViewHolderForAdapterPosition(4) != null);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item1);
        assertEquals("米饭", name.getText().toString());
        assertEquals(R.mipmap.ic_food_list1, icon(list, 0));
        assertEquals(R.mipmap.ic_food_list2, icon(list, 1));
        assertEquals(R.mipmap.ic_food_list3, icon(list, 4));
        // Once the banner slot id is stored, the banner container is expected to hold exactly one
        // child.
        assertEquals(1, ((FrameLayout) foods.findViewById(R.id.banner_container)).getChildCount());

        // Swaps in rows with kcal values on each side of the icon thresholds. The expected icons
        // trace 301 to icon 3, 300 and 201 to icon 2, and 200 and 12.5 to icon 1. So above 300
        // gives 3, above 200 up to 300 gives 2, and the rest give 1; decimals are accepted.
        List<FoodModel> edges = new ArrayList<>();
        for (String kcal : new String[]{"301", "300", "201", "200", "12.5"}) {
            FoodModel food = new FoodModel();
            food.setKcal(kcal);
            edges.add(food);
        }
        list.setAdapter(new FoodAdapter(edges));
        StandIn.until(() -> list.findViewHolderForAdapterPosition(4) != null);
        int[] expected = {R.mipmap.ic_food_list3, R.mipmap.ic_food_list2, R.mipmap.ic_food_list2,
                R.mipmap.ic_food_list1, R.mipmap.ic_food_list1};
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], icon(list, i));
    }

    @Test
    public void aMealOpensItsRecipesAndARecipeItsDetails() throws Exception {
        // Tapping row 1 of the meal list starts RecipesActivity with type 1, the tapped position.
        StandIn.tap(main, R.id.recycler_main2, 1);
        Intent intent = StandIn.nextStarted(main);
        assertEquals(1, intent.getIntExtra("type", -1));
        RecipesActivity recipes = Robolectric.buildActivity(RecipesActivity.class, intent).setup().get();
        assertEquals("午餐", StandIn.title(recipes, R.id.topBar));

        // Tapping recipe row 2 starts the details screen with the recipe in the RecipesModel
        // extra. The shown title and kcal must match that object.
        StandIn.tap(recipes, R.id.recycler_recipes, 2);
        Intent details = StandIn.nextStarted(recipes);
        RecipesModel recipe = (RecipesModel) details.getSerializableExtra("RecipesModel");
        RecipesDetailsActivity shown = Robolectric.buildActivity(RecipesDetailsActivity.class, details).setup().get();
        assertEquals(recipe.getTitle(), ((TextView) shown.findViewById(R.id.tv_item1)).getText().toString());
        assertEquals(recipe.getKcal(), ((TextView) shown.findViewById(R.id.tv_item2)).getText().toString());

        // Both screens, built without any intent, lack their extras and are expected to finish
        // during setup.
        assertTrue(Robolectric.buildActivity(RecipesActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(RecipesDetailsActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aTapReachesItsScreenWithAdsOffAndPastTheLimit() throws Exception {
        // With ads off, the tap for category 5 opens its screen at once.
        AdConfig.adsDisabled = true;
        StandIn.tap(main, R.id.recycler_main1, 5);
        assertEquals(5, StandIn.nextStarted(main).getIntExtra("type", -1));
        AdConfig.adsDisabled = false;
        // With ads back on but the counter already at the limit of 8, the tap for category 6 still
        // opens its screen. The counter stays at 8, because AdManager counts only when it requests
        // an ad.
        AdConfig.interstitialCounter = 8;
        StandIn.tap(main, R.id.recycler_main1, 6);
        assertEquals(6, StandIn.nextStarted(main).getIntExtra("type", -1));
        assertEquals(8, AdConfig.interstitialCounter);
    }
}
