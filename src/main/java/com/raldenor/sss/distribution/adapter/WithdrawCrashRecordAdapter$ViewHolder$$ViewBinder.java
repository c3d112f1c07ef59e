/*
 * Connects a WithdrawCrashRecordAdapter.ViewHolder to its three text views. bind finds each
 * required view by id in source, casts it to TextView and stores it on the holder, then returns an
 * InnerUnbinder that can later clear those fields once.
 */
package com.raldenor.sss.distribution.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class WithdrawCrashRecordAdapter$ViewHolder$$ViewBinder<T extends WithdrawCrashRecordAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * A view that is absent or not a TextView stops binding with an error that names the field;
   * fields set before it stay set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    WithdrawCrashRecordAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_withdraw_account, "field 'accountName'");
    target.accountName = finder.<TextView>castView(view, R.id.tv_item_withdraw_account, "field 'accountName'");
    view = finder.findRequiredView(source, R.id.tv_item_withdraw_date, "field 'withdrawDate'");
    target.withdrawDate = finder.<TextView>castView(view, R.id.tv_item_withdraw_date, "field 'withdrawDate'");
    view = finder.findRequiredView(source, R.id.tv_item_withdraw_money, "field 'money'");
    target.money = finder.<TextView>castView(view, R.id.tv_item_withdraw_money, "field 'money'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WithdrawCrashRecordAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared holder marks this unbinder as spent, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind assigns.
     */
    protected void unbind(T target) {
      target.accountName = null;
      target.withdrawDate = null;
      target.money = null;
    }
  }
}
