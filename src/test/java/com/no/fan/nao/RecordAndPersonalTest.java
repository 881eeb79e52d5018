/*
 * Checks MainActivity's record tab and PersonalInfoActivity against the LitePal tables and
 * CalorieHelper's daily goal. Days are keyed by strings built like setUp's today. Tests seed or
 * read DayKcalModel and MealRecordsModel rows under that key, then assert what the tab shows.
 * openMain waits until the tab's async load fills in its goal text. Dialog clicks are followed by
 * idling the main looper so posted updates land before the asserts. The last tests call
 * CalorieHelper directly: one covers the goal formula by sex, age band and weight aim, the other
 * how a new day's row is made.
 */
package com.no.fan.nao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.no.fan.nao.activity.MainActivity;
import com.no.fan.nao.activity.PersonalInfoActivity;
import com.no.fan.nao.entity.DayKcalModel;
import com.no.fan.nao.entity.MealRecordsModel;
import com.no.fan.nao.helper.CalorieHelper;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The record tab and the personal data it edits.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordAndPersonalTest {
    /**
     * The day key for the current date, rebuilt for each test from the clock. It must match the
     * app's own format, since rows are found with day=? on it.
     */
    private String today;

    @Before
    public void setUp() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. The parts are unpadded, so the fifth day
        // gives 5, not 05.
        today = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search, starting with the view itself, for the first TextView whose text matches
     * exactly; returns null when none does. It finds dialog lines and buttons without knowing
     * their ids.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab fills in its numbers off the main thread. Until its goal text is non-empty, the
        // asserts would read blank views.
        StandIn.until(() -> ((TextView) main.findViewById(R.id.tv_main3_calories2)).length() > 0);
        return main;
    }

    @Test
    public void theRecordTabShowsTheDayAndADeletedRecordLowersWhatWasEaten() throws Exception {
        // Seeds today with an egg at 144 kcal under flag 1 and rice at 116 kcal under flag 2, 260
        // eaten in all.
        for (int flag = 1; flag <= 2; flag++) {
            MealRecordsModel record = new MealRecordsModel();
            record.setDay(today);
            record.setFlag(flag);
            record.setTitle(flag == 1 ? "鸡蛋" : "米饭");
            record.setAmounts("100g");
            record.setKcal(flag == 1 ? 144 : 116);
            record.save();
        }
        // As a day with records is left by an earlier run.
        CalorieHelper.buildMealSections(CalorieHelper.loadOrCreateDay(today));
        MainActivity main = openMain();
        // With a 1477 goal, 1477 − 260 = 1217 is left, and the eaten total 144 + 116 = 260 is
        // shown below.
        assertEquals("1217", text(main, R.id.tv_main3_calories1));
        assertEquals("可摄入量\n1477Kcal", text(main, R.id.tv_main3_calories2));
        assertEquals("已消耗量\n260Kcal", text(main, R.id.tv_main3_calories3));
        assertEquals("50kg", text(main, R.id.tv_main3_weight1));

        RecyclerView groups = main.findViewById(R.id.recycler_main3);
        StandIn.until(() -> groups.findViewHolderForAdapterPosition(0) != null);
        // Group 0 holds the flag 1 record, so its first inner row is the egg.
        RecyclerView breakfast = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_item);
        // The inner list lays out on its own, so it is waited for separately from the outer list.
        StandIn.until(() -> breakfast.findViewHolderForAdapterPosition(0) != null);
        breakfast.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(withText(ask.getWindow().getDecorView(), "您是想要删除此条记录吗？"));
        // Confirming with 是的 deletes the record, and idling the looper then lets the tab's refresh
        // run.
        withText(ask.getWindow().getDecorView(), "是的").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the rice is left: 260 − 144 = 116 eaten, and 1477 − 116 = 1361 left.
        assertEquals("已消耗量\n116Kcal", text(main, R.id.tv_main3_calories3));
        assertEquals("1361", text(main, R.id.tv_main3_calories1));
    }

    @Test
    public void aFutureDateIsRefusedAndAPastDateShowsItsOwnNewRecord() throws Exception {
        MainActivity main = openMain();
        // Today has no stored row: its first display shows the whole goal left.
        assertEquals("1477", text(main, R.id.tv_main3_calories1));
        // Tapping the title opens the date picker.
        main.findViewById(R.id.tv_title).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow is refused with a toast, and the heading stays on today.
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("时间还未到哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("今日记录", text(main, R.id.tv_day_record));

        main.findViewById(R.id.tv_title).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is zero-based, so the third month shows as 3月.
        picker.updateDate(2020, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2020年3月5日记录", text(main, R.id.tv_day_record));
        assertEquals("2020年3月5日", text(main, R.id.tv_title));
        // A past day with no records shows nothing eaten and the whole goal left. It also gets its
        // own stored DayKcalModel row with the same 1477 total.
        assertEquals("已消耗量\n0Kcal", text(main, R.id.tv_main3_calories3));
        assertEquals("1477", text(main, R.id.tv_main3_calories1));
        assertEquals(1477, LitePal.where("day=?", "2020年3月5日").findFirst(DayKcalModel.class).getTotal());
    }

    @Test
    public void personalDataIsPickedSavedWithTheNewGoalAndShownOnTheTab() throws Exception {
        MainActivity main = openMain();
        // Each button starts PersonalInfoActivity for a result. The intent it sends decides which
        // picker opens first, here the target weight.
        main.findViewById(R.id.btn_personal_info2).performClick();
        ShadowActivity.IntentForResult target = shadowOf(main).getNextStartedActivityForResult();
        // This instance is built only to read the title of its first dialog.
        Robolectric.buildActivity(PersonalInfoActivity.class, target.intent).setup();
        assertEquals("目标体重", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        main.findViewById(R.id.btn_personal_info1).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, edit.intent).setup().get();
        AlertDialog weight = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前体重", shadowOf(weight).getTitle().toString());
        // Index 40 of the weight list is 70 kg.
        shadowOf(weight).clickOnItem(40);
        assertEquals("70 kg", text(info, R.id.tv_personal_info2));
        // The first radio button sets man (isMan 1) and the fifth sets coefficient 1.6, as the
        // saved row shows below.
        info.findViewById(R.id.rb_personal_info1).performClick();
        info.findViewById(R.id.rb_personal_info5).performClick();
        info.findViewById(R.id.tv_personal_info1).performClick();
        // Index 15 of the age list is 25 years.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(15);
        assertEquals("25 岁", text(info, R.id.tv_personal_info1));
        // The top bar's right text saves today's row, returns RESULT_OK and finishes.
        info.findViewById(R.id.top_bar_right_text).performClick();
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

        DayKcalModel saved = LitePal.where("day=?", today).findFirst(DayKcalModel.class);
        assertEquals(1, saved.getIsMan());
        assertEquals(25, saved.getAge());
        assertEquals(70, saved.getCurrentWeight());
        assertEquals(1.6f, saved.getCoefficient(), 0f);
        // (15.3 × 70 + 679) × 1.6 − 300: a man of 18 to 29 above his target weight.
        assertEquals(2500, saved.getTotal());
        // Nothing is eaten today, so what is left equals the goal.
        assertEquals(2500, saved.getSurplus());
        // Handing the result back to MainActivity makes the tab reload and show the 2500 goal.
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertEquals("可摄入量\n2500Kcal", text(main, R.id.tv_main3_calories2));

        // Opened with no intent, PersonalInfoActivity finishes at once.
        assertTrue(Robolectric.buildActivity(PersonalInfoActivity.class).setup().get().isFinishing());
    }

    /**
     * Builds an unsaved DayKcalModel and runs only the formula, with no database or UI involved.
     */
    private static int goal(int isMan, int age, int weight, int target, float coefficient) {
        DayKcalModel day = new DayKcalModel();
        day.setIsMan(isMan);
        day.setAge(age);
        day.setCurrentWeight(weight);
        day.setTargetWeight(target);
        day.setCoefficient(coefficient);
        return CalorieHelper.calcDailyKcal(day);
    }

    @Test
    public void theDailyGoalFollowsSexAgeBandAndWeightAim() {
        // Age bands change at 18 and 30. A 60 kg man with coefficient 1.2 gets 2041, 1916 and 1890
        // at ages 17, 18 and 30. At 18 that is (15.3 × 60 + 679) × 1.2 = 1916.4, shown as 1916.
        assertEquals(2041, goal(1, 17, 60, 60, 1.2f));
        assertEquals(1916, goal(1, 18, 60, 60, 1.2f));
        assertEquals(1890, goal(1, 30, 60, 60, 1.2f));
        assertEquals(1627, goal(0, 17, 50, 50, 1.2f));
        assertEquals(1477, goal(0, 29, 50, 50, 1.2f));
        assertEquals(1517, goal(0, 30, 50, 50, 1.2f));
        // The weight aim shifts the goal by 300: 50 kg aiming at 45 kg gives 1477 − 300 = 1177,
        // and aiming at 55 kg gives 1477 + 300 = 1777.
        assertEquals(1177, goal(0, 29, 50, 45, 1.2f));
        assertEquals(1777, goal(0, 29, 50, 55, 1.2f));
    }

    @Test
    public void aNewDayCopiesTodaysDataOnce() {
        // Makes or loads today's row so the update below has an id to change.
        DayKcalModel first = CalorieHelper.loadOrCreateDay(today);
        ContentValues values = new ContentValues();
        values.put("isMan", 1);
        values.put("total", 2222);
        // LitePal.update writes straight to the table, so the copy checked next must come from the
        // stored row, not from first in memory.
        LitePal.update(DayKcalModel.class, values, first.getId());
        // A new day takes sex and goal from the stored row but starts with nothing consumed, under
        // a new id.
        DayKcalModel day = CalorieHelper.loadOrCreateDay("2021年1月1日");
        assertEquals(1, day.getIsMan());
        assertEquals(2222, day.getTotal());
        assertEquals(0, day.getConsume());
        assertNotEquals(first.getId(), day.getId());
        // A second call for the same day loads the row made by the first call rather than adding
        // another.
        assertEquals(day.getId(), CalorieHelper.loadOrCreateDay("2021年1月1日").getId());
    }
}
