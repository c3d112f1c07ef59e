/*
 * Connects WithdrawCashRecordActivity's annotated fields and back-click handler to views in the
 * given source, and returns an unbinder that undoes the binding. The back image is looked up once
 * and serves as both the back field and the click target. The unbinder keeps that view so it can
 * detach the listener.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class WithdrawCashRecordActivity$$ViewBinder<T extends WithdrawCashRecordActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // One lookup serves both the field and the click method, which is why the error text names
        // both.
        view = finder.findRequiredView(source, R.id.img_withdraw_crash_back, "field 'back' and method 'backClick'");
        target.back = finder.castView(view, R.id.img_withdraw_crash_back, "field 'back'");
        unbinder.backView = view;
        // Taps are forwarded to backClick, which finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
        // These lookups throw when the id is missing from the layout. castView converts the found
        // views to EmptyRecyclerView and SwipeRefreshLayout.
        target.recordList = finder.castView(finder.findRequiredView(source, R.id.rv_withdraw_crash_record_list, "field 'recordList'"), R.id.rv_withdraw_crash_record_list, "field 'recordList'");
        target.pullDownRefresh = finder.castView(finder.findRequiredView(source, R.id.withdraw_record_pull_down_refresh, "field 'pullDownRefresh'"), R.id.withdraw_record_pull_down_refresh, "field 'pullDownRefresh'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends WithdrawCashRecordActivity> implements Unbinder {
        private T target;
        View backView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Bindings can be cleared only once. target is set to null after the first unbind, so
            // a repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Detaches the back listener, then nulls the fields. After this, the activity's view
         * fields are null and must not be used.
         */
        protected void unbind(T target) {
            backView.setOnClickListener(null);
            target.back = null;
            target.recordList = null;
            target.pullDownRefresh = null;
        }
    }
}
