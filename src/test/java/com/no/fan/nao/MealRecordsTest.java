/*
 * Drives the meal record form under Robolectric. A typed food name is looked up in StandIn's food
 * data, which fills the calorie and amount fields and the unit, and empty fields are refused with
 * a toast. The first test opens the form from the main screen's record tab and checks the result
 * intent, the saved LitePal row and the updated total. The second starts the form directly to
 * check a cleared lookup, rounding and a partial amount.
 */
package com.no.fan.nao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.no.fan.nao.activity.MainActivity;
import com.no.fan.nao.activity.MealRecordsActivity;
import com.no.fan.nao.entity.MealRecordsModel;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a meal record from the record tab, with the calorie lookup on the stand-in food site.
 */
@RunWith(RobolectricTestRunner.class)
public class MealRecordsTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aMealRecordIsLookedUpCheckedSavedAndShownOnTheTab() throws Exception {
        StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView groups = main.findViewById(R.id.recycler_main3);
        // The second group row must be laid out before its add button can be clicked. That button
        // starts the form for a result with flag 2.
        StandIn.until(() -> groups.findViewHolderForAdapterPosition(1) != null);
        groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ib_item).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The assignment inside the condition keeps the first intent started for a result; the
        // one-element array gives the lambda a slot it can write.
        StandIn.until(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        assertEquals(2, started[0].intent.getIntExtra("flag", 0));

        MealRecordsActivity meal = Robolectric.buildActivity(MealRecordsActivity.class, started[0].intent).setup().get();
        EditText name = meal.findViewById(R.id.et_meal_records1);
        EditText amount = meal.findViewById(R.id.et_meal_records2);
        // With no name entered, adding shows the name prompt instead of saving.
        meal.findViewById(R.id.btn_add).performClick();
        assertEquals("请输入食物名称", ShadowToast.getTextOfLatestToast());

        name.setText("米饭");
        // The lookup fills the amount with 100, the calories with 116 and the unit label, so the
        // hit is 116 per 100 of that unit.
        StandIn.until(() -> text(meal, R.id.et_meal_records3).equals("116"));
        assertEquals("100", amount.getText().toString());
        assertEquals("克", text(meal, R.id.tv_meal_records));
        // A name whose lookup gives no usable hit clears both the amount and the calories. Adding
        // is then refused with the amount prompt.
        name.setText("米饭沙拉");
        StandIn.until(() -> amount.length() == 0 && text(meal, R.id.et_meal_records3).isEmpty());
        meal.findViewById(R.id.btn_add).performClick();
        assertEquals("请输入食用量", ShadowToast.getTextOfLatestToast());

        // This lookup gives 65 per 100 in the other unit. Typing 250 recalculates at once: 250 ×
        // 65 / 100 = 162.5, shown rounded to 163.
        name.setText("牛奶");
        StandIn.until(() -> text(meal, R.id.et_meal_records3).equals("65"));
        assertEquals("毫升", text(meal, R.id.tv_meal_records));
        amount.setText("250");
        assertEquals("163", text(meal, R.id.et_meal_records3));
        // Picking the first unit in the dialog switches the label back. The record is still saved
        // with 163 kcal and the amount 250g, so changing the unit does not recompute calories.
        meal.findViewById(R.id.tv_meal_records).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("克", text(meal, R.id.tv_meal_records));

        meal.findViewById(R.id.btn_add).performClick();
        assertTrue(meal.isFinishing());
        Intent result = shadowOf(meal).getResultIntent();
        MealRecordsModel saved = (MealRecordsModel) result.getSerializableExtra("MealRecordsModel");
        assertEquals("250g", saved.getAmounts());
        // The saved row is found by the record's day and by flag 2, the flag the tab passed.
        assertEquals(163, LitePal.where("day=? and flag=?", saved.getDay(), "2").findFirst(MealRecordsModel.class).getKcal());
        // Handing the result back to the main screen updates its total text to include the 163.
        shadowOf(main).receiveResult(started[0].intent, Activity.RESULT_OK, result);
        assertEquals("已消耗量\n163Kcal", text(main, R.id.tv_main3_calories3));
    }

    @Test
    public void anUnreadableHitClearsTheFieldsDecimalCaloriesAreRoundedAndAPartialAmountKeepsThem() throws Exception {
        StandIn.start();
        // Appends two food lines to StandIn's data file. The test expects the second name's lookup
        // to clear the fields and the first's decimal value of 231.5 to show as 232.
        Files.write(StandIn.data.resolve("foods.txt"), "椰子,热量：231.5 大卡(每100克)\n米粉,热量：109大卡(每100克)\n"
                .getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        // Starts the form directly with the flag and day extras the tab would otherwise supply.
        Intent intent = new Intent().putExtra("flag", 1).putExtra("day", "2026年1月1日");
        MealRecordsActivity meal = Robolectric.buildActivity(MealRecordsActivity.class, intent).setup().get();
        EditText name = meal.findViewById(R.id.et_meal_records1);
        EditText amount = meal.findViewById(R.id.et_meal_records2);

        name.setText("米饭");
        StandIn.until(() -> text(meal, R.id.et_meal_records3).equals("116"));
        name.setText("米粉");
        StandIn.until(() -> amount.length() == 0 && text(meal, R.id.et_meal_records3).isEmpty());

        name.setText("椰子");
        StandIn.until(() -> text(meal, R.id.et_meal_records3).equals("232"));
        // A lone dot is not a complete number, so the calories keep their last value instead of
        // being recomputed or cleared.
        amount.setText(".");
        assertEquals("232", text(meal, R.id.et_meal_records3));
    }
}
