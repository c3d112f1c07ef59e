/*
 * Wires MobileVerifyActivity's annotated fields and click methods to its layout and returns an
 * Unbinder that later undoes this. bind finds each required view and casts it into the target
 * field. For the three clickable views it installs a debouncing listener that calls the matching
 * activity method. InnerUnbinder keeps those three views, so their listeners can be removed even
 * when the activity holds no field for one, as with the back image.
 */
package com.raldenor.sss.distribution.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class MobileVerifyActivity$$ViewBinder<T extends MobileVerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a missing
    // view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.mobile_verify_toolbar, "field 'mobileVerifyToolbar'");
    target.mobileVerifyToolbar = finder.castView(view, R.id.mobile_verify_toolbar, "field 'mobileVerifyToolbar'");
    view = finder.findRequiredView(source, R.id.divide, "field 'divide'");
    // No cast is needed because the field is declared as a plain View.
    target.divide = view;
    view = finder.findRequiredView(source, R.id.et_mobile_verify_tell_num, "field 'etMobileVerifyTellNum'");
    target.etMobileVerifyTellNum = finder.castView(view, R.id.et_mobile_verify_tell_num, "field 'etMobileVerifyTellNum'");
    view = finder.findRequiredView(source, R.id.et_mobile_verify_code, "field 'etMobileVerifyCode'");
    target.etMobileVerifyCode = finder.castView(view, R.id.et_mobile_verify_code, "field 'etMobileVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_mobile_verify_get_code, "field 'tvMobileVerifyGetCode' and method 'getVerifyCodeClick'");
    target.tvMobileVerifyGetCode = finder.castView(view, R.id.tv_mobile_verify_get_code, "field 'tvMobileVerifyGetCode'");
    unbinder.getVerifyCodeView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the next frame after a
    // handled one, so a quick double tap sends only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mobile_verify_next_step, "field 'btnMobileVerifyNextStep' and method 'nextStepClick'");
    target.btnMobileVerifyNextStep = finder.castView(view, R.id.btn_mobile_verify_next_step, "field 'btnMobileVerifyNextStep'");
    unbinder.nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStepClick();
      }
    });
    // The back image has no field, so only the view is kept here for detaching its listener.
    view = finder.findRequiredView(source, R.id.img_mobile_verify_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MobileVerifyActivity> implements Unbinder {
    private T target;

    View getVerifyCodeView;

    View nextStepView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached and fields nulled so that, after teardown, the binding no longer ties
     * the activity and its views together.
     */
    protected void unbind(T target) {
      target.mobileVerifyToolbar = null;
      target.divide = null;
      target.etMobileVerifyTellNum = null;
      target.etMobileVerifyCode = null;
      getVerifyCodeView.setOnClickListener(null);
      target.tvMobileVerifyGetCode = null;
      nextStepView.setOnClickListener(null);
      target.btnMobileVerifyNextStep = null;
      backView.setOnClickListener(null);
    }
  }
}
