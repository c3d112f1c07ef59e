/*
 * Stand-in for the MVP library com.zcliyiran.admin.mvprxjava, which no registry serves: written
 * from the app's calls only. Every request attached here is disposed when the bound viewer is
 * destroyed.
 */
package com.zcliyiran.admin.mvprxjava.presenter;

import com.zcliyiran.admin.mvprxjava.contract.OnViewerDestroyListener;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxBasePresenter implements Presenter {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override public void bind(Viewer viewer) {
        viewer.bind((OnViewerDestroyListener) this);
    }

    protected void attachDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override public void onViewerDestroy() {
        mDisposables.clear();
    }
}
