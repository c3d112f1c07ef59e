/*
 * Makes an AppCompat dialog fragment act as a Viewer by handing every Viewer call to a
 * ViewerDelegateDefault, and bind returns whatever the delegate returns. The fragment's resume,
 * pause and destroy callbacks go to the same delegate after the framework's own handling.
 */
package com.raldenor.sss.distribution.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;

import com.zcliyiran.admin.mvprxjava.contract.OnViewerDestroyListener;
import com.zcliyiran.admin.mvprxjava.contract.OnViewerLifecycleListener;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;
import com.zcliyiran.admin.mvprxjava.viewer.ViewerDelegateDefault;

public class BaseDialogFragment extends AppCompatDialogFragment implements Viewer {

    /**
     * Set only in onCreate, so any Viewer method, including context and showToast, that is called
     * before onCreate meets a null field.
     */
    protected ViewerDelegateDefault mViewerDelegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewerDelegate = new ViewerDelegateDefault(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewerDelegate.onViewerResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewerDelegate.onViewerPause();
    }

    /**
     * super.onDestroy runs first, so the delegate hears of destruction only after the framework's
     * own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewerDelegate.onViewerDestroy();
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
