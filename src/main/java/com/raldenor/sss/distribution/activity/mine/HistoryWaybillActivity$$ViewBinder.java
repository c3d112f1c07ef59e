/*
 * Binds the calendar screen's views at runtime in the ButterKnife style. bind looks up each
 * required view by id, casts it and stores it in the activity's field, then attaches a debounced
 * click listener to the back image that calls backClick. The returned unbinder keeps the clicked
 * view so that unbind can detach its listener and null the fields; it can only be used once.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class HistoryWaybillActivity$$ViewBinder<T extends HistoryWaybillActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is absent, naming both the field and
    // the click method that depend on it.
    view = finder.findRequiredView(source, R.id.img_feedback_back, "field 'imgFeedbackBack' and method 'backClick'");
    target.imgFeedbackBack = finder.castView(view, R.id.img_feedback_back, "field 'imgFeedbackBack'");
    // Kept on the unbinder so the listener can still be removed after the field itself has been
    // nulled.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.calendarView = finder.castView(finder.findRequiredView(source, R.id.calendar_view, "field 'calendarView'"), R.id.calendar_view, "field 'calendarView'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HistoryWaybillActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws; target is nulled only after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.imgFeedbackBack = null;
      target.toolbar = null;
      target.calendarView = null;
    }
  }
}
