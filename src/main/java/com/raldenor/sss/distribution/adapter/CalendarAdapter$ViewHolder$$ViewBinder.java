/*
 * Fills a calendar row holder's day and orders text views from its layout and clears them again on
 * unbind. bind looks up each view by id, casts it into the holder field and returns an unbinder
 * that keeps the holder. Calling unbind on that unbinder nulls both fields and drops the holder,
 * so it can be called only once.
 */
package com.raldenor.sss.distribution.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class CalendarAdapter$ViewHolder$$ViewBinder<T extends CalendarAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        CalendarAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an exception naming the field when the id is absent from
        // source, so the layout must contain both ids.
        view = finder.findRequiredView(source, R.id.tv_item_calendar_day, "field 'day'");
        target.day = finder.castView(view, R.id.tv_item_calendar_day, "field 'day'");
        view = finder.findRequiredView(source, R.id.tv_item_calendar_orders, "field 'orders'");
        target.orders = finder.castView(view, R.id.tv_item_calendar_orders, "field 'orders'");
        return unbinder;
    }

    protected CalendarAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new CalendarAdapter$ViewHolder$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CalendarAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.day = null;
            target.orders = null;
        }
    }
}
