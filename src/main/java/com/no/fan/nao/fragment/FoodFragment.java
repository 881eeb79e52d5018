/*
 * Shows meal items from CalorieHelper in a vertical list under a titled top bar, and opens
 * RecipesActivity for the tapped item once an ad step ends. A tap stores its position in
 * selectedPosition and calls the base class's requestAd; when the base class calls onAdClosed,
 * that stored position is sent to RecipesActivity as the "type" extra. Views come from
 * findCachedViewById, whose cache is emptied in onDestroyView.
 */
package com.no.fan.nao.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.activity.RecipesActivity;
import com.no.fan.nao.ads.BaseFragment;
import com.no.fan.nao.adapter.IconTitleAdapter;
import com.no.fan.nao.helper.CalorieHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.HashMap;

public final class FoodFragment extends BaseFragment {
    /**
     * Carries the tapped position from the click listener to onAdClosed; it stays 0 until the
     * first tap.
     */
    private int selectedPosition;

    private HashMap viewCache;

    /**
     * Static accessors let the anonymous listener and Runnable reach the private field and the
     * base class's requestAd.
     */
    public static final int getSelectedPosition(FoodFragment fragment) {
        return fragment.selectedPosition;
    }

    public static final void setSelectedPosition(FoodFragment fragment, int selectFlag) {
        fragment.selectedPosition = selectFlag;
    }

    public static final void requestAd(FoodFragment fragment) {
        fragment.requestAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main2;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topBar)).setTitle("食谱");
        IconTitleAdapter adapter = new IconTitleAdapter(CalorieHelper.getMealItems());
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                FoodFragment.setSelectedPosition(FoodFragment.this, position);
                FoodFragment.requestAd(FoodFragment.this);
            }
        });

        ((RecyclerView) findCachedViewById(ViewIds.recycler_main2)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) findCachedViewById(ViewIds.recycler_main2)).setAdapter(adapter);
    }

    @Override
    protected void onAdClosed() {
        ((RecyclerView) findCachedViewById(ViewIds.recycler_main2)).post(new Runnable() {
            @Override
            public final void run() {
                // Tapping the third item, for example, stores 2, so RecipesActivity receives type
                // = 2.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(FoodFragment.this.requireActivity(), RecipesActivity.class, new Pair[]{TuplesKt.to("type", Integer.valueOf(FoodFragment.getSelectedPosition(FoodFragment.this)))});
            }
        });
    }

    public void clearFindViewByIdCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    // Looks up a view of this fragment's layout, caching it by id.
    public View findCachedViewById(int id) {
        // The cache is built on the first lookup and maps each view id to its View.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // With no view, before creation or after onDestroyView, nothing is cached and null
            // comes back; callers here cast and dereference it at once, so they must run only
            // while the view exists.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result is stored too, but get then yields null again, so that id is looked up
            // anew on each call.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views of the destroyed hierarchy; kept, they would be handed out in place
        // of the views of a recreated layout.
        clearFindViewByIdCache();
    }
}
