/*
 * Wires RegisterActivity's annotated fields to its layout and routes four clickable views to the
 * single onViewClicked method, passing the clicked view so the activity can branch on its id. bind
 * finds each required view, casts it into its field and installs a debouncing listener.
 * InnerUnbinder keeps the four clicked views so unbind can detach their listeners, including the
 * back image, which has no field.
 */
package com.raldenor.sss.distribution.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is missing, so a layout mismatch
    // shows up as soon as binding runs.
    view = finder.findRequiredView(source, R.id.et_register_account, "field 'etRegisterAccount'");
    target.etRegisterAccount = finder.castView(view, R.id.et_register_account, "field 'etRegisterAccount'");
    view = finder.findRequiredView(source, R.id.et_register_verify_code, "field 'etRegisterVerifyCode'");
    target.etRegisterVerifyCode = finder.castView(view, R.id.et_register_verify_code, "field 'etRegisterVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_register_next_step, "field 'btnRegisterNextStep' and method 'onViewClicked'");
    target.btnRegisterNextStep = finder.castView(view, R.id.btn_register_next_step, "field 'btnRegisterNextStep'");
    unbinder.nextStepView = view;
    // The debouncing listener ignores clicks arriving before the next frame after a handled one,
    // so a double tap on next step opens the account screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, since onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_has_account_login, "field 'tvRegisterHasAccountLogin' and method 'onViewClicked'");
    target.tvRegisterHasAccountLogin = finder.castView(view, R.id.tv_register_has_account_login, "field 'tvRegisterHasAccountLogin'");
    unbinder.hasAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_click_get_verify_code, "field 'getVerifyCode' and method 'onViewClicked'");
    target.getVerifyCode = finder.castView(view, R.id.tv_click_get_verify_code, "field 'getVerifyCode'");
    unbinder.getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is kept only in the unbinder, because the activity declares no field for it.
    view = finder.findRequiredView(source, R.id.img_register_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View nextStepView;

    View hasAccountLoginView;

    View getVerifyCodeView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, so the activity's views no longer reach
     * the activity after teardown.
     */
    protected void unbind(T target) {
      target.etRegisterAccount = null;
      target.etRegisterVerifyCode = null;
      nextStepView.setOnClickListener(null);
      target.btnRegisterNextStep = null;
      hasAccountLoginView.setOnClickListener(null);
      target.tvRegisterHasAccountLogin = null;
      getVerifyCodeView.setOnClickListener(null);
      target.getVerifyCode = null;
      backView.setOnClickListener(null);
    }
  }
}
