/*
 * Stand-in for the wheel picker com.pl.wheelview.WheelView, which no registry serves: written from
 * the app's calls only, on Android's NumberPicker. Its values are the item indexes, shown as the
 * item texts.
 */
package com.pl.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class WheelView extends FrameLayout {

    private final NumberPicker picker;
    private ArrayList<String> data = new ArrayList<>();
    private OnSelectListener onSelectListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        // No typing into the picker: it only turns
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onSelectListener != null) {
                    onSelectListener.selecting(newVal, data.get(newVal));
                }
            }
        });
        picker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && onSelectListener != null) {
                    onSelectListener.endSelect(view.getValue(), data.get(view.getValue()));
                }
            }
        });
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Copies the items, since the caller may refill the same list later.
     */
    public void setData(ArrayList<String> data) {
        this.data = new ArrayList<>(data);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(this.data.size() - 1);
        picker.setDisplayedValues(this.data.toArray(new String[0]));
    }

    /**
     * Selects the item and tells the listener at once, as a finished scroll would; the date dialog
     * relies on this to move its day wheel when the year or month is set.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= data.size()) {
            return;
        }
        picker.setValue(index);
        if (onSelectListener != null) {
            onSelectListener.endSelect(index, data.get(index));
            onSelectListener.selecting(index, data.get(index));
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {

        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}
