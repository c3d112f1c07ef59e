/*
 * Stand-in for the MVP library com.zcliyiran.admin.mvprxjava, which no registry serves: written
 * from the app's calls only.
 */
package com.zcliyiran.admin.mvprxjava.viewer;

import android.content.Context;
import android.support.annotation.Nullable;

import com.zcliyiran.admin.mvprxjava.contract.OnViewerDestroyListener;
import com.zcliyiran.admin.mvprxjava.contract.OnViewerLifecycleListener;

public interface Viewer {

    Viewer bind(OnViewerLifecycleListener viewerLifecycleListener);

    Viewer bind(OnViewerDestroyListener viewerDestroyListener);

    @Nullable Context context();

    void showToast(String msg);

    void showToast(int msgRes);

    void showLoadingDialog(String message);

    void showLoadingDialog(int message);

    void cancelLoadingDialog();
}
