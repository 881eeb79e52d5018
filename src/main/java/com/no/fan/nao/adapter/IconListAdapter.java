/*
 * Shows a list of icons. Each Integer item is used directly as a drawable resource id in the
 * item_main1 row's image view.
 */
package com.no.fan.nao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.no.fan.nao.R;

import java.util.List;

public class IconListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public IconListAdapter(List<Integer> list) {
        super(R.layout.item_main1, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv_item, item);
    }
}
