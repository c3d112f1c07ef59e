/*
 * Connects a DatePickerYMDialog to its label, two wheels, close icon and Complete button. bind
 * stores the label, the wheels and the close icon on the target and sends clicks on both buttons
 * to onViewClicked. The returned InnerUnbinder keeps both clickable views so that unbind can clear
 * the fields and detach the listeners once.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pl.wheelview.WheelView;
import com.raldenor.sss.distribution.R;

public class DatePickerYMDialog$$ViewBinder<T extends DatePickerYMDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so that each clickable view can be recorded on it as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_date_picker_cur_select_time, "field 'curSelectTime'");
        target.curSelectTime = finder.castView(view, R.id.tv_date_picker_cur_select_time, "field 'curSelectTime'");
        view = finder.findRequiredView(source, R.id.wheel_view_year, "field 'wheelViewYear'");
        target.wheelViewYear = finder.castView(view, R.id.wheel_view_year, "field 'wheelViewYear'");
        view = finder.findRequiredView(source, R.id.wheel_view_month, "field 'wheelViewMonth'");
        target.wheelViewMonth = finder.castView(view, R.id.wheel_view_month, "field 'wheelViewMonth'");
        // The close icon is both stored in a field and wired for clicks, so its description names
        // both uses for a lookup failure.
        view = finder.findRequiredView(source, R.id.img_date_picker_close, "field 'close' and method 'onViewClicked'");
        target.close = finder.castView(view, R.id.img_date_picker_close, "field 'close'");
        // Kept here so the listener can be removed even though unbind nulls target.close.
        unbinder.closeView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The Complete button only gets a listener; it has no field on the target.
        view = finder.findRequiredView(source, R.id.btn_date_picker_complete, "method 'onViewClicked'");
        unbinder.completeView=view;
        // The debouncing listener drops a repeat click that arrives while the current one is still
        // being handled.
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

    protected static class InnerUnbinder<T extends DatePickerYMDialog> implements Unbinder {

        View closeView;
        View completeView;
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
         * Clears the label, both wheels and the close field, and removes both listeners through
         * the views this unbinder kept.
         */
        protected void unbind(T target) {

            target.curSelectTime = null;
            target.wheelViewYear = null;
            target.wheelViewMonth = null;
            closeView.setOnClickListener(null);
            target.close=null;
            completeView.setOnClickListener(null);
        }
    }
}
