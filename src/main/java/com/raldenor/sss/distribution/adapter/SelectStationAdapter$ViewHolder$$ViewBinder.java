/*
 * Finds the station-name and address text views in a station row and stores them in a
 * SelectStationAdapter.ViewHolder. bind fills both fields and returns an InnerUnbinder, whose
 * single allowed unbind call sets them back to null.
 */
package com.raldenor.sss.distribution.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class SelectStationAdapter$ViewHolder$$ViewBinder<T extends SelectStationAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup throws if tv_station or tv_address is missing from the row, so a layout change
    // shows up when the holder is created.
    target.station = finder.castView(finder.findRequiredView(source, R.id.tv_station, "field 'station'"), R.id.tv_station, "field 'station'");
    target.address = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'address'"), R.id.tv_address, "field 'address'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectStationAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call the stored target is null, so repeating unbind throws instead of
     * clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.station = null;
      target.address = null;
    }
  }
}
