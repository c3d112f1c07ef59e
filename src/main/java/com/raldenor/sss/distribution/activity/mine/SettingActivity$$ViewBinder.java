/*
 * Wires SettingActivity's annotated fields and click handlers to its layout. bind finds each view
 * by id, casts it into the target field and, for the five clickable rows, installs a debouncing
 * listener that calls the matching handler; the text view for the update badge is bound as a field
 * only. Each clickable view is also kept in the returned unbinder so that unbind can detach
 * listeners and null fields.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class SettingActivity$$ViewBinder<T extends com.raldenor.sss.distribution.activity.mine.SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SettingActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id fails here with the quoted description, naming both the field and the method
    // bound to it.
    view = finder.findRequiredView(source, R.id.rl_setting_modify_pwd, "field 'modifyPwd' and method 'modifyPwdClick'");
    target.modifyPwd = finder.castView(view, R.id.rl_setting_modify_pwd, "field 'modifyPwd'");
    unbinder.modifyPwdView = view;
    // modifyPwdClick takes no argument, so the clicked view is dropped, while exitLogin and back
    // receive it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPwdClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_feedback, "field 'feedback' and method 'feedBack'");
    target.feedback = finder.castView(view, R.id.rl_setting_feedback, "field 'feedback'");
    unbinder.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_check_update, "field 'checkUpdate' and method 'onViewClicked'");
    target.checkUpdate = finder.castView(view, R.id.rl_setting_check_update, "field 'checkUpdate'");
    unbinder.checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_logout, "field 'logout' and method 'exitLogin'");
    target.logout = finder.castView(view, R.id.tv_setting_logout, "field 'logout'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_per_profile_back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.img_per_profile_back, "field 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // Bound last and without a listener, so the unbinder keeps no view for it.
    view = finder.findRequiredView(source, R.id.check_update_text, "field 'checkUpdateText'");
    target.checkUpdateText = finder.castView(view, R.id.check_update_text, "field 'checkUpdateText'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus the five views that received listeners. The target is cleared after
   * unbinding.
   */
  protected static class InnerUnbinder<T extends com.raldenor.sss.distribution.activity.mine.SettingActivity> implements Unbinder {
    private T target;

    View modifyPwdView;

    View feedbackView;

    View checkUpdateView;

    View logoutView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached before its field is nulled so these views no longer call into the
     * activity after unbinding.
     */
    protected void unbind(T target) {
      modifyPwdView.setOnClickListener(null);
      target.modifyPwd = null;
      feedbackView.setOnClickListener(null);
      target.feedback = null;
      checkUpdateView.setOnClickListener(null);
      target.checkUpdate = null;
      logoutView.setOnClickListener(null);
      target.logout = null;
      backView.setOnClickListener(null);
      target.back = null;
      target.checkUpdateText = null;
    }
  }
}
