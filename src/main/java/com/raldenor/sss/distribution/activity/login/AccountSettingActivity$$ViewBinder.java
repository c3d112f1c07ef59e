/*
 * Wires AccountSettingActivity's views to its fields and its click handler, and later undoes that
 * wiring. bind looks up each view by id, casts it into the matching activity field, and for each
 * clickable view stores the View in an InnerUnbinder and attaches a debouncing listener that
 * forwards to onViewClicked. The returned InnerUnbinder is the only record of those listener
 * views, so it must be kept to clear them, and its unbind may run only once.
 */
package com.raldenor.sss.distribution.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class AccountSettingActivity$$ViewBinder<T extends AccountSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found; a subclass can override createUnbinder to supply its own.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is missing from the bound layout, and
    // castView fails if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.btn_account_setting_complete, "field 'btnAccountSettingComplete' and method 'onViewClicked'");
    target.btnAccountSettingComplete = finder.castView(view, R.id.btn_account_setting_complete, "field 'btnAccountSettingComplete'");
    unbinder.completeView = view;
    // The debouncing listener drops further clicks until the main thread's next pass, so a quick
    // double tap on complete reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_setting_service_protocol, "field 'tvAccountSettingServiceProtocol' and method 'onViewClicked'");
    target.tvAccountSettingServiceProtocol = finder.castView(view, R.id.tv_account_setting_service_protocol, "field 'tvAccountSettingServiceProtocol'");
    unbinder.serviceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_setting_secret_policy, "field 'tvAccountSettingSecretPolicy' and method 'onViewClicked'");
    target.tvAccountSettingSecretPolicy = finder.castView(view, R.id.tv_account_setting_secret_policy, "field 'tvAccountSettingSecretPolicy'");
    unbinder.secretPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two password inputs get fields but no listener, so the unbinder keeps no reference to
    // them.
    target.etLoginPwd = finder.castView(finder.findRequiredView(source, R.id.et_account_set_login_pwd, "field 'etLoginPwd'"), R.id.et_account_set_login_pwd, "field 'etLoginPwd'");
    target.etConfirmPwd = finder.castView(finder.findRequiredView(source, R.id.et_account_set_confirm_pwd, "field 'etConfirmPwd'"), R.id.et_account_set_confirm_pwd, "field 'etConfirmPwd'");
    // The back view has no activity field; only the unbinder holds it, so its listener can still
    // be removed later.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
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
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AccountSettingActivity> implements Unbinder {
    private T target;

    View completeView;

    View serviceProtocolView;

    View secretPolicyView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call throws here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      completeView.setOnClickListener(null);
      target.btnAccountSettingComplete = null;
      serviceProtocolView.setOnClickListener(null);
      target.tvAccountSettingServiceProtocol = null;
      secretPolicyView.setOnClickListener(null);
      target.tvAccountSettingSecretPolicy = null;
      target.etLoginPwd = null;
      target.etConfirmPwd = null;
      backView.setOnClickListener(null);
    }
  }
}
