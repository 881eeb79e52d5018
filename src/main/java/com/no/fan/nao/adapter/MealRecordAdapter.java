/*
 * Shows one row per meal record, with the name and amount joined by a space and the calories
 * followed by "Kcal". For example, calories of 200 show as "200Kcal".
 */
package com.no.fan.nao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.no.fan.nao.R;
import com.no.fan.nao.entity.MealRecordsModel;

import java.util.List;

public class MealRecordAdapter extends BaseQuickAdapter<MealRecordsModel, BaseViewHolder> {
    public MealRecordAdapter(List<MealRecordsModel> list) {
        super(R.layout.item_main3_content, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MealRecordsModel item) {
        holder.setText(R.id.tv_item1, item.getTitle() + " " + item.getAmounts());
        holder.setText(R.id.tv_item2, item.getKcal() + "Kcal");
    }
}
