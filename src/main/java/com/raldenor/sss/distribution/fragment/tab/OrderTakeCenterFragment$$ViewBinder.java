/*
 * Binds the order-taking tab's layout to the fields of OrderTakeCenterFragment and wires its click
 * handlers. bind looks up each view id in the source through the Finder, casts it to the field's
 * type and assigns it to the target. Four views also get a click listener that forwards to the
 * fragment. bind creates an InnerUnbinder first and stores those four views on it as they are
 * bound. Calling unbind on the returned object later detaches those listeners and nulls every
 * field that bind filled.
 */
package com.raldenor.sss.distribution.fragment.tab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

/**
 * The type parameter accepts OrderTakeCenterFragment or any subclass, so a subclass's binder can
 * reuse this binding logic for the shared fields.
 */
public class OrderTakeCenterFragment$$ViewBinder<T extends OrderTakeCenterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookups so each clickable view can be recorded on it the
    // moment it is bound.
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails at bind time when the id is missing from the layout, and castView
    // fails when the view is not of the field's type; the quoted description is used only in that
    // error message.
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.swp_order_take, "field 'refreshLayout'"), R.id.swp_order_take, "field 'refreshLayout'");
    target.noOrder = finder.castView(finder.findRequiredView(source, R.id.ll_no_order, "field 'noOrder'"), R.id.ll_no_order, "field 'noOrder'");
    target.rvOrderTake = finder.castView(finder.findRequiredView(source, R.id.rv_order_take, "field 'rvOrderTake'"), R.id.rv_order_take, "field 'rvOrderTake'");
    target.rlNoOrder = finder.castView(finder.findRequiredView(source, R.id.rl_no_order, "field 'rlNoOrder'"), R.id.rl_no_order, "field 'rlNoOrder'");
    target.mMapView = finder.castView(finder.findRequiredView(source, R.id.mapView_orderTake, "field 'mMapView'"), R.id.mapView_orderTake, "field 'mMapView'");
    target.linearLayout = finder.castView(finder.findRequiredView(source, R.id.ilv_orderTake, "field 'linearLayout'"), R.id.ilv_orderTake, "field 'linearLayout'");
    target.tvOrderTakeTitle = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_title, "field 'tvOrderTakeTitle'"), R.id.tv_orderTake_title, "field 'tvOrderTakeTitle'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_tieme, "field 'tvTime'"), R.id.tv_orderTake_tieme, "field 'tvTime'");
    target.imgOrderTakeComplete = finder.castView(finder.findRequiredView(source, R.id.img_orderTake_complete, "field 'imgOrderTakeComplete'"), R.id.img_orderTake_complete, "field 'imgOrderTakeComplete'");
    target.tvOrderTakeSendAddr = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_send_addr, "field 'tvOrderTakeSendAddr'"), R.id.tv_orderTake_send_addr, "field 'tvOrderTakeSendAddr'");
    target.tvOrderTakeReceiveAddr = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_receive_addr, "field 'tvOrderTakeReceiveAddr'"), R.id.tv_orderTake_receive_addr, "field 'tvOrderTakeReceiveAddr'");
    target.tvOrderTakeFee = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_fee, "field 'tvOrderTakeFee'"), R.id.tv_orderTake_fee, "field 'tvOrderTakeFee'");
    target.tvOrderTakeDistanceRouting = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_distance_routing, "field 'tvOrderTakeDistanceRouting'"), R.id.tv_orderTake_distance_routing, "field 'tvOrderTakeDistanceRouting'");
    target.tvOrderTakeReceiver = finder.castView(finder.findRequiredView(source, R.id.tv_orderTake_receiver, "field 'tvOrderTakeReceiver'"), R.id.tv_orderTake_receiver, "field 'tvOrderTakeReceiver'");
    target.btnOrderTakeComplete = finder.castView(finder.findRequiredView(source, R.id.btn_orderTake_complete, "field 'btnOrderTakeComplete'"), R.id.btn_orderTake_complete, "field 'btnOrderTakeComplete'");
    target.rlWorkAndCerfitation = finder.castView(finder.findRequiredView(source, R.id.ilv_startWork, "field 'rlWorkAndCerfitation'"), R.id.ilv_startWork, "field 'rlWorkAndCerfitation'");
    target.imBgNotAlways = finder.castView(finder.findRequiredView(source, R.id.im_bg_not_always, "field 'imBgNotAlways'"), R.id.im_bg_not_always, "field 'imBgNotAlways'");
    target.tvContentNotAlways = finder.castView(finder.findRequiredView(source, R.id.tv_content_not_always, "field 'tvContentNotAlways'"), R.id.tv_content_not_always, "field 'tvContentNotAlways'");
    // One local holds each clickable view so the same instance is cast into the field, recorded on
    // the unbinder and given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onClick'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    // The unbinder keeps its own reference because unbind must clear this listener, and the field
    // on the target is nulled in that same pass.
    unbinder.btnGoView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btn_go, btn_startWork and btn_upload_again all call the same onClick(View), which tells
        // them apart by view id.
        target.onClick(p0);
      }
    });
    target.rlCertificationNotAlways = finder.castView(finder.findRequiredView(source, R.id.rl_certification_not_always, "field 'rlCertificationNotAlways'"), R.id.rl_certification_not_always, "field 'rlCertificationNotAlways'");
    target.rlStartWork = finder.castView(finder.findRequiredView(source, R.id.rl_startWork, "field 'rlStartWork'"), R.id.rl_startWork, "field 'rlStartWork'");
    target.imBg = finder.castView(finder.findRequiredView(source, R.id.im_bg, "field 'imBg'"), R.id.im_bg, "field 'imBg'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_startWork, "field 'btnStartWork' and method 'onClick'");
    target.btnStartWork = finder.castView(view, R.id.btn_startWork, "field 'btnStartWork'");
    unbinder.btnStartWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCertification = finder.castView(finder.findRequiredView(source, R.id.rl_certification, "field 'rlCertification'"), R.id.rl_certification, "field 'rlCertification'");
    target.imBg2 = finder.castView(finder.findRequiredView(source, R.id.im_bg2, "field 'imBg2'"), R.id.im_bg2, "field 'imBg2'");
    target.tvContent2 = finder.castView(finder.findRequiredView(source, R.id.tv_content2, "field 'tvContent2'"), R.id.tv_content2, "field 'tvContent2'");
    target.tvContentName = finder.castView(finder.findRequiredView(source, R.id.tv_content_name, "field 'tvContentName'"), R.id.tv_content_name, "field 'tvContentName'");
    target.rlCertificationNot = finder.castView(finder.findRequiredView(source, R.id.rl_certification_not, "field 'rlCertificationNot'"), R.id.rl_certification_not, "field 'rlCertificationNot'");
    target.imBg3 = finder.castView(finder.findRequiredView(source, R.id.im_bg3, "field 'imBg3'"), R.id.im_bg3, "field 'imBg3'");
    target.tvContent3 = finder.castView(finder.findRequiredView(source, R.id.tv_content3, "field 'tvContent3'"), R.id.tv_content3, "field 'tvContent3'");
    view = finder.findRequiredView(source, R.id.btn_upload_again, "field 'btnUploadAgain' and method 'onClick'");
    target.btnUploadAgain = finder.castView(view, R.id.btn_upload_again, "field 'btnUploadAgain'");
    unbinder.btnUploadAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderTakeCenterToolbar = finder.castView(finder.findRequiredView(source, R.id.order_take_center_toolbar, "field 'orderTakeCenterToolbar'"), R.id.order_take_center_toolbar, "field 'orderTakeCenterToolbar'");
    target.imgWudingdan = finder.castView(finder.findRequiredView(source, R.id.img_wudingdan, "field 'imgWudingdan'"), R.id.img_wudingdan, "field 'imgWudingdan'");
    // The mode switch calls modelSwitch, which takes no arguments, so the clicked view is not
    // passed on.
    view = finder.findRequiredView(source, R.id.img_order_take_model_switch, "field 'switchPattern' and method 'modelSwitch'");
    target.switchPattern = finder.castView(view, R.id.img_order_take_model_switch, "field 'switchPattern'");
    unbinder.switchPatternView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelSwitch();
      }
    });
    // The returned Unbinder is the only handle that can undo these bindings, so the caller must
    // keep it if it intends to unbind.
    return unbinder;
  }

  /**
   * Kept as a protected hook so a subclass binder can return an unbinder that clears additional
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target only until the first unbind, plus the four views whose listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends OrderTakeCenterFragment> implements Unbinder {
    private T target;

    /**
     * These four fields are filled during bind, so they are non-null whenever unbind(T) runs after
     * a completed bind.
     */
    View btnGoView;

    View btnStartWorkView;

    View btnUploadAgainView;

    View switchPatternView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard and the release of the target always wrap the overridable unbind(T).
     */
    @Override
    public final void unbind() {
      // Unbinding is one-shot: a second call finds target null and throws instead of touching
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing means this unbinder no longer keeps the fragment
      // reachable.
      target = null;
    }

    /**
     * Clears fields in the same order bind set them; a subclass override should call this to keep
     * that coverage.
     */
    protected void unbind(T target) {
      target.refreshLayout = null;
      target.noOrder = null;
      target.rvOrderTake = null;
      target.rlNoOrder = null;
      target.mMapView = null;
      target.linearLayout = null;
      target.tvOrderTakeTitle = null;
      target.tvTime = null;
      target.imgOrderTakeComplete = null;
      target.tvOrderTakeSendAddr = null;
      target.tvOrderTakeReceiveAddr = null;
      target.tvOrderTakeFee = null;
      target.tvOrderTakeDistanceRouting = null;
      target.tvOrderTakeReceiver = null;
      target.btnOrderTakeComplete = null;
      target.rlWorkAndCerfitation = null;
      target.imBgNotAlways = null;
      target.tvContentNotAlways = null;
      // The listener is detached before the field is nulled because it captures the target and
      // would otherwise keep calling onClick on it.
      btnGoView.setOnClickListener(null);
      target.btnGo = null;
      target.rlCertificationNotAlways = null;
      target.rlStartWork = null;
      target.imBg = null;
      target.tvContent = null;
      btnStartWorkView.setOnClickListener(null);
      target.btnStartWork = null;
      target.rlCertification = null;
      target.imBg2 = null;
      target.tvContent2 = null;
      target.tvContentName = null;
      target.rlCertificationNot = null;
      target.imBg3 = null;
      target.tvContent3 = null;
      btnUploadAgainView.setOnClickListener(null);
      target.btnUploadAgain = null;
      target.orderTakeCenterToolbar = null;
      target.imgWudingdan = null;
      switchPatternView.setOnClickListener(null);
      target.switchPattern = null;
    }
  }
}
