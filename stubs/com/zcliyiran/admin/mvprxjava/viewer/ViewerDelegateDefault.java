/*
 * Stand-in for the MVP library com.zcliyiran.admin.mvprxjava, which no registry serves: written
 * from the app's calls only. Toasts, one loading dialog, and the viewer's lifecycle fanned out to
 * the listeners bound to it; nothing is shown once its context is gone.
 */
package com.zcliyiran.admin.mvprxjava.viewer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.zcliyiran.admin.mvprxjava.contract.OnViewerDestroyListener;
import com.zcliyiran.admin.mvprxjava.contract.OnViewerLifecycleListener;

import java.util.ArrayList;
import java.util.List;

public class ViewerDelegateDefault implements Viewer, OnViewerLifecycleListener {

    private Context mContext;
    private ProgressDialog mLoadingDialog;
    private final List<OnViewerLifecycleListener> mLifecycleListeners = new ArrayList<>();
    private final List<OnViewerDestroyListener> mDestroyListeners = new ArrayList<>();

    public ViewerDelegateDefault(Context context) {
        mContext = context;
    }

    @Override public Viewer bind(OnViewerLifecycleListener viewerLifecycleListener) {
        if (!mLifecycleListeners.contains(viewerLifecycleListener)) {
            mLifecycleListeners.add(viewerLifecycleListener);
        }
        return this;
    }

    @Override public Viewer bind(OnViewerDestroyListener viewerDestroyListener) {
        if (!mDestroyListeners.contains(viewerDestroyListener)) {
            mDestroyListeners.add(viewerDestroyListener);
        }
        return this;
    }

    @Nullable @Override public Context context() {
        return mContext;
    }

    private boolean isAlive() {
        if (mContext == null) {
            return false;
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    @Override public void showToast(String msg) {
        if (isAlive()) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void showToast(int msgRes) {
        if (isAlive()) {
            showToast(mContext.getString(msgRes));
        }
    }

    public void toastNormalShort(String msg) {
        showToast(msg);
    }

    @Override public void showLoadingDialog(String message) {
        if (!isAlive()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mContext);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override public void showLoadingDialog(int message) {
        if (isAlive()) {
            showLoadingDialog(mContext.getString(message));
        }
    }

    @Override public void cancelLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
        }
    }

    @Override public void onViewerResume() {
        for (OnViewerLifecycleListener listener : new ArrayList<>(mLifecycleListeners)) {
            listener.onViewerResume();
        }
    }

    @Override public void onViewerPause() {
        for (OnViewerLifecycleListener listener : new ArrayList<>(mLifecycleListeners)) {
            listener.onViewerPause();
        }
    }

    @Override public void onViewerDestroy() {
        cancelLoadingDialog();
        for (OnViewerLifecycleListener listener : new ArrayList<>(mLifecycleListeners)) {
            listener.onViewerDestroy();
        }
        for (OnViewerDestroyListener listener : new ArrayList<>(mDestroyListeners)) {
            listener.onViewerDestroy();
        }
        mLifecycleListeners.clear();
        mDestroyListeners.clear();
        mLoadingDialog = null;
        mContext = null;
    }
}
