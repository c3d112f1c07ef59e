/*
 * Wires the views of an OrderLineActivity to its fields and click handlers, and undoes that wiring
 * later. bind looks up every view by resource id through the Finder, casts it into the matching
 * target field, and attaches debounced click listeners to the back image and the navigation
 * button. The views holding those two listeners are kept in an InnerUnbinder, which bind returns.
 * The caller must later call unbind on it exactly once, which detaches both listeners and nulls
 * every bound field.
 */
package com.raldenor.sss.distribution.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class OrderLineActivity$$ViewBinder<T extends OrderLineActivity> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids stops binding
   * at that view. The quoted strings only name the field or method for that failure message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The back image and the navigation button are each held in a local view so the same instance
    // can be cast, recorded in the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onClick'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    unbinder.imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back image calls the no-argument onClick, while the navigation button calls
        // onClick(View) with the clicked view.
        target.onClick();
      }
    });
    target.tvOrderLine = finder.castView(finder.findRequiredView(source, R.id.tv_orderLine, "field 'tvOrderLine'"), R.id.tv_orderLine, "field 'tvOrderLine'");
    target.toolbarOrderLine = finder.castView(finder.findRequiredView(source, R.id.toolbar_orderLine, "field 'toolbarOrderLine'"), R.id.toolbar_orderLine, "field 'toolbarOrderLine'");
    target.mMapView = finder.castView(finder.findRequiredView(source, R.id.mapView_orderLine, "field 'mMapView'"), R.id.mapView_orderLine, "field 'mMapView'");
    target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
    target.tvOrderLineSendAddr = finder.castView(finder.findRequiredView(source, R.id.tv_orderLine_send_addr, "field 'tvOrderLineSendAddr'"), R.id.tv_orderLine_send_addr, "field 'tvOrderLineSendAddr'");
    target.tvOrderLineReceiveAddr = finder.castView(finder.findRequiredView(source, R.id.tv_orderLine_receive_addr, "field 'tvOrderLineReceiveAddr'"), R.id.tv_orderLine_receive_addr, "field 'tvOrderLineReceiveAddr'");
    view = finder.findRequiredView(source, R.id.btn_navigation, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.btn_navigation, "field 'button'");
    unbinder.navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderLineActivity> implements Unbinder {
    private T target;

    View imBackView;

    View navigationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call throws instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the views saved during bind, because the activity's own
      // fields are set to null in this same method.
      imBackView.setOnClickListener(null);
      target.imBack = null;
      target.tvOrderLine = null;
      target.toolbarOrderLine = null;
      target.mMapView = null;
      target.tvDistance = null;
      target.tvOrderLineSendAddr = null;
      target.tvOrderLineReceiveAddr = null;
      navigationView.setOnClickListener(null);
      target.button = null;
    }
  }
}
