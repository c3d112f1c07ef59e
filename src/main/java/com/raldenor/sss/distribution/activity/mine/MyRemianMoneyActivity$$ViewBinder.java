/*
 * Connects MyRemianMoneyActivity's annotated fields and four click handlers to the views found in
 * source, and returns an Unbinder that undoes this. Each required view is looked up with
 * findRequiredView, which fails with the quoted description if the id is missing, and is cast to
 * its field type. Every click goes through DebouncingOnClickListener, which drops rapid repeated
 * clicks before calling the matching activity method. InnerUnbinder keeps every clicked view,
 * including the date icon that has no field, so their listeners can be removed even after the
 * activity's fields are nulled.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class MyRemianMoneyActivity$$ViewBinder<T extends MyRemianMoneyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // For an id that is both a field and a click target, the view is found once, kept in the
    // unbinder and then cast into the field, so both share one object.
    unbinder.backView = finder.findRequiredView(source, R.id.img_remain_money_back, "field 'imgRemainMoneyBack' and method 'backClick'");
    target.imgRemainMoneyBack = finder.castView(unbinder.backView, R.id.img_remain_money_back, "field 'imgRemainMoneyBack'");
    unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // backClick takes no arguments, so the clicked view is not passed along, unlike the single
        // onViewClicked(View) handler in the password screen.
        target.backClick();
      }
    });
    target.remainMoney = finder.castView(finder.findRequiredView(source, R.id.tv_remain_money, "field 'remainMoney'"), R.id.tv_remain_money, "field 'remainMoney'");
    unbinder.withdrawCrashView = finder.findRequiredView(source, R.id.tv_remain_money_crash, "field 'withdrawCrash' and method 'withdrawClick'");
    target.withdrawCrash = finder.castView(unbinder.withdrawCrashView, R.id.tv_remain_money_crash, "field 'withdrawCrash'");
    unbinder.withdrawCrashView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.withdrawClick();
      }
    });
    unbinder.withdrawCrashRecordView = finder.findRequiredView(source, R.id.tv_remain_money_crash_record, "field 'withdrawCrashRecord' and method 'withdrawRecordClick'");
    target.withdrawCrashRecord = finder.castView(unbinder.withdrawCrashRecordView, R.id.tv_remain_money_crash_record, "field 'withdrawCrashRecord'");
    unbinder.withdrawCrashRecordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.withdrawRecordClick();
      }
    });
    target.frozenMoney = finder.castView(finder.findRequiredView(source, R.id.tv_frozen_money, "field 'frozenMoney'"), R.id.tv_frozen_money, "field 'frozenMoney'");
    target.payAndReceiptsList = finder.castView(finder.findRequiredView(source, R.id.rv_remain_money_pay_receipts, "field 'payAndReceiptsList'"), R.id.rv_remain_money_pay_receipts, "field 'payAndReceiptsList'");
    target.pullDownRefresh = finder.castView(finder.findRequiredView(source, R.id.pull_down_refresh, "field 'pullDownRefresh'"), R.id.pull_down_refresh, "field 'pullDownRefresh'");
    // The date icon is bound only for its click, so the view is kept solely in the unbinder, for
    // clearing its listener later.
    unbinder.dateView = finder.findRequiredView(source, R.id.img_remain_money_select_date, "method 'onViewClicked'");
    unbinder.dateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the clicked views separately from the activity fields because unbind nulls those fields
   * but still needs the views to remove listeners.
   */
  protected static class InnerUnbinder<T extends MyRemianMoneyActivity> implements Unbinder {
    private T target;

    View backView;

    View withdrawCrashView;

    View withdrawCrashRecordView;

    View dateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is nulled right after, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // After this method runs, every bound field of the activity is null, so activity code that
      // touches them after unbinding would throw NullPointerException.
      backView.setOnClickListener(null);
      target.imgRemainMoneyBack = null;
      target.remainMoney = null;
      withdrawCrashView.setOnClickListener(null);
      target.withdrawCrash = null;
      withdrawCrashRecordView.setOnClickListener(null);
      target.withdrawCrashRecord = null;
      target.frozenMoney = null;
      target.payAndReceiptsList = null;
      target.pullDownRefresh = null;

      // Removing the date icon's listener stops a late tap from opening the picker on an unbound
      // activity.
      dateView.setOnClickListener(null);
    }
  }
}
