/*
 * Sets up the main screen: a bottom tab segment of four tabs that drives a pager of four
 * fragments, plus an optional banner ad. initView runs setupTabs, then setupViewPager, then
 * setupAds. The tabs must exist before the pager is linked to the segment, because the link keeps
 * those tabs instead of building titles from the adapter. Every view is reached through getView,
 * which caches the results of findViewById in viewCache. The ad manager is attached in setupAds
 * and released in onDestroy.
 */
package com.no.fan.nao.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.adapter.FragmentTabAdapter;
import com.no.fan.nao.ads.AdConfig;
import com.no.fan.nao.ads.AdManager;
import com.no.fan.nao.base.BaseActivity;
import com.no.fan.nao.base.BaseFragment;
import com.no.fan.nao.fragment.DailyRecordFragment;
import com.no.fan.nao.fragment.FoodFragment;
import com.no.fan.nao.fragment.HomeFragment;
import com.no.fan.nao.fragment.MineFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends BaseActivity {
	private HashMap<Integer, View> viewCache;

	/**
	 * Fills the shared builder with one tab's icons, text and colors, then builds the tab. Each
	 * call overwrites these settings before build, so one builder can serve all four tabs in turn.
	 * Dynamic icon color is off, so the normal and selected drawables are used as given.
	 */
	private final QMUITab createTab(QMUITabBuilder tabBuilder,
									int idNormal, int idSelected, String name) {
		tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, idNormal));
		tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, idSelected));
		tabBuilder.setText(name);
		tabBuilder.setColor(Color.parseColor("#8A8A8A"), Color.parseColor("#6ACE8C"));
		tabBuilder.setDynamicChangeIconColor(false);
		tabBuilder.skinChangeWithTintColor(false);
		return tabBuilder.build(this);
	}

	private final void setupViewPager() {
		ArrayList<BaseFragment> fragments = new ArrayList<>();
		fragments.add(new HomeFragment());
		fragments.add(new FoodFragment());
		fragments.add(new DailyRecordFragment());
		fragments.add(new MineFragment());
		QMUIViewPager pager = (QMUIViewPager) getView(ViewIds.pager);
		pager.setAdapter(new FragmentTabAdapter(
				getSupportFragmentManager(),
				fragments
		));
		ViewPager pagerView = (QMUIViewPager) getView(ViewIds.pager);
		// Keeping as many offscreen pages as there are fragments (four) keeps every page alive, so
		// switching tabs does not rebuild a fragment.
		pagerView.setOffscreenPageLimit(fragments.size());
		((QMUITabSegment) getView(ViewIds.tab_segment)).setupWithViewPager((QMUIViewPager) getView(ViewIds.pager), false);
	}

	private final void setupTabs() {
		((QMUIViewPager) getView(ViewIds.pager)).setSwipeable(false);
		QMUITabBuilder builder = ((QMUITabSegment) getView(ViewIds.tab_segment)).tabBuilder();
		builder.setSelectedIconScale(1.0F);
		builder.setTextSize(QMUIDisplayHelper.dp2px(this, 13), QMUIDisplayHelper.dp2px(this, 13));
		builder.setDynamicChangeIconColor(false);
		QMUIBasicTabSegment tabSegment = (QMUITabSegment) getView(ViewIds.tab_segment);
		tabSegment.addTab(this.createTab(builder, R.mipmap.ic_main1, R.mipmap.ic_main1_select, "首页"));
		((QMUITabSegment) getView(ViewIds.tab_segment)).addTab(this.createTab(builder, R.mipmap.ic_main2, R.mipmap.ic_main2_select, "食谱"));
		((QMUITabSegment) getView(ViewIds.tab_segment)).addTab(this.createTab(builder, R.mipmap.ic_main3, R.mipmap.ic_main3_select, "记录"));
		((QMUITabSegment) getView(ViewIds.tab_segment)).addTab(this.createTab(builder, R.mipmap.ic_main_mine, R.mipmap.ic_main_mine_select, "我的"));
		((QMUITabSegment) getView(ViewIds.tab_segment)).notifyDataChanged();
	}

	private final void setupAds() {
		// With ads disabled nothing is attached, though onDestroy still calls release on the
		// manager.
		if (AdConfig.adsDisabled) {
			return;
		}

		AdManager adManager = AdManager.getInstance();
		adManager.attach(this);
		adManager.setAutoShow(false);
		this.showAdWithBanner((FrameLayout) getView(ViewIds.banner_container));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initView() {
		this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		this.setupTabs();
		this.setupViewPager();
		this.setupAds();
	}

	// Looks up views by id once and caches them
	public View getView(int id) {
		// The map is made on first use. An id whose lookup gave null is looked up again next time,
		// because a stored null reads as a miss.
		if (this.viewCache == null) {
			this.viewCache = new HashMap<>();
		}
		View view = this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}
		return view;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdManager.getInstance().release();
	}
}
