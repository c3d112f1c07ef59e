/*
 * Connects RealNameAuthenticateActivity's fields to views in its layout by id, and sends taps on
 * six clickable views to onViewClicked. bind finds each view with findRequiredView, casts it with
 * castView and assigns it to the target field; the description strings name the field or method
 * for error messages. The returned InnerUnbinder keeps the clickable views, so unbind can remove
 * their listeners and null every bound field.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class RealNameAuthenticateActivity$$ViewBinder<T extends com.raldenor.sss.distribution.activity.mine.RealNameAuthenticateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The area field is both a bound field and a click target, so its view is also kept in the
    // unbinder for clearing its listener later.
    view = finder.findRequiredView(source, R.id.et_authenticate_area_addr, "field 'areaAddr' and method 'onViewClicked'");
    target.areaAddr = finder.castView(view, R.id.et_authenticate_area_addr, "field 'areaAddr'");
    unbinder.areaAddrView = view;
    // DebouncingOnClickListener wraps each handler so taps in quick succession are dropped before
    // they reach onViewClicked. All six targets share that one method, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are looked up and cast in one step and are not remembered by
    // the unbinder.
    target.detailAddr = finder.castView(finder.findRequiredView(source, R.id.et_authenticate_detail_addr, "field 'detailAddr'"), R.id.et_authenticate_detail_addr, "field 'detailAddr'");
    target.realName = finder.castView(finder.findRequiredView(source, R.id.et_authenticate_real_name, "field 'realName'"), R.id.et_authenticate_real_name, "field 'realName'");
    target.tvAuthenticateIdNum = finder.castView(finder.findRequiredView(source, R.id.tv_authenticate_id_num, "field 'tvAuthenticateIdNum'"), R.id.tv_authenticate_id_num, "field 'tvAuthenticateIdNum'");
    view = finder.findRequiredView(source, R.id.img_authenticate_upload_front, "field 'imgUploadFrond' and method 'onViewClicked'");
    target.imgUploadFrond = finder.castView(view, R.id.img_authenticate_upload_front, "field 'imgUploadFrond'");
    unbinder.upFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_authenticate_upload_inHand, "field 'imgUploadInHand' and method 'onViewClicked'");
    target.imgUploadInHand = finder.castView(view, R.id.img_authenticate_upload_inHand, "field 'imgUploadInHand'");
    unbinder.upHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idNum = finder.castView(finder.findRequiredView(source, R.id.et_authenticate_id_num, "field 'idNum'"), R.id.et_authenticate_id_num, "field 'idNum'");
    view = finder.findRequiredView(source, R.id.btn_authenticate_next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = finder.castView(view, R.id.btn_authenticate_next_step, "field 'nextStep'");
    unbinder.nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addReceiveMoneyAccount = finder.castView(finder.findRequiredView(source, R.id.ll_authenticate_receive_money_account, "field 'addReceiveMoneyAccount'"), R.id.ll_authenticate_receive_money_account, "field 'addReceiveMoneyAccount'");
    target.alipayCheckbox = finder.castView(finder.findRequiredView(source, R.id.cb_authenticate_alipay_checkbox, "field 'alipayCheckbox'"), R.id.cb_authenticate_alipay_checkbox, "field 'alipayCheckbox'");
    target.bankCheckbox = finder.castView(finder.findRequiredView(source, R.id.cb_authenticate_bank_checkbox, "field 'bankCheckbox'"), R.id.cb_authenticate_bank_checkbox, "field 'bankCheckbox'");
    target.alipayAccount = finder.castView(finder.findRequiredView(source, R.id.et_authenticate_alipay_account, "field 'alipayAccount'"), R.id.et_authenticate_alipay_account, "field 'alipayAccount'");
    target.bankAccount = finder.castView(finder.findRequiredView(source, R.id.et_authenticate_bank_account, "field 'bankAccount'"), R.id.et_authenticate_bank_account, "field 'bankAccount'");
    target.bankName = finder.castView(finder.findRequiredView(source, R.id.et_authenticate_bank_name, "field 'bankName'"), R.id.et_authenticate_bank_name, "field 'bankName'");
    target.registerAccountBank = finder.castView(finder.findRequiredView(source, R.id.rl_register_bank, "field 'registerAccountBank'"), R.id.rl_register_bank, "field 'registerAccountBank'");
    target.authenticateStation = finder.castView(finder.findRequiredView(source, R.id.tv_authenticate_station, "field 'authenticateStation'"), R.id.tv_authenticate_station, "field 'authenticateStation'");
    target.authenticateStationAddress = finder.castView(finder.findRequiredView(source, R.id.tv_authenticate_station_address, "field 'authenticateStationAddress'"), R.id.tv_authenticate_station_address, "field 'authenticateStationAddress'");
    // Back and submit have no field in the activity, so only their views are kept, for the
    // unbinder.
    view = finder.findRequiredView(source, R.id.img_authenticate_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_authenticate_submit_examine, "method 'onViewClicked'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this object to call unbind once the views are no longer needed.
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it to supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.raldenor.sss.distribution.activity.mine.RealNameAuthenticateActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a second call is detected.
     */
    private T target;

    /**
     * Only views with click listeners are held here; plain fields are simply nulled on unbind.
     */
    View areaAddrView;

    View upFrontView;

    View upHandView;

    View nextStepView;

    View backView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed along with the field references, so these views no longer call
      // back into the activity.
      areaAddrView.setOnClickListener(null);
      target.areaAddr = null;
      target.detailAddr = null;
      target.realName = null;
      target.tvAuthenticateIdNum = null;
      upFrontView.setOnClickListener(null);
      target.imgUploadFrond = null;
      upHandView.setOnClickListener(null);
      target.imgUploadInHand = null;
      target.idNum = null;
      nextStepView.setOnClickListener(null);
      target.nextStep = null;
      target.addReceiveMoneyAccount = null;
      target.alipayCheckbox = null;
      target.bankCheckbox = null;
      target.alipayAccount = null;
      target.bankAccount = null;
      target.bankName = null;
      target.registerAccountBank = null;
      target.authenticateStation = null;
      target.authenticateStationAddress = null;
      backView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
