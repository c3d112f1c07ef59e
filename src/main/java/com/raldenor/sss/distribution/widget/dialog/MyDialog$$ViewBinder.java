/*
 * Binds MyDialog's title, content, cancel and confirm views to its fields and sends the two button
 * taps to its cancel and confirm methods. bind looks up each view in source, stores it on the
 * target, attaches click listeners to the buttons, and returns an InnerUnbinder that keeps the
 * button views. Calling that unbinder's unbind later clears the fields and detaches both
 * listeners.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class MyDialog$$ViewBinder<T extends MyDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error that quotes this description when the id is missing from
    // source. castView does the same if the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.tv_my_dialog_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_my_dialog_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_my_dialog_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_my_dialog_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.btn_my_dialog_cancel, "field 'cancel' and method 'cancel'");
    target.cancel = finder.castView(view, R.id.btn_my_dialog_cancel, "field 'cancel'");
    // The unbinder keeps the button view itself, so unbind can still detach the listener after
    // target.cancel has been set to null.
    unbinder.cancelView = view;
    // The debouncing listener ignores repeat taps until the main thread enables clicks again, so a
    // fast double tap calls cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_my_dialog_confirm, "field 'confirm' and method 'confirm'");
    target.confirm = finder.castView(view, R.id.btn_my_dialog_confirm, "field 'confirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    return unbinder;
  }

  /**
   * This protected hook lets a binder for a subclass return an InnerUnbinder that overrides
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyDialog> implements Unbinder {
    private T target;

    View cancelView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.content = null;
      cancelView.setOnClickListener(null);
      target.cancel = null;
      confirmView.setOnClickListener(null);
      target.confirm = null;
    }
  }
}
