/*
 * Wires SetWithdrawCrashPwdActivity's annotated fields and click handler to its layout. bind looks
 * up each view by id, casts it into the matching target field, and gives the three clickable views
 * debouncing listeners that all route to onViewClicked. Those three views are also kept in the
 * returned unbinder, so unbind can detach their listeners and null every bound field.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class SetWithdrawCrashPwdActivity$$ViewBinder<T extends com.raldenor.sss.distribution.activity.mine.SetWithdrawCrashPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SetWithdrawCrashPwdActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so layout and fields must stay in step.
    view = finder.findRequiredView(source, R.id.tip, "field 'setPwdTips'");
    target.setPwdTips = finder.castView(view, R.id.tip, "field 'setPwdTips'");
    view = finder.findRequiredView(source, R.id.et_set_withdraw_tell_num, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.et_set_withdraw_tell_num, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.et_set_withdraw_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_set_withdraw_verify_code, "field 'etVerifyCode'");
    // This view is both a field and a click source, so it is stored for unbind as well as assigned
    // to the target.
    view = finder.findRequiredView(source, R.id.tv_set_withdraw_get_code, "field 'getVerifyCode' and method 'onViewClicked'");
    target.getVerifyCode = finder.castView(view, R.id.tv_set_withdraw_get_code, "field 'getVerifyCode'");
    unbinder.getVerifyCodeView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the tapped view,
    // and onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewStub_input_pwd, "field 'viewStubInputPwd'");
    target.viewStubInputPwd = finder.castView(view, R.id.viewStub_input_pwd, "field 'viewStubInputPwd'");
    view = finder.findRequiredView(source, R.id.viewStub_set_pwd_success, "field 'viewStubSetPwdSuccess'");
    target.viewStubSetPwdSuccess = finder.castView(view, R.id.viewStub_set_pwd_success, "field 'viewStubSetPwdSuccess'");
    // The back image and verification confirm button are bound for clicks only and have no target
    // field. Only the unbinder keeps them.
    view = finder.findRequiredView(source, R.id.img_part_time_sale_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_set_withdraw_verify_confirm, "method 'onViewClicked'");
    unbinder.verifyConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder carrying extra references.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus every view that received a listener. Views bound only as fields need no
   * entry here.
   */
  protected static class InnerUnbinder<T extends com.raldenor.sss.distribution.activity.mine.SetWithdrawCrashPwdActivity> implements Unbinder {
    private T target;

    View getVerifyCodeView;

    View backView;

    View verifyConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.setPwdTips = null;
      target.phoneNumber = null;
      target.etVerifyCode = null;
      // Listeners are removed before the references are dropped so the views no longer call back
      // into the activity.
      getVerifyCodeView.setOnClickListener(null);
      target.getVerifyCode = null;
      target.viewStubInputPwd = null;
      target.viewStubSetPwdSuccess = null;
      backView.setOnClickListener(null);
      verifyConfirmView.setOnClickListener(null);
    }
  }
}
