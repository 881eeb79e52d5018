/*
 * Groups a list of MealRecordsModel entries under an icon resource, a title, a description and a
 * flag; those four are final, while the list starts empty and getContent returns that same list,
 * so callers fill it in place.
 */
package com.no.fan.nao.entity;

import java.util.ArrayList;
import java.util.List;

public class Main3Model {

    private final int icon;
    private final String title;
    private final String des;
    private final int flag;
    private final List<MealRecordsModel> content;

    public Main3Model(int icon, String title, String des, int flag) {
        this.icon = icon;
        this.title = title;
        this.des = des;
        this.flag = flag;
        content = new ArrayList<>();
    }

    public List<MealRecordsModel> getContent() {
        return content;
    }

    public String getDes() {
        return des;
    }

    public int getFlag() {
        return flag;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

}
