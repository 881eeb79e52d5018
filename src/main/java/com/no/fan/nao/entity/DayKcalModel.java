/*
 * Stores one day's calorie figures and body data; extending LitePalSupport lets LitePal persist it
 * as a table row, and Serializable lets it be put into an Intent or Bundle. It has no logic of its
 * own: every value, total and surplus included, is whatever the caller sets.
 */
package com.no.fan.nao.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DayKcalModel extends LitePalSupport implements Serializable {
    /**
     * Kept as a String, so any lookup by day matches on exact text.
     */
    private String day;
    private int consume;
    private int age;
    private int currentWeight;
    private int targetWeight;
    /**
     * An int rather than a boolean; nothing here gives meaning to its values.
     */
    private int isMan;
    private float coefficient;
    private int total;
    private int surplus;
    /**
     * Matches the id column LitePal keeps for each saved row.
     */
    private long id;

    public int getAge() {
        return age;
    }

    public float getCoefficient() {
        return coefficient;
    }

    public int getConsume() {
        return consume;
    }

    public int getCurrentWeight() {
        return currentWeight;
    }

    public String getDay() {
        return day;
    }

    public long getId() {
        return id;
    }

    public int getIsMan() {
        return isMan;
    }

    public int getSurplus() {
        return surplus;
    }

    public int getTargetWeight() {
        return targetWeight;
    }

    public int getTotal() {
        return total;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCoefficient(float coefficient) {
        this.coefficient = coefficient;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public void setCurrentWeight(int currentWeight) {
        this.currentWeight = currentWeight;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsMan(int isMan) {
        this.isMan = isMan;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public void setTargetWeight(int targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
