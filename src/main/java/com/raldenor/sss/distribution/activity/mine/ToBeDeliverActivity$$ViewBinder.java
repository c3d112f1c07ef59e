/*
 * Connects ToBeDeliverActivity's annotated list and refresh fields and its back-button handler to
 * views found in the given source. It returns an unbinder that later clears those fields and
 * detaches the listener.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class ToBeDeliverActivity$$ViewBinder<T extends ToBeDeliverActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first because it must hold the back view whose click listener it
        // detaches later.
        InnerUnbinder unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent, and castView converts the view to the
        // field's type. The quoted text names the member for the error message.
        target.tobeDeliverList = finder.castView(finder.findRequiredView(source, R.id.rv_tobe_deliver_list, "field 'tobeDeliverList'"), R.id.rv_tobe_deliver_list, "field 'tobeDeliverList'");
        target.pullDownRefresh = finder.castView(finder.findRequiredView(source, R.id.tobe_deliver_pull_down_refresh, "field 'pullDownRefresh'"), R.id.tobe_deliver_pull_down_refresh, "field 'pullDownRefresh'");
        View view;
        view = finder.findRequiredView(source, R.id.img_toBeDeliver_back, "method 'onViewClicked'");
        unbinder.backView = view;
        // Forwards taps on the back image to onViewClicked, which finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Keeps the target and the clickable view so that unbind can null the fields and remove the
     * listener.
     */
    protected static class InnerUnbinder<T extends ToBeDeliverActivity> implements Unbinder {
        private T target;
        View backView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is set to null after the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tobeDeliverList = null;
            target.pullDownRefresh = null;
            backView.setOnClickListener(null);
        }
    }
}
