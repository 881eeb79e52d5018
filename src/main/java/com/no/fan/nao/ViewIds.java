/*
 * Gives code one class to read layout view ids from. Each constant copies the generated R.id value
 * of the same name, so an id removed from the layouts stops this class from compiling.
 */
package com.no.fan.nao;

/**
 * View ids by name; each is the R.id of the same name.
 */
public final class ViewIds {
    /**
     * bannerContainer and banner_container are two distinct ids. The food list test finds its
     * banner host through banner_container.
     */
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int banner_container = R.id.banner_container;
    public static final int btn_add = R.id.btn_add;
    public static final int btn_feedback = R.id.btn_feedback;
    public static final int btn_personal_info1 = R.id.btn_personal_info1;
    public static final int btn_personal_info2 = R.id.btn_personal_info2;
    /**
     * et_meal_records1 to 3 are the meal form's name, amount and calorie fields. The tests expect
     * the third to be filled by the lookup and tv_meal_records to show the unit.
     */
    public static final int et_meal_records1 = R.id.et_meal_records1;
    public static final int et_meal_records2 = R.id.et_meal_records2;
    public static final int et_meal_records3 = R.id.et_meal_records3;
    public static final int iv_app_logo = R.id.iv_app_logo;
    public static final int ll_main3_top_center = R.id.ll_main3_top_center;
    public static final int pager = R.id.pager;
    public static final int rb_personal_info1 = R.id.rb_personal_info1;
    public static final int rb_personal_info3 = R.id.rb_personal_info3;
    public static final int rb_personal_info4 = R.id.rb_personal_info4;
    public static final int rb_personal_info5 = R.id.rb_personal_info5;
    public static final int rb_personal_info6 = R.id.rb_personal_info6;
    public static final int recycler_food_list = R.id.recycler_food_list;
    /**
     * The tests tap recycler_main1 for food categories, recycler_main2 for meals and
     * recycler_main3 for meal-record groups.
     */
    public static final int recycler_main1 = R.id.recycler_main1;
    public static final int recycler_main2 = R.id.recycler_main2;
    public static final int recycler_main3 = R.id.recycler_main3;
    public static final int recycler_mine = R.id.recycler_mine;
    public static final int recycler_recipes = R.id.recycler_recipes;
    public static final int rg_coefficient = R.id.rg_coefficient;
    public static final int rg_gender = R.id.rg_gender;
    public static final int scroll_main3 = R.id.scroll_main3;
    public static final int tab_segment = R.id.tab_segment;
    /**
     * topBar and topbar differ only in case and are separate ids. The recipe screens use topBar,
     * while the food list test reads its title through topbar.
     */
    public static final int topBar = R.id.topBar;
    public static final int topbar = R.id.topbar;
    public static final int tv_app_version = R.id.tv_app_version;
    public static final int tv_day_record = R.id.tv_day_record;
    /**
     * tv_main3_calories3 is the total the meal test reads once a saved record's result reaches the
     * main screen.
     */
    public static final int tv_main3_calories1 = R.id.tv_main3_calories1;
    public static final int tv_main3_calories2 = R.id.tv_main3_calories2;
    public static final int tv_main3_calories3 = R.id.tv_main3_calories3;
    public static final int tv_main3_weight1 = R.id.tv_main3_weight1;
    public static final int tv_main3_weight2 = R.id.tv_main3_weight2;
    public static final int tv_meal_records = R.id.tv_meal_records;
    public static final int tv_personal_info1 = R.id.tv_personal_info1;
    public static final int tv_personal_info2 = R.id.tv_personal_info2;
    public static final int tv_personal_info3 = R.id.tv_personal_info3;
    public static final int tv_title = R.id.tv_title;
    public static final int webView = R.id.webView;
}
