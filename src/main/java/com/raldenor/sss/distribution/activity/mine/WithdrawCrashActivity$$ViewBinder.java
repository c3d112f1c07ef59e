/*
 * Connects WithdrawCrashActivity to its layout. bind looks up each required view by id in source,
 * casts it into the activity's field, and hooks the clickable views to backClick, submitClick or
 * onViewClicked. The clickable views are also kept in an InnerUnbinder, which bind returns, so
 * that a later unbind can drop those listeners and clear the fields. unbind works once; a second
 * call throws.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

/**
 * T is the activity type whose fields and click methods are filled in.
 */
public class WithdrawCrashActivity$$ViewBinder<T extends com.raldenor.sss.distribution.activity.mine.WithdrawCrashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.alipayAccount = finder.castView(finder.findRequiredView(source, R.id.tv_alipay_account, "field 'alipayAccount'"), R.id.tv_alipay_account, "field 'alipayAccount'");
    target.tvWithdrawTip = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_tip, "field 'tvWithdrawTip'"), R.id.tv_withdraw_tip, "field 'tvWithdrawTip'");
    target.etWithdrawMoney = finder.castView(finder.findRequiredView(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'"), R.id.et_withdraw_money, "field 'etWithdrawMoney'");
    View view;
    // The delete icon serves both as the imgDelWithdrawCount field and as a backClick trigger, so
    // one lookup feeds both.
    view = finder.findRequiredView(source, R.id.img_del_withdraw_count, "field 'imgDelWithdrawCount' and method 'backClick'");
    target.imgDelWithdrawCount = finder.castView(view, R.id.img_del_withdraw_count, "field 'imgDelWithdrawCount'");
    unbinder.delView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly before calling doClick;
    // backClick receives the view so it can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    target.moneyNotEnough = finder.castView(finder.findRequiredView(source, R.id.tv_money_not_enough, "field 'moneyNotEnough'"), R.id.tv_money_not_enough, "field 'moneyNotEnough'");
    target.rlWithdrawCount = finder.castView(finder.findRequiredView(source, R.id.rl_withdraw_count, "field 'rlWithdrawCount'"), R.id.rl_withdraw_count, "field 'rlWithdrawCount'");
    view = finder.findRequiredView(source, R.id.btn_withdraw_crash_submit, "field 'withdrawCrashSubmit' and method 'submitClick'");
    target.withdrawCrashSubmit = finder.castView(view, R.id.btn_withdraw_crash_submit, "field 'withdrawCrashSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // submitClick takes no view argument, so the clicked view is not passed on.
        target.submitClick();
      }
    });
    target.receiveAccount = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_receive_account, "field 'receiveAccount'"), R.id.tv_withdraw_receive_account, "field 'receiveAccount'");
    target.withdrawCount = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_count, "field 'withdrawCount'"), R.id.tv_withdraw_count, "field 'withdrawCount'");
    view = finder.findRequiredView(source, R.id.btn_withdraw_crash_success_confirm, "field 'SuccessConfirm' and method 'onViewClicked'");
    target.SuccessConfirm = finder.castView(view, R.id.btn_withdraw_crash_success_confirm, "field 'SuccessConfirm'");
    unbinder.successConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.successPage = finder.castView(finder.findRequiredView(source, R.id.ll_withdraw_success_page, "field 'successPage'"), R.id.ll_withdraw_success_page, "field 'successPage'");
    target.bankN = finder.castView(finder.findRequiredView(source, R.id.bank_name, "field 'bankN'"), R.id.bank_name, "field 'bankN'");
    // The back icon has no field in the activity; it is found only to attach backClick, and it is
    // kept so unbind can detach that listener.
    view = finder.findRequiredView(source, R.id.img_withdraw_crash_back, "method 'backClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Returns the holder that bind fills with the clickable views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.raldenor.sss.distribution.activity.mine.WithdrawCrashActivity> implements Unbinder {
    /**
     * Cleared after the first unbind, so a null here marks the bindings as gone.
     */
    private T target;

    /**
     * delView, submitView, successConfirmView and backView are the views carrying listeners, kept
     * so unbind can remove them.
     */
    View delView;

    View submitView;

    View successConfirmView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field of the activity and removes the four click listeners, in the same
     * order bind set them.
     */
    protected void unbind(T target) {
      target.alipayAccount = null;
      target.tvWithdrawTip = null;
      target.etWithdrawMoney = null;
      delView.setOnClickListener(null);
      target.imgDelWithdrawCount = null;
      target.moneyNotEnough = null;
      target.rlWithdrawCount = null;
      submitView.setOnClickListener(null);
      target.withdrawCrashSubmit = null;
      target.receiveAccount = null;
      target.withdrawCount = null;
      successConfirmView.setOnClickListener(null);
      target.SuccessConfirm = null;
      target.successPage = null;
      target.bankN = null;
      backView.setOnClickListener(null);
    }
  }
}
