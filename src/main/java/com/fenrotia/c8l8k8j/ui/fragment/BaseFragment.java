/*
 * Base for fragments that inflate their layout from setLayoutId() once and return that same root
 * view each time the view is requested again. initView and setListener run only at that first
 * inflation. The host activity is kept from onAttach for subclasses to use.
 */
package com.fenrotia.c8l8k8j.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {
    protected View mRootView;
    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; the cast throws for any other context.
        mActivity = (FragmentActivity) context;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 根布局只创建一次，之后复用
        if (mRootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(setLayoutId(), container, false);
            initView();
            setListener();
        }
        return mRootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    protected void initData() {
        Log.e("BaseFragment", "initData");
    }

    protected abstract void initView();

    protected void setListener() {
    }

    /**
     * 设置布局
     */
    protected abstract int setLayoutId();

    protected boolean isImmersionBarEnabled() {
        return true;
    }


    /**
     * This works only after onCreateView has set mRootView; before that, mRootView is null and the
     * call throws.
     */
    protected <T extends View> T findRootViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

}
