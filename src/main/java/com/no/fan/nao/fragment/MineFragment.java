/*
 * Shows four settings entries in a vertical list under a titled top bar and opens a screen for the
 * tapped entry directly, with no ad step in between. The list is built in lazyLoad, overridden
 * from a different BaseFragment than the two other fragments extend. Position 0 opens the feedback
 * screen, 1 the about screen, and 2 and 3 both open PrivacyActivity, with 0 and 1 as its argument.
 * Views come from a per-id cache cleared in onDestroyView.
 */
package com.no.fan.nao.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.activity.AboutUsActivity;
import com.no.fan.nao.activity.FeedbackActivity;
import com.no.fan.nao.activity.PrivacyActivity;
import com.no.fan.nao.adapter.MineIconAdapter;
import com.no.fan.nao.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public final class MineFragment extends BaseFragment {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void lazyLoad() {
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topBar)).setTitle("我的");

        // The order here must match the click branches below, since position alone picks the
        // screen.
        ArrayList<Integer> iconList = new ArrayList<>();
        iconList.add(R.mipmap.icon_set_feedback);
        iconList.add(R.mipmap.icon_set_about_us);
        iconList.add(R.mipmap.icon_set_privacy_policy);
        iconList.add(R.mipmap.icon_set_user_agreement);

        MineIconAdapter adapter = new MineIconAdapter(iconList);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // A position outside 0 to 3 passes every branch and does nothing.
                if (position == 0) {
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(MineFragment.this.requireActivity(), FeedbackActivity.class, new Pair[0]);
                } else if (position == 1) {
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(MineFragment.this.requireActivity(), AboutUsActivity.class, new Pair[0]);
                } else {
                    if (position != 2) {
                        if (position == 3) {
                            // Both last entries share PrivacyActivity; only the int passed to
                            // start tells them apart, 1 here and 0 for position 2.
                            PrivacyActivity.companion.start(MineFragment.this.getContext(), 1);
                        }
                    } else {
                        PrivacyActivity.companion.start(MineFragment.this.getContext(), 0);
                    }
                }
            }
        });

        ((RecyclerView) findCachedViewById(ViewIds.recycler_mine)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) findCachedViewById(ViewIds.recycler_mine)).setAdapter(adapter);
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
            if (root == null) {
                // Without a view, null comes back and nothing is cached, so lazyLoad, which
                // dereferences the result at once, must run while the view exists.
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
