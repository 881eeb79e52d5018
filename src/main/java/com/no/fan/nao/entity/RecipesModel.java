/*
 * Holds one recipe's id, image URL, calorie value and title, all as Strings; Serializable lets it
 * be put into an Intent or Bundle, and unlike the LitePal entities it has no database row.
 */
package com.no.fan.nao.entity;

import java.io.Serializable;

public class RecipesModel implements Serializable {

    private String id;
    private String imgurl;
    private String kcal;
    private String title;

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getKcal() {
        return kcal;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
