/*
 * Binds each food record to an item_food row, loading its image with Glide and filling title,
 * calorie and unit text. A small icon is chosen by calorie level, with the lowest-level icon as
 * the fallback, and the divider is hidden on the last row.
 */
package com.no.fan.nao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.no.fan.nao.R;
import com.no.fan.nao.entity.FoodModel;

import java.util.List;

public class FoodAdapter extends BaseQuickAdapter<FoodModel, BaseViewHolder> {

    public FoodAdapter(List<FoodModel> list) {
        super(R.layout.item_food, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FoodModel item) {
        // Loads the image into the first image view with the shared options from
        // RequestOptions.noTransformation().
        Glide.with(getContext()).load(item.getImg()).apply(RequestOptions.noTransformation()).into((ImageView) holder.getView(R.id.iv_item1));
        holder.setText(R.id.tv_item1, item.getTitle());
        holder.setText(R.id.tv_item2, item.getKcal());
        holder.setText(R.id.tv_item3, item.getUnit());
        try {
            // The calorie text must parse as a whole number. With "350" the result is
            // ic_food_list3, with "250" it is ic_food_list2, and with "200" it is ic_food_list1,
            // because the checks are strict greater-than.
            int count = Integer.parseInt(item.getKcal());
            if (count > 300)
                holder.setImageResource(R.id.iv_item2, R.mipmap.ic_food_list3);
            else if (count > 200)
                holder.setImageResource(R.id.iv_item2, R.mipmap.ic_food_list2);
            else
                holder.setImageResource(R.id.iv_item2, R.mipmap.ic_food_list1);
        } catch (Exception e) {
            // Text such as "120.5", an empty string or null makes parseInt throw, and the row then
            // gets the lowest-level icon instead of failing.
            holder.setImageResource(R.id.iv_item2, R.mipmap.ic_food_list1);
        }
        // Hides the divider on the last row. getItemPosition(item) is compared with getDefItemCount() - 1.
        holder.setGone(R.id.v_item, getItemPosition(item) == (getDefItemCount() - 1));
    }

}
