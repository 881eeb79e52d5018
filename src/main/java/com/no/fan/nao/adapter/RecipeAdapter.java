/*
 * Binds each recipe to an item_recipes row. Glide loads the recipe's image from its URL,
 * centre-cropped with rounded corners. The title and calorie text are then set directly.
 */
package com.no.fan.nao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.no.fan.nao.R;
import com.no.fan.nao.entity.RecipesModel;

import java.util.List;

public class RecipeAdapter extends BaseQuickAdapter<RecipesModel, BaseViewHolder> {
    public RecipeAdapter(List<RecipesModel> list) {
        super(R.layout.item_recipes, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecipesModel item) {
        // The image from the URL is loaded with options built from CenterCrop and RoundedCorners(20).
        Glide.with(getContext()).load(item.getImgurl())
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.iv_item));
        holder.setText(R.id.tv_item1, item.getTitle());
        holder.setText(R.id.tv_item2, item.getKcal());
    }
}
