/*
 * Binds FeedBackActivity's text field and back button, and sends clicks on the back button and the
 * submit button to the same onViewClicked, which tells them apart by view id. Both clickable views
 * are kept on InnerUnbinder so unbind can detach their listeners. unbind also clears the fields
 * and may run only once.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'feedbackContent'");
    target.feedbackContent = finder.castView(view, R.id.et_feedback_content, "field 'feedbackContent'");
    view = finder.findRequiredView(source, R.id.img_feedback_back, "field 'feedbackBack' and method 'onViewClicked'");
    target.feedbackBack = finder.castView(view, R.id.img_feedback_back, "field 'feedbackBack'");
    unbinder.feedbackBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field, only a click handler, so it is looked up by id and kept
    // solely for unbinding.
    view = finder.findRequiredView(source, R.id.btn_submit_feedback, "method 'onViewClicked'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
    private T target;

    View feedbackBackView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.feedbackContent = null;
      feedbackBackView.setOnClickListener(null);
      target.feedbackBack = null;
      // The submit button has no field to clear; removing its listener is the only cleanup it
      // needs.
      submitView.setOnClickListener(null);
    }
  }
}
