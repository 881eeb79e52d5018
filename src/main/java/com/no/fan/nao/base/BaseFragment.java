/*
 * Provides the shared setup for fragments. It inflates the subclass layout, binds views with
 * ButterKnife, calls the afterBind hook, runs lazyLoad only on the first view creation, and
 * cancels any held dialogs on destroy.
 */
package com.no.fan.nao.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {

    protected Context context;
    private boolean firstShow = true;

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    @Override
    protected View onCreateView() {
        context = getContext();
        // The layout is inflated with no parent, so the layout parameters of its root are not
        // applied from a container.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        // afterBind runs after the views are bound and before the view is returned, so subclasses
        // can configure views there.
        afterBind();
        return view;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // The firstShow flag makes lazyLoad run only on the first onViewCreated call for this instance.
        if (firstShow) {
            lazyLoad();
            firstShow = false;
        }
    }

    protected abstract int getLayoutId();

    protected void afterBind() {
    }

    /**
     * This is an empty hook for one-time loading that subclasses override. It runs after the view
     * is created, not on every return to the screen.
     */
    protected void lazyLoad() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != tipDialog) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (null != loadingDialog) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
