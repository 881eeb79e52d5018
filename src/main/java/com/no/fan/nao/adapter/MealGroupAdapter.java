/*
 * Shows meal groups, each with its own nested list of meal records. When a group has records, its
 * row gets a footer button and a calorie total; when it has none, the row gets an empty-state
 * button instead. All clicks go to one ActionListener set through setListener, which receives the
 * group's current position. Record clicks pass the record, and both buttons pass the group's flag.
 * Without a listener, clicks do nothing.
 */
package com.no.fan.nao.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.no.fan.nao.R;
import com.no.fan.nao.entity.Main3Model;
import com.no.fan.nao.entity.MealRecordsModel;

import java.util.List;

public class MealGroupAdapter extends BaseQuickAdapter<Main3Model, BaseViewHolder> {

    private ActionListener listener;

    public MealGroupAdapter(List<Main3Model> list) {
        super(R.layout.item_main3, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Main3Model item) {
        holder.setImageResource(R.id.iv_item, item.getIcon());
        holder.setText(R.id.tv_item1, item.getTitle());
        if (TextUtils.isEmpty(item.getDes()))
            holder.setGone(R.id.tv_item2, true);
        else {
            holder.setGone(R.id.tv_item2, false);
            holder.setText(R.id.tv_item2, item.getDes());
        }
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_item);
        // A new layout manager and record adapter are created on every bind, so a recycled row is
        // fully rebuilt for its new group.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MealRecordAdapter recordAdapter = new MealRecordAdapter(item.getContent());
        recordAdapter.setOnItemClickListener((adapter, hold, i) -> onMealClick(recordAdapter, item, adapter, hold, i));
        recyclerView.setAdapter(recordAdapter);
        // The footer has not been added yet at this point, so the count covers only the group's
        // records.
        if (recordAdapter.getItemCount() > 0) {
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_main3_content_footer, recyclerView, false);
            footerView.findViewById(R.id.ib_item).setOnClickListener(v -> onFlagClick(item, v));
            recordAdapter.addFooterView(footerView);
            holder.setGone(R.id.tv_item3, false);
            // The total adds each record's calories. For example, records of 120 and 250 show
            // "370Kcal".
            int count = 0;
            for (MealRecordsModel model : item.getContent()) {
                count += model.getKcal();
            }
            holder.setText(R.id.tv_item3, count + "Kcal");
            // The group-level button is hidden when records exist, because the footer button takes
            // its place.
            holder.setGone(R.id.ib_item, true);
        } else {
            holder.setGone(R.id.tv_item3, true);
            holder.setGone(R.id.ib_item, false);
            holder.getView(R.id.ib_item).setOnClickListener(v -> onEmptyClick(item, v));
        }
        // The divider is hidden only on the last group row.
        holder.setGone(R.id.v_item, getItemPosition(item) == (getDefItemCount() - 1));
    }

    private void onMealClick(MealRecordAdapter recordAdapter, Main3Model item, BaseQuickAdapter adapter, View view, int i) {
        if (null != listener) {
            // The group index is recomputed at click time with getItemPosition(item), so it follows the current
            // list position.
            listener.onMealAction(recordAdapter.getItem(i), getItemPosition(item));
        }
    }

    private void onFlagClick(Main3Model item, View view) {
        if (null != listener) {
            listener.onFlagAction(item.getFlag(), getItemPosition(item));
        }
    }

    /**
     * The empty-state button reports the same flag action as the footer button, so the listener
     * cannot tell them apart.
     */
    private void onEmptyClick(Main3Model item, View view) {
        if (null != listener) {
            listener.onFlagAction(item.getFlag(), getItemPosition(item));
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * This is the callback contract for the group list. The index is the group's position at the
     * time of the click.
     */
    public interface ActionListener {

        void onMealAction(MealRecordsModel record, int index);

        void onFlagAction(int flag, int index);

    }

}
