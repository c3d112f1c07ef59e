/*
 * Connects ModifyWithdrawPwdActivity's annotated fields and click handler to the views found in
 * source, and returns an Unbinder that undoes this. Each view is looked up with findRequiredView
 * and cast to the field's type. Both buttons call onViewClicked through DebouncingOnClickListener,
 * which drops rapid repeated clicks. InnerUnbinder keeps the two clicked views, which are not
 * fields, so it can remove their listeners later.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class ModifyWithdrawPwdActivity$$ViewBinder<T extends ModifyWithdrawPwdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description is only used in the error raised when the id is missing or the view
    // has the wrong type.
    target.withdrawPwdTip = finder.castView(finder.findRequiredView(source, R.id.tv_set_withdraw_pwd_tips, "field 'withdrawPwdTip'"), R.id.tv_set_withdraw_pwd_tips, "field 'withdrawPwdTip'");
    target.pwdFrame = finder.castView(finder.findRequiredView(source, R.id.pf_pwd_frame, "field 'pwdFrame'"), R.id.pf_pwd_frame, "field 'pwdFrame'");
    target.modifySuccessPage = finder.castView(finder.findRequiredView(source, R.id.modify_withdraw_pwd_success, "field 'modifySuccessPage'"), R.id.modify_withdraw_pwd_success, "field 'modifySuccessPage'");
    target.callKefu = finder.castView(finder.findRequiredView(source, R.id.tv_call_kefu, "field 'callKefu'"), R.id.tv_call_kefu, "field 'callKefu'");
    unbinder.backView = finder.findRequiredView(source, R.id.img_modify_withdraw_pwd_back, "method 'onViewClicked'");
    unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.confirmView = finder.findRequiredView(source, R.id.btn_set_withdraw_pwd_confirm, "method 'onViewClicked'");
    unbinder.confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ModifyWithdrawPwdActivity> implements Unbinder {
    private T target;

    View confirmView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is nulled right after, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.withdrawPwdTip = null;
      target.pwdFrame = null;
      target.modifySuccessPage = null;
      target.callKefu = null;

      // Removing the listeners stops the back and confirm views from calling into the activity
      // after unbinding.
      backView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }
  }
}
