/*
 * Connects LoginActivity's account and password inputs, visibility toggle, login button and
 * register and forgot-password texts to its fields, and sends taps on the last four to
 * onViewClicked through debouncing listeners. Each clickable view is also kept in the
 * InnerUnbinder, the only way to remove those listeners later; the two inputs get fields only.
 * Calling unbind on the returned object clears every listener and field, and a second call throws.
 */
package com.raldenor.sss.distribution.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored in it as soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView reports the named field if the id is missing from the layout, and castView
    // does so if the view has the wrong type.
    target.etLoginAccount = finder.castView(finder.findRequiredView(source, R.id.et_login_account, "field 'etLoginAccount'"), R.id.et_login_account, "field 'etLoginAccount'");
    target.etLoginPwd = finder.castView(finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'"), R.id.et_login_pwd, "field 'etLoginPwd'");
    View view;
    // The same View is used three times: cast into the field, saved in the unbinder and given the
    // listener.
    view = finder.findRequiredView(source, R.id.img_pwd_isVisible, "field 'imgPwdIsVisible' and method 'onViewClicked'");
    target.imgPwdIsVisible = finder.castView(view, R.id.img_pwd_isVisible, "field 'imgPwdIsVisible'");
    unbinder.imgPwdView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread's next
    // pass, so a double tap on login reaches initLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    unbinder.forgetPwdView = view;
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

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View imgPwdView;

    View loginView;

    View registerView;

    View forgetPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind: each listener is removed from its saved view before the matching field is set
     * to null.
     */
    protected void unbind(final T target) {
      target.etLoginAccount = null;
      target.etLoginPwd = null;
      imgPwdView.setOnClickListener(null);
      target.imgPwdIsVisible = null;
      loginView.setOnClickListener(null);
      target.btnLogin = null;
      registerView.setOnClickListener(null);
      target.tvRegister = null;
      forgetPwdView.setOnClickListener(null);
      target.tvForgetPwd = null;
    }
  }
}
