/*
 * Fills the ten view fields of OrderSendAdapter.OrderSendViewHolder from a delivery row when
 * ButterKnife.bind runs in the holder's constructor, and returns an Unbinder that nulls them
 * again. Each field is resolved in two steps. findRequiredView looks up the id under source and
 * fails with the quoted field name if the view is absent. castView then converts it to the field's
 * declared TextView, ImageView or Button type and fails with the same name on a mismatch. bind
 * must come before unbind, and the returned InnerUnbinder keeps the holder until then.
 */
package com.raldenor.sss.distribution.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class OrderSendAdapter$OrderSendViewHolder$$ViewBinder<T extends com.raldenor.sss.distribution.adapter.OrderSendAdapter.OrderSendViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_deliver_title, "field 'tvDeliverTitle'");
    target.tvDeliverTitle = finder.castView(view, R.id.tv_deliver_title, "field 'tvDeliverTitle'");
    view = finder.findRequiredView(source, R.id.tv_deliver_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_deliver_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.img_order_complete, "field 'imgOrderComplete'");
    target.imgOrderComplete = finder.castView(view, R.id.img_order_complete, "field 'imgOrderComplete'");
    view = finder.findRequiredView(source, R.id.tv_deliver_send_addr, "field 'tvDeliverSendAddr'");
    target.tvDeliverSendAddr = finder.castView(view, R.id.tv_deliver_send_addr, "field 'tvDeliverSendAddr'");
    view = finder.findRequiredView(source, R.id.tv_deliver_receive_addr, "field 'tvDeliverReceiveAddr'");
    target.tvDeliverReceiveAddr = finder.castView(view, R.id.tv_deliver_receive_addr, "field 'tvDeliverReceiveAddr'");
    view = finder.findRequiredView(source, R.id.tv_deliver_fee, "field 'tvDeliverFee'");
    target.tvDeliverFee = finder.castView(view, R.id.tv_deliver_fee, "field 'tvDeliverFee'");
    view = finder.findRequiredView(source, R.id.tv_deliver_distance_routing, "field 'tvDeliverDistanceRouting'");
    target.tvDeliverDistanceRouting = finder.castView(view, R.id.tv_deliver_distance_routing, "field 'tvDeliverDistanceRouting'");
    view = finder.findRequiredView(source, R.id.tv_deliver_receiver, "field 'tvDeliverReceiver'");
    target.tvDeliverReceiver = finder.castView(view, R.id.tv_deliver_receiver, "field 'tvDeliverReceiver'");
    // The two buttons are bound like the text fields; their click listeners are set by the adapter
    // on every bind, not here.
    view = finder.findRequiredView(source, R.id.btn_deliver_complete, "field 'btnDeliverComplete'");
    target.btnDeliverComplete = finder.castView(view, R.id.btn_deliver_complete, "field 'btnDeliverComplete'");
    view = finder.findRequiredView(source, R.id.btn_deliver_noGoods, "field 'btnDeliverNoGoods'");
    target.btnDeliverNoGoods = finder.castView(view, R.id.btn_deliver_noGoods, "field 'btnDeliverNoGoods'");
    return unbinder;
  }

  /**
   * This separate hook lets a subclass supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound holder only until unbind, so that all the views listed below are released from
   * it together.
   */
  protected static class InnerUnbinder<T extends com.raldenor.sss.distribution.adapter.OrderSendAdapter.OrderSendViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same ten fields that bind set, so a field added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.tvDeliverTitle = null;
      target.tvTime = null;
      target.imgOrderComplete = null;
      target.tvDeliverSendAddr = null;
      target.tvDeliverReceiveAddr = null;
      target.tvDeliverFee = null;
      target.tvDeliverDistanceRouting = null;
      target.tvDeliverReceiver = null;
      target.btnDeliverComplete = null;
      target.btnDeliverNoGoods = null;
    }
  }
}
