/*
 * Binds the day screen's views at runtime in the ButterKnife style. bind finds each required view
 * by id, casts it into the matching activity field, and gives the two arrows and the back image
 * debounced listeners that all forward to onViewClicked, which dispatches on the view id. The
 * unbinder keeps the three clickable views so it can remove their listeners, nulls the bound
 * fields, and throws if it is used a second time.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class HistoryWaybillDayActivity$$ViewBinder<T extends HistoryWaybillDayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method so a missing id reports everything
    // that depends on it.
    view = finder.findRequiredView(source, R.id.img_day_waybill_detail_switch_left, "field 'switchLeft' and method 'onViewClicked'");
    target.switchLeft = finder.castView(view, R.id.img_day_waybill_detail_switch_left, "field 'switchLeft'");
    // Stored separately from the field so the listener can be detached even after the field is
    // nulled.
    unbinder.switchLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.waybillDetailDate = finder.castView(finder.findRequiredView(source, R.id.tv_day_waybill_detail_date, "field 'waybillDetailDate'"), R.id.tv_day_waybill_detail_date, "field 'waybillDetailDate'");
    target.waybillDetailCount = finder.castView(finder.findRequiredView(source, R.id.tv_day_waybill_detail_count, "field 'waybillDetailCount'"), R.id.tv_day_waybill_detail_count, "field 'waybillDetailCount'");
    view = finder.findRequiredView(source, R.id.img_day_waybill_detail_switch_right, "field 'switchRight' and method 'onViewClicked'");
    target.switchRight = finder.castView(view, R.id.img_day_waybill_detail_switch_right, "field 'switchRight'");
    unbinder.switchRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waybillRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_day_waybill_recycler_view, "field 'waybillRecyclerView'"), R.id.rv_day_waybill_recycler_view, "field 'waybillRecyclerView'");
    target.pullDownRefresh = finder.castView(finder.findRequiredView(source, R.id.history_waybill_day_pull_down_refresh, "field 'pullDownRefresh'"), R.id.history_waybill_day_pull_down_refresh, "field 'pullDownRefresh'");
    // The back image is bound only to a method and has no field, so only its view is kept, for
    // removing the listener later.
    view = finder.findRequiredView(source, R.id.img_waybill_detail_day_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HistoryWaybillDayActivity> implements Unbinder {
    private T target;

    View switchLeftView;

    View switchRightView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Fails on a repeated call; target is nulled only after unbind(target) has cleared the
      // bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each stored listener and nulls each bound field; the back view has no field, so only
     * its listener is removed.
     */
    protected void unbind(T target) {
      switchLeftView.setOnClickListener(null);
      target.switchLeft = null;
      target.waybillDetailDate = null;
      target.waybillDetailCount = null;
      switchRightView.setOnClickListener(null);
      target.switchRight = null;
      target.waybillRecyclerView = null;
      target.pullDownRefresh = null;
      backView.setOnClickListener(null);
    }
  }
}
