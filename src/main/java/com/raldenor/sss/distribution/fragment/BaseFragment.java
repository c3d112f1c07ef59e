/*
 * Base for pager-style fragments that act as a Viewer through a ViewerDelegateDefault and load
 * their data lazily. Lifecycle callbacks go to the delegate after the framework's own handling,
 * and every Viewer method is passed straight to it. Two flags gate a single call to the subclass's
 * loadData: one is set when the view is created and the other when setUserVisibleHint reports the
 * page visible. The call is made by whichever of those two events arrives second.
 */
package com.raldenor.sss.distribution.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zcliyiran.admin.mvprxjava.contract.OnViewerDestroyListener;
import com.zcliyiran.admin.mvprxjava.contract.OnViewerLifecycleListener;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;
import com.zcliyiran.admin.mvprxjava.viewer.ViewerDelegateDefault;

public abstract class BaseFragment extends Fragment implements Viewer {
    protected ViewerDelegateDefault mViewerDelegate;
    /**
     * Set only by setUserVisibleHint(true), and cleared on false or after a load. It is one of the
     * two conditions lazyLoad needs.
     */
    private boolean isUIVisible;
    private boolean isViewCreated;   //创建视图后标记

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewerDelegate = new ViewerDelegateDefault(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * Both flags are cleared after loadData, so another load needs a fresh view and a fresh
     * visible hint. Swiping away and back without the view being rebuilt loads nothing, and a
     * rebuilt view loads only once the page is reported visible again.
     */
    private void lazyLoad(){
        if(isViewCreated && isUIVisible){
            loadData();

            isViewCreated = false;
            isUIVisible = false;
        }
    }

    protected abstract void loadData();

    @Override
    public void onResume() {
        super.onResume();
        mViewerDelegate.onViewerResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewerDelegate.onViewerDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewerDelegate.onViewerPause();
    }

    @Override
    public Viewer bind(OnViewerLifecycleListener listener) {
        return mViewerDelegate.bind(listener);
    }

    @Override
    public Viewer bind(OnViewerDestroyListener listener) {
        return mViewerDelegate.bind(listener);
    }

    @Override
    public Context context() {
        return mViewerDelegate.context();
    }

    @Override
    public void showToast(String text) {
        mViewerDelegate.showToast(text);
    }

    @Override
    public void showToast(int resId) {
        mViewerDelegate.showToast(resId);
    }

    @Override
    public void showLoadingDialog(String msg) {
        mViewerDelegate.showLoadingDialog(msg);
    }

    @Override
    public void showLoadingDialog(int resId) {
        mViewerDelegate.showLoadingDialog(resId);
    }

    @Override
    public void cancelLoadingDialog() {
        mViewerDelegate.cancelLoadingDialog();
    }
}
