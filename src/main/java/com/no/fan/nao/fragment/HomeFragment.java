/*
 * Shows twelve icons in a three-column grid and opens FoodListActivity for the tapped icon once an
 * ad step ends. A tap records its position in selectedPosition and calls the base class's
 * requestAd; when the base class calls onAdClosed, that position goes to FoodListActivity as the
 * "type" extra. Views come from findCachedViewById, whose cache is cleared in onDestroyView, so a
 * recreated view is never served stale references.
 */
package com.no.fan.nao.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.activity.FoodListActivity;
import com.no.fan.nao.ads.BaseFragment;
import com.no.fan.nao.adapter.IconListAdapter;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomeFragment extends BaseFragment {
    /**
     * Shared by the click listener, which writes it, and onAdClosed, which reads it; it stays 0
     * until the first tap.
     */
    private int selectedPosition;

    private HashMap viewCache;

    /**
     * Static accessors let the anonymous listener and Runnable reach the private field and the
     * base class's requestAd.
     */
    public static final int getSelectedPosition(HomeFragment fragment) {
        return fragment.selectedPosition;
    }

    public static final void setSelectedPosition(HomeFragment fragment, int selectFlag) {
        fragment.selectedPosition = selectFlag;
    }

    public static final void requestAd(HomeFragment fragment) {
        fragment.requestAd();
    }

    /**
     * List order fixes each icon's position and so the type value its tap sends: item01 is 0 and
     * item12 is 11.
     */
    private final ArrayList<Integer> getIconList() {
        return CollectionsKt.arrayListOf(Integer.valueOf(R.mipmap.ic_main1_item01), Integer.valueOf(R.mipmap.ic_main1_item02), Integer.valueOf(R.mipmap.ic_main1_item03),
                Integer.valueOf(R.mipmap.ic_main1_item04), Integer.valueOf(R.mipmap.ic_main1_item05), Integer.valueOf(R.mipmap.ic_main1_item06),
                Integer.valueOf(R.mipmap.ic_main1_item07), Integer.valueOf(R.mipmap.ic_main1_item08), Integer.valueOf(R.mipmap.ic_main1_item09),
                Integer.valueOf(R.mipmap.ic_main1_item10), Integer.valueOf(R.mipmap.ic_main1_item11), Integer.valueOf(R.mipmap.ic_main1_item12));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main1;
    }

    @Override
    protected void initViews() {
        IconListAdapter adapter = new IconListAdapter(getIconList());
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                HomeFragment.setSelectedPosition(HomeFragment.this, position);
                HomeFragment.requestAd(HomeFragment.this);
            }
        });

        ((RecyclerView) findCachedViewById(ViewIds.recycler_main1)).setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((RecyclerView) findCachedViewById(ViewIds.recycler_main1)).setAdapter(adapter);
    }

    @Override
    protected void onAdClosed() {
        ((RecyclerView) findCachedViewById(ViewIds.recycler_main1)).post(new Runnable() {
            @Override
            public final void run() {
                // Tapping the fifth icon, for example, stores 4, so FoodListActivity receives type
                // = 4.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(HomeFragment.this.requireActivity(), FoodListActivity.class, new Pair[]{TuplesKt.to("type", Integer.valueOf(HomeFragment.getSelectedPosition(HomeFragment.this)))});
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
            // With no view, before creation or after onDestroyView, null comes back and nothing is
            // cached; initViews casts and dereferences the result at once, so it needs the view to
            // exist.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result is stored too, but get then yields null again, so that id is looked up
            // anew each time.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps views of the destroyed hierarchy from being returned after the
        // layout is recreated.
        clearFindViewByIdCache();
    }
}
