/*
 * Stand-in for the MVP library com.zcliyiran.admin.mvprxjava, which no registry serves: written
 * from the app's calls only.
 */
package com.zcliyiran.admin.mvprxjava.presenter;

import com.zcliyiran.admin.mvprxjava.contract.OnViewerDestroyListener;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface Presenter extends OnViewerDestroyListener {

    void bind(Viewer viewer);
}
