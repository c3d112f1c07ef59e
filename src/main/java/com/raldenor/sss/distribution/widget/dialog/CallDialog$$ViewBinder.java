/*
 * Connects a CallDialog to its layout. bind finds the number TextView and the two button views in
 * source, stores the TextView in the dialog's field, and routes button clicks to the dialog's
 * cancel and called methods. The returned unbinder keeps both button views so that unbind can
 * later clear the field and remove the click listeners. findRequiredView fails with the given
 * description when an id is missing from the layout. Clicks go through DebouncingOnClickListener,
 * which drops rapid repeated clicks.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class CallDialog$$ViewBinder<T extends CallDialog> implements ViewBinder<T> {
    @Override
    @NonNull
    public Unbinder bind(@NonNull final Finder finder, @NonNull final T target, Object source) {
        // Created first so each button view can be recorded on it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_tell_num, "field 'tellNum'");
        target.tellNum = finder.castView(view, R.id.tv_tell_num, "field 'tellNum'");
        view = finder.findRequiredView(source, R.id.tv_call_cancel, "method 'cancel'");
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_called, "method 'called'");
        unbinder.calledView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.called(p0);
            }
        });
        return unbinder;
    }

    @NonNull
    protected InnerUnbinder<T> createUnbinder(@NonNull T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CallDialog> implements Unbinder {
        @Nullable
        private T target;
        View cancelView;
        View calledView;

        protected InnerUnbinder(@NonNull T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                // Unbinding twice is refused: target is set to null after the first unbind, so a
                // second call reaches this branch.
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbind(target);
                target = null;
            }
        }

        /**
         * Reverses bind by nulling the injected field and detaching the listeners from the stored
         * views; subclasses can override it to clear more.
         */
        protected void unbind(@NonNull final T target) {
            target.tellNum = null;
            cancelView.setOnClickListener(null);
            calledView.setOnClickListener(null);
        }
    }
}
