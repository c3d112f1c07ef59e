/*
 * Looks up the nine views of one order-take list row and stores them in the fields of an
 * OrderTakeAdapter.OrderTakeViewHolder, then clears those fields again on request. bind fills
 * every field from the source view and returns an InnerUnbinder that keeps the holder; calling
 * unbind on that object nulls the same nine fields, and it may be called only once per bind.
 */
package com.raldenor.sss.distribution.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class OrderTakeAdapter$OrderTakeViewHolder$$ViewBinder<T extends OrderTakeAdapter.OrderTakeViewHolder> implements ViewBinder<T> {
  /**
   * Each field is filled by findRequiredView, which throws if the id is absent from the row
   * layout. castView then casts it to the field's declared type, so a layout whose id points at a
   * different widget class fails here rather than later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it holds the same target the fields are
    // written into; subclasses can override createUnbinder to return their own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvOrderTakeTitle = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_title, "field 'tvOrderTakeTitle'"), R.id.tv_orderTake_title, "field 'tvOrderTakeTitle'");
    // The field name and the resource id differ in spelling; the pairing must stay equal to the
    // @BindView annotation on tvTime, or the two will disagree.
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_tieme, "field 'tvTime'"), R.id.tv_orderTake_tieme, "field 'tvTime'");
    target.imgOrderTakeComplete = finder.castView(finder.findRequiredView(source, R.id.img_orderTake_complete, "field 'imgOrderTakeComplete'"), R.id.img_orderTake_complete, "field 'imgOrderTakeComplete'");
    target.tvOrderTakeSendAddr = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_send_addr, "field 'tvOrderTakeSendAddr'"), R.id.tv_orderTake_send_addr, "field 'tvOrderTakeSendAddr'");
    target.tvOrderTakeReceiveAddr = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_receive_addr, "field 'tvOrderTakeReceiveAddr'"), R.id.tv_orderTake_receive_addr, "field 'tvOrderTakeReceiveAddr'");
    target.tvOrderTakeFee = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_fee, "field 'tvOrderTakeFee'"), R.id.tv_orderTake_fee, "field 'tvOrderTakeFee'");
    target.tvOrderTakeDistanceRouting = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_distance_routing, "field 'tvOrderTakeDistanceRouting'"), R.id.tv_orderTake_distance_routing, "field 'tvOrderTakeDistanceRouting'");
    target.tvOrderTakeReceiver = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_receiver, "field 'tvOrderTakeReceiver'"), R.id.tv_orderTake_receiver, "field 'tvOrderTakeReceiver'");
    target.btnOrderTakeComplete = finder.castView(finder.findRequiredView(source, R.id.btn_orderTake_complete, "field 'btnOrderTakeComplete'"), R.id.btn_orderTake_complete, "field 'btnOrderTakeComplete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound holder until unbind; a null target marks bindings as already released.
   */
  protected static class InnerUnbinder<T extends OrderTakeAdapter.OrderTakeViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target null and throws, so each bind result can be released
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same fields that bind sets, so a field added to bind also needs a line here,
     * or the holder keeps a reference to its view.
     */
    protected void unbind(T target) {
      target.tvOrderTakeTitle = null;
      target.tvTime = null;
      target.imgOrderTakeComplete = null;
      target.tvOrderTakeSendAddr = null;
      target.tvOrderTakeReceiveAddr = null;
      target.tvOrderTakeFee = null;
      target.tvOrderTakeDistanceRouting = null;
      target.tvOrderTakeReceiver = null;
      target.btnOrderTakeComplete = null;
    }
  }
}
