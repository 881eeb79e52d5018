/*
 * Serves a fixed list of fragments to a pager, one page per list entry. Page titles come from the
 * titles list only when its size matches the fragment count; otherwise the default title is used.
 */
package com.no.fan.nao.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.no.fan.nao.base.BaseFragment;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    /**
     * Fragment列表
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Fragment标题
     */
    private ArrayList<String> titles;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<BaseFragment> fragmentList) {
        super(fm);
        this.fragments = fragmentList;
        // A null list is replaced with an empty one, so getCount returns 0 instead of throwing.
        if (null == fragmentList) {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int arg) {
        return fragments.get(arg);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The size check keeps titles.get within range, and a mismatch falls back to the
        // superclass title.
        if (null == titles || titles.size() != fragments.size()) {
            return super.getPageTitle(position);
        }
        return titles.get(position);
    }

}
