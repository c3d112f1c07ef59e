/*
 * Connects DistributionDetailActivity's annotated fields to the views in its layout, and wires the
 * status and no-goods views to onViewClicked and noGoods. bind looks up each id in source, casts
 * the view to the field's type and stores it on the target. It then returns an InnerUnbinder that
 * remembers the two views with listeners. Calling unbind on that object clears every field,
 * detaches both listeners, and may be done only once.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class DistributionDetailActivity$$ViewBinder<T extends DistributionDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so the layout must contain every id
   * listed here; the description string names the field in that error.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_distribution_detail_sender, "field 'sender'");
    target.sender = finder.castView(view, R.id.tv_distribution_detail_sender, "field 'sender'");
    view = finder.findRequiredView(source, R.id.tv_distribution_detail_send_mobile, "field 'sendMobile'");
    target.sendMobile = finder.castView(view, R.id.tv_distribution_detail_send_mobile, "field 'sendMobile'");
    view = finder.findRequiredView(source, R.id.tv_distribution_detail_send_address, "field 'sendAddr'");
    target.sendAddr = finder.castView(view, R.id.tv_distribution_detail_send_address, "field 'sendAddr'");
    view = finder.findRequiredView(source, R.id.tv_distribution_detail_receiver, "field 'receiver'");
    target.receiver = finder.castView(view, R.id.tv_distribution_detail_receiver, "field 'receiver'");
    view = finder.findRequiredView(source, R.id.tv_distribution_detail_receive_mobile, "field 'receiveMobile'");
    target.receiveMobile = finder.castView(view, R.id.tv_distribution_detail_receive_mobile, "field 'receiveMobile'");
    view = finder.findRequiredView(source, R.id.tv_distribution_detail_receive_address, "field 'receiveAddress'");
    target.receiveAddress = finder.castView(view, R.id.tv_distribution_detail_receive_address, "field 'receiveAddress'");
    view = finder.findRequiredView(source, R.id.tv_distribution_detail_category, "field 'category'");
    target.category = finder.castView(view, R.id.tv_distribution_detail_category, "field 'category'");
    view = finder.findRequiredView(source, R.id.tv_distribution_detail_number, "field 'number'");
    target.number = finder.castView(view, R.id.tv_distribution_detail_number, "field 'number'");
    view = finder.findRequiredView(source, R.id.tv_distribution_detail_fee, "field 'courierFee'");
    target.courierFee = finder.castView(view, R.id.tv_distribution_detail_fee, "field 'courierFee'");
    view = finder.findRequiredView(source, R.id.tv_distribution_detail_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.tv_distribution_detail_distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.tv_distribution_detail_waybill_number, "field 'waybillNumber'");
    target.waybillNumber = finder.castView(view, R.id.tv_distribution_detail_waybill_number, "field 'waybillNumber'");
    view = finder.findRequiredView(source, R.id.deliver_status, "field 'deliverStatus'");
    target.deliverStatus = finder.castView(view, R.id.deliver_status, "field 'deliverStatus'");
    view = finder.findRequiredView(source, R.id.tv_distribute_status_btn, "field 'btnDistributeStatus' and method 'onViewClicked'");
    target.btnDistributeStatus = finder.castView(view, R.id.tv_distribute_status_btn, "field 'btnDistributeStatus'");
    // Kept on the unbinder so unbind can remove this listener later.
    unbinder.distributeStatusView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // send two status requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // imBack gets no listener here; its click handler is set in the activity's initData.
    view = finder.findRequiredView(source, R.id.im_back, "field 'imBack'");
    target.imBack = finder.castView(view, R.id.im_back, "field 'imBack'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_bottom, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_distribute_status_noGood, "field 'tvNoGood' and method 'noGoods'");
    target.tvNoGood = finder.castView(view, R.id.tv_distribute_status_noGood, "field 'tvNoGood'");
    unbinder.noGoodView = view;
    // The tapped view is passed through to noGoods, which ignores it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.noGoods(p0);
      }
    });
    return unbinder;
  }

  /**
   * An overridable hook that supplies the unbinder, so a subclass can return its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DistributionDetailActivity> implements Unbinder {
    private T target;

    View distributeStatusView;

    View noGoodView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first call, so a second unbind throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.sender = null;
      target.sendMobile = null;
      target.sendAddr = null;
      target.receiver = null;
      target.receiveMobile = null;
      target.receiveAddress = null;
      target.category = null;
      target.number = null;
      target.courierFee = null;
      target.distance = null;
      target.waybillNumber = null;
      target.deliverStatus = null;
      // Removing the listener means the view no longer holds a callback into the activity once the
      // fields are cleared.
      distributeStatusView.setOnClickListener(null);
      target.btnDistributeStatus = null;
      target.imBack = null;
      target.linearLayout = null;
      noGoodView.setOnClickListener(null);
      target.tvNoGood = null;
    }
  }
}
