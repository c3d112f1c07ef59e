/*
 * Connects a TobeDeliverViewHolder to the views of its row layout. bind looks up each of ten
 * required views by id in source, casts it to the holder field's type and assigns it. It then
 * returns an InnerUnbinder that keeps the holder. Calling unbind on that object sets the same ten
 * fields back to null and drops the holder, so it can be used only once.
 */
package com.raldenor.sss.distribution.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class TobeDeliverAdapter$TobeDeliverViewHolder$$ViewBinder<T extends TobeDeliverAdapter.TobeDeliverViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is paired with a cast, and the text string names the field, so a missing or
   * wrongly typed view produces an error that points at that field. Binding stops at the first
   * such failure, and the fields assigned before it stay set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    TobeDeliverAdapter$TobeDeliverViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_deliver_title, "field 'deliverTitle'");
    target.deliverTitle = finder.castView(view, R.id.tv_deliver_title, "field 'deliverTitle'");
    view = finder.findRequiredView(source, R.id.tv_deliver_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_deliver_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.img_order_complete, "field 'orderComplete'");
    target.orderComplete = finder.castView(view, R.id.img_order_complete, "field 'orderComplete'");
    view = finder.findRequiredView(source, R.id.tv_deliver_send_addr, "field 'sendAddress'");
    target.sendAddress = finder.castView(view, R.id.tv_deliver_send_addr, "field 'sendAddress'");
    view = finder.findRequiredView(source, R.id.tv_deliver_receive_addr, "field 'receiveAddress'");
    target.receiveAddress = finder.castView(view, R.id.tv_deliver_receive_addr, "field 'receiveAddress'");
    view = finder.findRequiredView(source, R.id.tv_deliver_fee, "field 'deliverFee'");
    target.deliverFee = finder.castView(view, R.id.tv_deliver_fee, "field 'deliverFee'");
    view = finder.findRequiredView(source, R.id.tv_deliver_distance_routing, "field 'distanceRouting'");
    target.distanceRouting = finder.castView(view, R.id.tv_deliver_distance_routing, "field 'distanceRouting'");
    view = finder.findRequiredView(source, R.id.tv_deliver_receiver, "field 'receiver'");
    target.receiver = finder.castView(view, R.id.tv_deliver_receiver, "field 'receiver'");
    view = finder.findRequiredView(source, R.id.btn_deliver_complete, "field 'complete'");
    target.complete = finder.castView(view, R.id.btn_deliver_complete, "field 'complete'");
    view = finder.findRequiredView(source, R.id.btn_deliver_noGoods, "field 'noGoods'");
    target.noGoods = finder.castView(view, R.id.btn_deliver_noGoods, "field 'noGoods'");
    return unbinder;
  }

  /**
   * This is an overridable hook. bind calls it first, so the unbinder exists before any field is
   * touched.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TobeDeliverAdapter.TobeDeliverViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The holder reference serves as the used flag: it is cleared after the first unbind, so a
      // second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must list the same fields that bind sets; a field left out here keeps its view after
     * unbinding.
     */
    protected void unbind(T target) {
      target.deliverTitle = null;
      target.tvTime = null;
      target.orderComplete = null;
      target.sendAddress = null;
      target.receiveAddress = null;
      target.deliverFee = null;
      target.distanceRouting = null;
      target.receiver = null;
      target.complete = null;
      target.noGoods = null;
    }
  }
}
