/*
 * Gives each screen a lifecycle template. onCreateView inflates getLayoutId, binds the annotated
 * views with ButterKnife and then calls initCreat, so subclasses can use their bound views there.
 * Clicks are split into single and fast ones by a 500 ms gap. Child fragments go into a
 * back-stacked child manager that flagLeftClick pops one step at a time.
 */
package com.ml.yunmonitord.ui.baseui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ml.yunmonitord.view.TitleView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. T is the type of the parent fragment that holds this one as a step.
 */
public abstract class BaseFragment<T> extends Fragment implements View.OnClickListener, TitleView.TitleClick, Handler.Callback {
    private static final long FAST_CLICK_TIME = 500;
    protected FragmentActivity mActivity;
    private Unbinder unbinder;
    /**
     * Starting at minus the threshold makes the very first click count as single even when
     * elapsedRealtime is below 500 ms.
     */
    private long lastClickTime = -FAST_CLICK_TIME;

    public abstract int getLayoutId();

    public abstract void initCreat();

    public abstract void onSingleClick(View view);

    public void onFastClick(View view) {
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initCreat();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, so they must not be used after the view is destroyed.
        unbinder.unbind();
    }

    @SuppressWarnings("unchecked")
    public T getMyParentFragment() {
        return (T) getParentFragment();
    }

    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // With two clicks 300 ms apart, the second goes to onFastClick. Every click resets the
        // timer, so a run of fast clicks keeps pushing the next window out.
        if (now - lastClickTime < FAST_CLICK_TIME) {
            onFastClick(view);
        } else {
            onSingleClick(view);
        }
        lastClickTime = now;
    }

    @Override
    public void leftClick() {
    }

    @Override
    public void rigthClick() {
    }

    public void addFragment(Fragment fragment, int containerId, String tag) {
        getChildManager().beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    /**
     * Pops this fragment's own child step if it has one, and says whether it did.
     */
    public boolean flagLeftClick() {
        if (getChildManager().getBackStackEntryCount() > 0) {
            getChildManager().popBackStack();
            return true;
        }
        return false;
    }
}
