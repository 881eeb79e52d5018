/*
 * Works out a daily calorie target from sex, age, weight, target weight and an activity
 * coefficient, and keeps one DayKcalModel row per date string in LitePal. loadOrCreateDay finds or
 * creates that row, copying the profile from today's row when one exists. buildMealSections then
 * needs the saved row, since it reads meal records for its day and writes the consumed and
 * remaining totals back by its id. getMealItems only supplies three fixed display entries.
 */
package com.no.fan.nao.helper;

import android.content.ContentValues;

import com.no.fan.nao.R;
import com.no.fan.nao.entity.DayKcalModel;
import com.no.fan.nao.entity.Main3Model;
import com.no.fan.nao.entity.MealRecordsModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * Calorie辅助
 */
public class CalorieHelper {

    /**
     * An isMan of 1 selects the first table and any other value the second; age bands are up to
     * 17, up to 29, and above. Example: isMan 0, age 20, weight 50, coefficient 1.2 gives
     * (14.7*50+496)*1.2 = 1477.2, which rounds to 1477.
     */
    public static int calcDailyKcal(DayKcalModel data) {
        float k_bmr, k_c;

        if (data.getIsMan() == 1) {
            if (data.getAge() <= 17) {
                k_c = 17.5f;
                k_bmr = 651;
            } else if (data.getAge() <= 29) {
                k_c = 15.3f;
                k_bmr = 679;
            } else {
                k_c = 11.6f;
                k_bmr = 879;
            }
        } else {
            if (data.getAge() <= 17) {
                k_c = 12.2f;
                k_bmr = 746f;
            } else if (data.getAge() <= 29) {
                k_c = 14.7f;
                k_bmr = 496f;
            } else {
                k_c = 8.7f;
                k_bmr = 829f;
            }
        }

        float kcal = (k_c * data.getCurrentWeight() + k_bmr) * data.getCoefficient();

        // Equal current and target weights leave the value unchanged.
        if (data.getCurrentWeight() > data.getTargetWeight()) {
            // 当前体重高于目标体重，减少300卡路里的摄入量
            kcal -= 300;
        } else if (data.getCurrentWeight() < data.getTargetWeight()) {
            // 当前体重低于目标体重，增加300卡路里的摄入量
            kcal += 300;
        }

        // Adding 0.5 before the int cast rounds half up for positive values.
        return (int) (kcal + 0.5);
    }

    /**
     * 加载当天记录
     */
    public static DayKcalModel loadOrCreateDay(String date) {
        // The match is on the exact day string, so the stored format and the caller's date format
        // must agree.
        DayKcalModel day =
                LitePal.where("day=?", date).findFirst(DayKcalModel.class);

        if (null == day) {
            DayKcalModel lastDay;
            // 按今天的日期查找记录
            Calendar calendar = Calendar.getInstance();
            // Month and day are not zero-padded, so this lookup only finds rows whose day string
            // was written in the same unpadded form.
            String today = calendar.get(Calendar.YEAR) + "年" +
                    // 注意：获取当前月份的时候需要加1
                    (calendar.get(Calendar.MONTH) + 1) + "月" +
                    calendar.get(Calendar.DAY_OF_MONTH) + "日";
            // Only reached when the requested date has no row; today's row, if any, becomes the
            // source of the profile.
            lastDay = LitePal.where("day=?", today)
                    .findFirst(DayKcalModel.class);

            // 创建当天记录数据
            day = new DayKcalModel();
            int kacl;
            // With no row for today, defaults are used, and calcDailyKcal gives 1477 for them as
            // traced above.
            if (null == lastDay) {
                day.setIsMan(0);
                day.setAge(20);
                day.setCurrentWeight(50);
                day.setTargetWeight(50);
                day.setCoefficient(1.2F);

                kacl = calcDailyKcal(day);
            } else {
                day.setIsMan(lastDay.getIsMan());
                day.setAge(lastDay.getAge());
                day.setCurrentWeight(lastDay.getCurrentWeight());
                day.setTargetWeight(lastDay.getTargetWeight());
                day.setCoefficient(lastDay.getCoefficient());
                // The total is copied from today's row rather than recalculated from the copied
                // profile.
                kacl = lastDay.getTotal();
            }

            day.setTotal(kacl);
            day.setDay(date);
            day.setConsume(0);
            // A new day has nothing consumed, so the surplus starts equal to the total.
            day.setSurplus(kacl);
            // Once saved, the row's id is what buildMealSections later updates by.
            day.save();
        }

        return day;
    }

