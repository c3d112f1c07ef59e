/*
 * Stand-in for the MVP library com.zcliyiran.admin.mvprxjava, which no registry serves: written
 * from the app's calls only.
 */
package com.zcliyiran.admin.mvprxjava.contract;

public interface OnViewerDestroyListener {

    void onViewerDestroy();
}
