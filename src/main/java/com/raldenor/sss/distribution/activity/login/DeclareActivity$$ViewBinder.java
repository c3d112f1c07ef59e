/*
 * Binds DeclareActivity's title text and web view into its fields and routes taps on the back
 * image to onViewClicked, which takes no View argument. The returned InnerUnbinder keeps the back
 * view so unbind can detach its listener and null both fields, and it may run only once.
 */
package com.raldenor.sss.distribution.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class DeclareActivity$$ViewBinder<T extends DeclareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.title = finder.castView(finder.findRequiredView(source, R.id.tv_declare_title, "field 'title'"), R.id.tv_declare_title, "field 'title'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.declare_web_view, "field 'webView'"), R.id.declare_web_view, "field 'webView'");
    View view;
    // The back image has no field on the activity, so it is stored only in the unbinder for later
    // removal of its listener.
    view = finder.findRequiredView(source, R.id.img_declare_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DeclareActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any further call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.title = null;
      target.webView = null;
      backView.setOnClickListener(null);
    }
  }
}
