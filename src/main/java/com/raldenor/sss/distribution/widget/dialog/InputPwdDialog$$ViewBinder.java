/*
 * Connects an InputPwdDialog to its password frame, back icon and forgot-password link. bind
 * stores the frame on the target and sends clicks on the other two views to onViewClicked. The
 * returned InnerUnbinder keeps those two views so that unbind can null the frame field and detach
 * the listeners, which is allowed once per bind.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.widget.PasswordFrame;

public class InputPwdDialog$$ViewBinder<T extends InputPwdDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Only the password frame becomes a field; the back icon and the link are kept on the
        // unbinder.
        view = finder.findRequiredView(source, R.id.pf_img_input_pwd_dialog_back_frame, "field 'pwdFrame'");
        target.pwdFrame = finder.castView(view, R.id.pf_img_input_pwd_dialog_back_frame, "field 'pwdFrame'");
        view = finder.findRequiredView(source, R.id.img_input_pwd_dialog_back, "method 'onViewClicked'");
        unbinder.backView=view;
        // The debouncing listener drops a repeat click that arrives while the current one is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_input_pwd_dialog_forget_pwd, "method 'onViewClicked'");
        unbinder.forgetPwdView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends InputPwdDialog> implements Unbinder {

        View backView;
        View forgetPwdView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }


        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the frame field and removes both click listeners through the views this unbinder
         * kept.
         */
        protected void unbind(T target) {

            target.pwdFrame = null;
            backView.setOnClickListener(null);
            forgetPwdView.setOnClickListener(null);
        }
    }
}
