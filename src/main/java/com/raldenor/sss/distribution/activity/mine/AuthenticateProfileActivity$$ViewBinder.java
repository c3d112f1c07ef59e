/*
 * Connects AuthenticateProfileActivity's name and ID card fields and its back handler to views
 * found in the given source. bind stores the two TextViews in the target and sets a debouncing
 * click listener on the back image that calls onViewClicked. The InnerUnbinder keeps that image so
 * unbind can remove the listener and clear the fields, and it may be used only once.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class AuthenticateProfileActivity$$ViewBinder<T extends AuthenticateProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.name = finder.castView(finder.findRequiredView(source, R.id.tv_authenticate_profile_name, "field 'name'"), R.id.tv_authenticate_profile_name, "field 'name'");
    target.idCard = finder.castView(finder.findRequiredView(source, R.id.tv_authenticate_profile_id_card, "field 'idCard'"), R.id.tv_authenticate_profile_id_card, "field 'idCard'");
    View view;
    // The back image is needed only for its click handler, so it is kept in the unbinder and not
    // in the activity.
    view = finder.findRequiredView(source, R.id.img_authenticate_profile_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AuthenticateProfileActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call fails here and not with a
      // null dereference later.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the text fields and detaches the back listener, so the views no longer hold a path to
     * the activity.
     */
    protected void unbind(T target) {
      target.name = null;
      target.idCard = null;
      backView.setOnClickListener(null);
    }
  }
}
