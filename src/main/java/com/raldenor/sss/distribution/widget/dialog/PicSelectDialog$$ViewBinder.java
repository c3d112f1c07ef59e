/*
 * Routes PicSelectDialog's take-photo and from-album taps to its takePhoto and openAlbum methods.
 * bind finds each view in source, attaches a debouncing click listener, and records the view on an
 * InnerUnbinder. Calling unbind on that object once detaches both listeners. A second call throws,
 * because target has been set to null.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class PicSelectDialog$$ViewBinder<T extends PicSelectDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is absent, findRequiredView fails and its error message names the takePhoto
    // method.
    view = finder.findRequiredView(source, R.id.tv_take_photo, "method 'takePhoto'");
    unbinder.takePhotoView = view;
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

  /**
   * Subclass binders can override this to return an InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PicSelectDialog> implements Unbinder {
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
     * No fields were assigned by bind, so clearing the two listeners is all that is needed.
     */
    protected void unbind(T target) {
      takePhotoView.setOnClickListener(null);
      openAlbumView.setOnClickListener(null);
    }
  }
}
