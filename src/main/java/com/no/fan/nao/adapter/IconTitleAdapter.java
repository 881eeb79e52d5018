package com.no.fan.nao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.no.fan.nao.R;

import java.util.List;
import java.util.Map;

/**
 * Each item map must hold an Integer under "icon" and a non-null value under "title".
 */
public class IconTitleAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public IconTitleAdapter(List<Map<String, Object>> list) {
        super(R.layout.item_main2, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_item);
        // The plain icon is set first, so the cropped, rounded image from Glide, cached or not, is the
        // one that stays.
        holder.setImageResource(R.id.iv_item, (Integer) item.get("icon"));
        // Loads the icon through Glide with options built from CenterCrop and RoundedCorners(20).
        Glide.with(getContext()).load((Integer) item.get("icon"))
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20)))
                .into(imageView);
        // A missing "title" key throws a NullPointerException here.
        holder.setText(R.id.tv_item, item.get("title").toString());
    }
}