    /**
     * 餐类型
     */
    public static List<Map<String, Object>> getMealItems(){
        // Each map holds an "icon" mipmap resource id and a "title", in breakfast, lunch, dinner
        // order.
        List<Map<String, Object>> data = new ArrayList<>();
        Map<String, Object> breakfast = new HashMap<>();
        breakfast.put("icon", R.mipmap.ic_main2_item01);
        breakfast.put("title", "早餐");
        data.add(breakfast);

        Map<String, Object> lunch = new HashMap<>();
        lunch.put("icon", R.mipmap.ic_main2_item02);
        lunch.put("title", "午餐");
        data.add(lunch);

        Map<String, Object> dinner = new HashMap<>();
        dinner.put("icon", R.mipmap.ic_main2_item03);
        dinner.put("title", "晚餐");
        data.add(dinner);

        return data;
    }

    /**
     * Flags 1 to 4 pick breakfast, lunch, dinner and snack records for the day. Suggested intakes
     * are 30%, 40% and 30% of the total, and the snack gets none. Example: a total of 1477 gives
     * 443, 591 and 443 kcal.
     */
    public static List<Main3Model> buildMealSections(DayKcalModel day) {
        List<Main3Model> sections = new ArrayList<>();

        // One running sum across all four sections, so the day's consume covers every meal.
        int consume = 0;
        // 早餐
        Main3Model breakfast = new Main3Model(R.mipmap.ic_main3_item01,
                "早餐", "建议摄入量" + (int) (day.getTotal() * 0.3 + 0.5f) + "Kcal", 1);
        // The flag is bound as a string value in the where clause.
        breakfast.getContent().addAll(
                LitePal.where("day=? and flag=?", day.getDay(), "1")
                        .find(MealRecordsModel.class));
        for (MealRecordsModel mealRecordsModel : breakfast.getContent()) {
            consume += mealRecordsModel.getKcal();
        }
        sections.add(breakfast);
        // 中餐
        Main3Model lunch = new Main3Model(R.mipmap.ic_main3_item02,
                "中餐", "建议摄入量" + (int) (day.getTotal() * 0.4 + 0.5f) + "Kcal", 2);
        lunch.getContent().addAll(
                LitePal.where("day=? and flag=?", day.getDay(), "2")
                        .find(MealRecordsModel.class));
        for (MealRecordsModel mealRecordsModel : lunch.getContent()) {
            consume += mealRecordsModel.getKcal();
        }
        sections.add(lunch);
        // 晚餐
        Main3Model dinner = new Main3Model(R.mipmap.ic_main3_item03,
                "晚餐", "建议摄入量" + (int) (day.getTotal() * 0.3 + 0.5f) + "Kcal", 3);
        dinner.getContent().addAll(
                LitePal.where("day=? and flag=?", day.getDay(), "3")
                        .find(MealRecordsModel.class));
        for (MealRecordsModel mealRecordsModel : dinner.getContent()) {
            consume += mealRecordsModel.getKcal();
        }
        sections.add(dinner);
        // 加餐
        Main3Model other = new Main3Model(R.mipmap.ic_main3_item04,
                "加餐", "", 4);
        other.getContent().addAll(
                LitePal.where("day=? and flag=?", day.getDay(), "4")
                        .find(MealRecordsModel.class));
        for (MealRecordsModel mealRecordsModel : other.getContent()) {
            consume += mealRecordsModel.getKcal();
        }
        sections.add(other);

        // 更新并保存数据库
        day.setConsume(consume);
        // The surplus goes negative once consumption exceeds the total.
        day.setSurplus(day.getTotal() - consume);
        ContentValues values = new ContentValues();
        values.put("consume", day.getConsume());
        values.put("surplus", day.getSurplus());
        // Only the consume and surplus columns are written, by the row id; the passed day object
        // also keeps the new values in memory.
        LitePal.update(DayKcalModel.class, values, day.getId());

        return sections;
    }
}
