/*
 * Plain holder for one food's image, calorie value, title and unit; all four are Strings, so the
 * calorie figure must be parsed before any arithmetic. Fields stay null until their setters run.
 */
package com.no.fan.nao.entity;

public class FoodModel {

    private String img;
    private String kcal;
    private String title;
    private String unit;

    public String getImg() {
        return img;
    }

    public String getKcal() {
        return kcal;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
