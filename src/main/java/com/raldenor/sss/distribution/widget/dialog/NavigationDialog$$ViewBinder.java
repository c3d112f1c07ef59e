/*
 * Connects NavigationDialog's take-photo and from-album views to its takePhoto and openAlbum
 * methods. Only click listeners are attached and no fields are set. bind returns an InnerUnbinder
 * that holds both views so unbind can detach their listeners. A second unbind throws.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class NavigationDialog$$ViewBinder<T extends NavigationDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the target method in the error that findRequiredView raises when the
    // id is absent.
    view = finder.findRequiredView(source, R.id.tv_take_photo, "method 'takePhoto'");
    unbinder.takePhotoView = view;
    // Debouncing drops repeat taps until clicks are enabled again on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_from_album, "method 'openAlbum'");
    unbinder.openAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAlbum(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NavigationDialog> implements Unbinder {
    private T target;

    View takePhotoView;

    View openAlbumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * This only detaches the listeners, because bind assigned no fields on the target.
     */
    protected void unbind(T target) {
      takePhotoView.setOnClickListener(null);
      openAlbumView.setOnClickListener(null);
    }
  }
}
