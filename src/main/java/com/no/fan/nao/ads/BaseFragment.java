package com.no.fan.nao.ads;

import android.content.Context;
import android.view.View;

/**
 * A fragment that shows a full-screen ad between a tap and the screen it opens.
 */
public abstract class BaseFragment extends com.no.fan.nao.base.BaseFragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Holds the context from the last attach and is not cleared on detach.
        mContext = context;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // initViews runs after the base class has handled the root view.
        initViews();
    }

    protected void initViews() {
    }

    protected void requestAd() {
        // requireActivity throws if the fragment is not attached to an activity.
        AdManager.getInstance().requestAd(requireActivity(), this::onAdClosed);
    }

    protected void onAdClosed() {
    }
}
