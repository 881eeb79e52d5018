/*
 * Persists one meal entry through LitePal: the day and amount as text, a title, an integer calorie
 * count and an integer flag. Serializable lets it travel in an Intent or Bundle, and no setter
 * checks its input, so empty or negative values are kept as given.
 */
package com.no.fan.nao.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class MealRecordsModel extends LitePalSupport implements Serializable {

    private String day;
    private String title;
    private String amounts;
    private int kcal;
    private int flag;
    private long id;

    public String getAmounts() {
        return amounts;
    }

    public String getDay() {
        return day;
    }

    public int getFlag() {
        return flag;
    }

    public long getId() {
        return id;
    }

    public int getKcal() {
        return kcal;
    }

    public String getTitle() {
        return title;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
