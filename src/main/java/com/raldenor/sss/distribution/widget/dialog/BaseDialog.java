/*
 * Wraps an Android Dialog so it can act as a Viewer by forwarding every Viewer call to one
 * ViewerDelegateDefault. These calls cover listener binding, context lookup, toasts and loading
 * dialogs. Each constructor creates the delegate right after the Dialog is built, so it exists
 * before any window callback runs. Attaching the dialog's window counts as a resume and detaching
 * it as a destroy, which is how listeners passed to bind learn when the dialog appears and goes
 * away.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;

import com.zcliyiran.admin.mvprxjava.contract.OnViewerDestroyListener;
import com.zcliyiran.admin.mvprxjava.contract.OnViewerLifecycleListener;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;
import com.zcliyiran.admin.mvprxjava.viewer.ViewerDelegateDefault;

public class BaseDialog extends Dialog implements Viewer {
    /**
     * Created once per instance in initialize and never replaced; every Viewer method and both
     * window callbacks dereference it.
     */
    protected ViewerDelegateDefault mViewerDelegate;

    public BaseDialog(@NonNull Context context) {
        super(context);
        initialize();
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initialize();
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initialize();
    }

    private void initialize() {
        mViewerDelegate = new ViewerDelegateDefault(getContext());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after the superclass call, so the window is already attached when the delegate
        // treats the viewer as resumed.
        mViewerDelegate.onViewerResume();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching counts as the end of the viewer's life, so a dialog that is dismissed and
        // shown again sends destroy and then resume to the same delegate.
        mViewerDelegate.onViewerDestroy();
    }

    @Override
    public Viewer bind(OnViewerLifecycleListener lifecycleListener) {
        return mViewerDelegate.bind(lifecycleListener);
    }

    @Override
    public Viewer bind(OnViewerDestroyListener destroyListener) {
        return mViewerDelegate.bind(destroyListener);
    }

    @Override
    public Context context() {
        return mViewerDelegate.context();
    }

    @Override
    public void showToast(String msg) {
        mViewerDelegate.showToast(msg);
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
