/*
 * Copies the four TextViews of a list row into MyRemainMoneyAdapter.ViewHolder when
 * ButterKnife.bind runs in the holder's constructor, and returns an Unbinder that later clears
 * them. bind looks up each view under source by id and casts it to the field's type. The quoted
 * field names appear only in the error raised when a view is absent or has the wrong type.
 */
package com.raldenor.sss.distribution.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class MyRemainMoneyAdapter$ViewHolder$$ViewBinder<T extends com.raldenor.sss.distribution.adapter.MyRemainMoneyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_remain_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_item_remain_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_item_remain_create_time, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.tv_item_remain_create_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.tv_item_remain_money, "field 'money'");
    target.money = finder.castView(view, R.id.tv_item_remain_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tv_item_remain_waybill_num, "field 'dispatchNumber'");
    target.dispatchNumber = finder.castView(view, R.id.tv_item_remain_waybill_num, "field 'dispatchNumber'");
    return unbinder;
  }

  /**
   * A subclass can override this hook to return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.raldenor.sss.distribution.adapter.MyRemainMoneyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once: the target reference is dropped afterwards, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.createTime = null;
      target.money = null;
      target.dispatchNumber = null;
    }
  }
}
