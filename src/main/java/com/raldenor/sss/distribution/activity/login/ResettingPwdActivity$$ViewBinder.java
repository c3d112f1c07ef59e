/*
 * Connects ResettingPwdActivity's annotated fields and click handlers to views found in the given
 * source. bind looks up each required view by id, casts it and stores it in the target, and
 * attaches click listeners that call onViewClicked and back. The views that carry listeners are
 * kept in an InnerUnbinder so that unbind can detach them later. unbind works only once; a second
 * call throws.
 */
package com.raldenor.sss.distribution.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class ResettingPwdActivity$$ViewBinder<T extends ResettingPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each listener view can be recorded in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etNewPwd = finder.castView(finder.findRequiredView(source, R.id.et_resetting_pwd_new_pwd, "field 'etNewPwd'"), R.id.et_resetting_pwd_new_pwd, "field 'etNewPwd'");
    target.etCertainPwd = finder.castView(finder.findRequiredView(source, R.id.et_resetting_pwd_certain_pwd, "field 'etCertainPwd'"), R.id.et_resetting_pwd_certain_pwd, "field 'etCertainPwd'");
    View view;
    // One lookup serves both the button field and its click handler, and the description names
    // both, so an error about a missing view points to each use.
    view = finder.findRequiredView(source, R.id.btn_resetting_pwd_complete, "field 'btnResettingPwdComplete' and method 'onViewClicked'");
    target.btnResettingPwdComplete = finder.castView(view, R.id.btn_resetting_pwd_complete, "field 'btnResettingPwdComplete'");
    unbinder.completeView = view;
    // The debouncing listener filters out rapid repeat clicks before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The back layout has no field in the activity; only the unbinder keeps it, so that its
    // listener can be removed.
    view = finder.findRequiredView(source, R.id.ll_resetting_pwd_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ResettingPwdActivity> implements Unbinder {
    private T target;

    View completeView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners and clears the activity's view fields, so the views no longer reach
     * the activity.
     */
    protected void unbind(T target) {
      target.etNewPwd = null;
      target.etCertainPwd = null;
      completeView.setOnClickListener(null);
      target.btnResettingPwdComplete = null;
      backView.setOnClickListener(null);
    }
  }
}
