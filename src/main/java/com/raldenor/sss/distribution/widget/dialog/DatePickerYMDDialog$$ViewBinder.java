/*
 * Connects a DatePickerYMDDialog to its layout views and undoes that connection later. bind looks
 * up the label, the three wheels and the two buttons in source. It stores the label and wheels on
 * the target's fields and sends both buttons' clicks to the target's onViewClicked. The returned
 * InnerUnbinder keeps both button views so that unbind can clear the fields and detach the
 * listeners, and it allows only one unbind per bind.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pl.wheelview.WheelView;
import com.raldenor.sss.distribution.R;

public class DatePickerYMDDialog$$ViewBinder<T extends DatePickerYMDDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each button view can be recorded on it as soon as
        // it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails instead of returning a missing view, and the quoted description
        // names the field in that failure.
        view = finder.findRequiredView(source, R.id.tv_date_picker_cur_select_time, "field 'curSelectTime'");
        target.curSelectTime = finder.castView(view, R.id.tv_date_picker_cur_select_time, "field 'curSelectTime'");
        view = finder.findRequiredView(source, R.id.wheel_view_year, "field 'wheelViewYear'");
        target.wheelViewYear = finder.castView(view, R.id.wheel_view_year, "field 'wheelViewYear'");
        view = finder.findRequiredView(source, R.id.wheel_view_month, "field 'wheelViewMonth'");
        target.wheelViewMonth = finder.castView(view, R.id.wheel_view_month, "field 'wheelViewMonth'");
        view = finder.findRequiredView(source, R.id.wheel_view_day, "field 'wheelViewDay'");
        target.wheelViewDay = finder.castView(view, R.id.wheel_view_day, "field 'wheelViewDay'");
        // The button is not stored on the target, so the unbinder keeps it in order to remove its
        // listener later.
        view = finder.findRequiredView(source, R.id.btn_date_picker_complete, "method 'onViewClicked'");
        unbinder.completeView = view;
        // The debouncing listener ignores a repeat click that arrives while an earlier click is
        // still being handled, so a quick double tap on Complete reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.img_date_picker_close, "method 'onViewClicked'");
        unbinder.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that also clears their own bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends DatePickerYMDDialog> implements Unbinder {

        View completeView;
        View closeView;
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
         * Nulls the label and the three wheel fields, then removes both click listeners. The
         * button views stay referenced by this unbinder.
         */
        protected void unbind(T target) {

            target.curSelectTime = null;
            target.wheelViewYear = null;
            target.wheelViewMonth = null;
            target.wheelViewDay = null;

            completeView.setOnClickListener(null);
            closeView.setOnClickListener(null);
        }
    }
}
