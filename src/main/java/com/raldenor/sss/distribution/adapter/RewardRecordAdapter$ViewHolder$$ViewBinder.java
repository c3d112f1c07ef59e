/*
 * Fills the three text fields of a RewardRecordAdapter.ViewHolder from a row view and clears them
 * again. bind looks up each view by id and returns an InnerUnbinder holding the holder. Calling
 * unbind on it nulls the same fields, and a second call throws.
 */
package com.raldenor.sss.distribution.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class RewardRecordAdapter$ViewHolder$$ViewBinder<T extends RewardRecordAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, and castView casts each found
   * view to TextView, the field type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rewordMobile = finder.castView(finder.findRequiredView(source, R.id.tv_item_reword_mobile, "field 'rewordMobile'"), R.id.tv_item_reword_mobile, "field 'rewordMobile'");
    target.rewordDate = finder.castView(finder.findRequiredView(source, R.id.tv_item_reword_date, "field 'rewordDate'"), R.id.tv_item_reword_date, "field 'rewordDate'");
    target.rewordMoney = finder.castView(finder.findRequiredView(source, R.id.tv_item_reword_money, "field 'rewordMoney'"), R.id.tv_item_reword_money, "field 'rewordMoney'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RewardRecordAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check makes unbind single-use: after the first call the target is dropped, and
     * later calls throw IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set, so the holder stops referencing the row's views.
     */
    protected void unbind(T target) {
      target.rewordMobile = null;
      target.rewordDate = null;
      target.rewordMoney = null;
    }
  }
}
